/*
 * Declares ranking queries, score submission and switch-status operations, plus RankingScores,
 * which pairs a Ranking with a list of its scores as the result of score queries. Most methods
 * return a Task; the two submitRankingScore overloads return nothing.
 */
package com.huawei.hms.jos.games;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.HuaweiApiInterface;
import com.huawei.hms.jos.games.ranking.Ranking;
import com.huawei.hms.jos.games.ranking.RankingScore;
import com.huawei.hms.jos.games.ranking.ScoreSubmissionInfo;

import java.util.List;

public interface RankingsClient extends HuaweiApiInterface {
    Task<RankingScore> getCurrentPlayerRankingScore(String rankingID, int timeDimension);

    /**
     * The parameter order differs from the paged getPlayerCenteredRankingScores: here the offset
     * and direction come before timeDimension, which is last.
     */
    Task<RankingScores> getMoreRankingScores(String rankingId, long offsetPlayerRank, int maxResults, int pageDirection, int timeDimension);

    Task<RankingScores> getPlayerCenteredRankingScores(String rankingID, int timeDimension, int maxResults, long offsetPlayerRank, int pageDirection);

    Task<RankingScores> getPlayerCenteredRankingScores(String rankingID, int timeDimension, int maxResults, boolean isRealTime);

    Task<Intent> getRankingIntent(String rankingID);

    Task<Intent> getRankingIntent(String rankingID, int timeDimension);

    Task<Ranking> getRankingSummary(String rankingID, boolean isRealTime);

    Task<List<Ranking>> getRankingSummary(boolean isRealTime);

    Task<Integer> getRankingSwitchStatus();

    Task<RankingScores> getRankingTopScores(String rankingID, int timeDimension, int maxResults, long offset, int direct);

    Task<RankingScores> getRankingTopScores(String rankingID, int timeDimension, int maxResults, boolean isRealTime);

    Task<Intent> getTotalRankingsIntent();

    Task<Integer> setRankingSwitchStatus(int rankingSwitch);

    /**
     * Gives no result back; submitScoreWithResult takes the same arguments and returns a Task of
     * ScoreSubmissionInfo.
     */
    void submitRankingScore(String rankingID, long score);

    void submitRankingScore(String rankingID, long score, String scoreTag);

    Task<ScoreSubmissionInfo> submitScoreWithResult(String rankingID, long score);

    Task<ScoreSubmissionInfo> submitScoreWithResult(String rankingID, long score, String scoreTag);

    public static class RankingScores {
        private List<RankingScore> rankingScores;
        private Ranking ranking;

        /**
         * Keeps the given list reference without copying it, and getRankingScores returns that
         * same reference, so later changes to the list show through.
         */
        public RankingScores(Ranking ranking, List<RankingScore> rankingScores) {
            this.ranking = ranking;
            this.rankingScores = rankingScores;
        }

        public Ranking getRanking() {
            return this.ranking;
        }

        public List<RankingScore> getRankingScores() {
            return this.rankingScores;
        }
    }
}
