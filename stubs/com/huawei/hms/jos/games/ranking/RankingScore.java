// Stand-in for the HMS game SDK's RankingScore: one player's score on a leaderboard.
package com.huawei.hms.jos.games.ranking;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingScore {
    private final long rank;
    private final long rawScore;
    private final String displayScore;
    private final String scoreTips;
    private final int timeDimension;
    private final String playerName;

    public RankingScore(String json) throws JSONException {
        JSONObject score = new JSONObject(json);
        rank = score.getLong("rank");
        rawScore = score.getLong("score");
        displayScore = score.optString("displayScore");
        scoreTips = score.optString("scoreTag");
        timeDimension = score.getInt("timeDimension");
        playerName = score.optString("playerName");
    }

    public long getPlayerRank() {
        return rank;
    }

    public long getPlayerRawScore() {
        return rawScore;
    }

    public String getRankingDisplayScore() {
        return displayScore;
    }

    public String getScoreTips() {
        return scoreTips;
    }

    public int getTimeDimension() {
        return timeDimension;
    }

    public String getScoreOwnerDisplayName() {
        return playerName;
    }
}
