// Stand-in for the HMS game SDK's GameSummary: the game's own description.
package com.huawei.hms.jos.games.gamesummary;

public class GameSummary {
    private final String appId;
    private final String gameName;

    GameSummary(String appId, String gameName) {
        this.appId = appId;
        this.gameName = gameName;
    }

    public String getAppId() {
        return appId;
    }

    public String getGameName() {
        return gameName;
    }
}
