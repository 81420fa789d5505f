// Stand-in for the HMS game SDK's Player: the signed-in game player and its login signature.
package com.huawei.hms.jos.games.player;

import org.json.JSONException;
import org.json.JSONObject;

public class Player {
    private final String playerId;
    private final String displayName;
    private final int level;
    private final String signTs;
    private final String playerSign;
    private final String hiResImageUri;
    private final String iconImageUri;
    private final String openId;
    private final String unionId;

    public Player(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        playerId = object.getString("playerId");
        displayName = object.optString("displayName");
        level = object.optInt("level");
        signTs = object.optString("signTs");
        playerSign = object.optString("playerSign");
        hiResImageUri = object.optString("hiResImageUri", null);
        iconImageUri = object.optString("iconImageUri", null);
        openId = object.optString("openId");
        unionId = object.optString("unionId");
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getLevel() {
        return level;
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return playerSign;
    }

    public String getHiResImageUri() {
        return hiResImageUri;
    }

    public String getIconImageUri() {
        return iconImageUri;
    }

    public boolean hasHiResImage() {
        return hiResImageUri != null;
    }

    public boolean hasIconImage() {
        return iconImageUri != null;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
