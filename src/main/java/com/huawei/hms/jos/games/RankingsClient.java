package com.huawei.hms.jos.games;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.HuaweiApiInterface;
import com.huawei.hms.jos.games.ranking.Ranking;
import com.huawei.hms.jos.games.ranking.RankingScore;
import com.huawei.hms.jos.games.ranking.ScoreSubmissionInfo;

import java.util.List;

/**
 * Score and result-count parameters come in different orders across these methods. An int passed
 * where a long is expected still compiles by widening, so swapped arguments go unnoticed.
 */
public interface RankingsClient extends HuaweiApiInterface {
    Task<RankingScore> getCurrentPlayerRankingScore(String rankingID, int timeDimension);

    Task<RankingScores> getMoreRankingScores(String rankingId, long offsetPlayerRank, int maxResults, int pageDirection, int timeDimension);

    Task<RankingScores> getPlayerCenteredRankingScores(String rankingID, int timeDimension, int maxResults, long currentScore, int pgDirection);

    Task<RankingScores> getPlayerCenteredRankingScores(String rankingID, int timeDimension, int maxResults, boolean fromFriendsRankingFlag);

    Task<Intent> getRankingIntent(String rankingID);

    Task<Intent> getRankingIntent(String rankingID, int timeDimension);

    Task<Ranking> getRankingSummary(String rankingID, boolean forceToLogin);

    Task<List<Ranking>> getRankingSummary(boolean forceToLogin);

    Task<Integer> getRankingSwitchStatus();

    Task<RankingScores> getRankingTopScores(String rankingID, int timeDimension, int maxResults, long curScore, int pgDirection);

    Task<RankingScores> getRankingTopScores(String rankingID, int timeDimension, int maxResults, boolean fromFriendsRankingFlag);

    Task<Intent> getTotalRankingsIntent();

    Task<Integer> setRankingSwitchStatus(int rankingSwitch);

    /**
     * These overloads return void, so the caller sees neither success nor failure. Use
     * submitScoreWithResult to get a Task.
     */
    void submitRankingScore(String rankingID, long score);

    void submitRankingScore(String rankingID, long score, String desc);

    Task<ScoreSubmissionInfo> submitScoreWithResult(String rankingID, long score);

    Task<ScoreSubmissionInfo> submitScoreWithResult(String rankingID, long score, String scoreString);

    /**
     * The constructor keeps the passed references without null checks or copying. getRankingScores
     * hands back that same list.
     */
    public static class RankingScores {
        private List<RankingScore> ranking;
        private Ranking rankingCoordinate;

        public RankingScores(Ranking rankingCoordinate, List<RankingScore> ranking) {
            this.rankingCoordinate = rankingCoordinate;
            this.ranking = ranking;
        }

        /**
         * This returns the field rankingCoordinate. The field named ranking is the score list
         * returned by getRankingScores.
         */
        public Ranking getRanking() {
            return this.rankingCoordinate;
        }

        public List<RankingScore> getRankingScores() {
            return this.ranking;
        }
    }
}
