// Stand-in for the HMS game SDK's Ranking: one leaderboard's summary.
package com.huawei.hms.jos.games.ranking;

import org.json.JSONException;
import org.json.JSONObject;

public class Ranking {
    private final String rankingId;
    private final String rankingDisplayName;

    private Ranking(String rankingId, String rankingDisplayName) {
        this.rankingId = rankingId;
        this.rankingDisplayName = rankingDisplayName;
    }

    /** Null for an empty or malformed summary. */
    public static Ranking fromJson(String json) {
        try {
            JSONObject summary = new JSONObject(json);
            return new Ranking(summary.getString("rankingId"), summary.optString("rankingName"));
        } catch (JSONException e) {
            return null;
        }
    }

    public String getRankingId() {
        return rankingId;
    }

    public String getRankingDisplayName() {
        return rankingDisplayName;
    }
}
