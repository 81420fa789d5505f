// Stand-in for the HMS game SDK's AntiAddictionCallback: told when anti-addiction ends the game.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
