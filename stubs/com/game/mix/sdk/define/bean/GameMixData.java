// Stand-in for the mixing SDK's GameMixData: the role data a game reports.
package com.game.mix.sdk.define.bean;

public class GameMixData {
    private String serverId;
    private String roleLevel;
    private String roleName;

    public String getServerId() {
        return serverId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }
}
