// Stand-in for the HMS game SDK's PlayerExtraInfo: real-name, adult and play-duration info.
package com.huawei.hms.jos.games.player;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerExtraInfo {
    private final boolean isRealName;
    private final boolean isAdult;
    private final String playerId;
    private final int playerDuration;

    public PlayerExtraInfo(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        isRealName = object.getBoolean("isRealName");
        isAdult = object.getBoolean("isAdult");
        playerId = object.getString("playerId");
        playerDuration = object.getInt("playerDuration");
    }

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
