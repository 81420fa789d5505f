// Stand-in for the HMS game SDK's BuoyClient: shows and hides the floating game button.
package com.huawei.hms.jos.games;

public interface BuoyClient {
    void showFloatWindow();

    void hideFloatWindow();
}
