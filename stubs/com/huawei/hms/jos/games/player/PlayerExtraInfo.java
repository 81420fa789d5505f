// Stand-in for the HMS game SDK's PlayerExtraInfo: real-name, adult and play-duration info.
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo {
    private boolean isRealName;
    private boolean isAdult;
    private String playerId;
    private int playerDuration;

    public boolean getIsRealName() {
        return isRealName;
    }

    public boolean getIsAdult() {
        return isAdult;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getPlayerDuration() {
        return playerDuration;
    }
}
