// Stand-in for the HMS game SDK's RankingScore: one player's score on a leaderboard.
package com.huawei.hms.jos.games.ranking;

import org.json.JSONException;

public class RankingScore {
    public RankingScore(String json) throws JSONException {
    }

    public int getTimeDimension() {
        return 0;
    }
}
