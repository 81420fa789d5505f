// Stand-in for the HMS game SDK's GameAssistantInstallListener: told the outcome of the game assistant install check.
package com.huawei.hms.game;

import android.app.Activity;

public class GameAssistantInstallListener {
    private final Activity activity;

    public GameAssistantInstallListener(Activity activity) {
        this.activity = activity;
    }
}
