// Stand-in for the HMS game SDK's AppPlayerInfo: the role info a game saves for its player.
package com.huawei.hms.jos.games;

public class AppPlayerInfo {
    public String area;
    public String rank;
    public String role;
    public String sociaty;
    public String playerId;
}
