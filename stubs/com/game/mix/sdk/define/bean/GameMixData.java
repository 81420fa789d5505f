// Stand-in for the mixing SDK's GameMixData: the role data a game reports.
package com.game.mix.sdk.define.bean;

public class GameMixData {
    private final String serverId;
    private final String roleLevel;
    private final String roleName;

    public GameMixData(String serverId, String roleLevel, String roleName) {
        this.serverId = serverId;
        this.roleLevel = roleLevel;
        this.roleName = roleName;
    }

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
