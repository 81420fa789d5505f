// Stand-in for the HMS game SDK's Player: the signed-in game player and its login signature.
package com.huawei.hms.jos.games.player;

public class Player {
    private String playerId;
    private String displayName;
    private int level;
    private String signTs;
    private String playerSign;
    private String hiResImageUri;
    private String iconImageUri;
    private String openId;
    private String unionId;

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
