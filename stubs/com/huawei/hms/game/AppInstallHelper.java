// Stand-in for the HMS game SDK's AppInstallHelper: checks that an app is installed at a minimum version.
package com.huawei.hms.game;

import android.app.Activity;

public class AppInstallHelper {
    private static final AppInstallHelper INSTANCE = new AppInstallHelper();

    public static AppInstallHelper getInstance() {
        return INSTANCE;
    }

    public void checkInstall(Activity activity, String packageName, int minVersionCode, GameAssistantInstallListener listener) {
    }
}
