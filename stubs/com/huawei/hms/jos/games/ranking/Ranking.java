// Stand-in for the HMS game SDK's Ranking: one leaderboard's summary.
package com.huawei.hms.jos.games.ranking;

public class Ranking {
    public static Ranking fromJson(String json) {
        return null;
    }
}
