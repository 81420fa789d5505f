// Stand-in for the HMS game SDK's AppInstallHelper: checks that an app is installed at a minimum version.
package com.huawei.hms.game;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallHelper {
    private static final AppInstallHelper INSTANCE = new AppInstallHelper();

    public static AppInstallHelper getInstance() {
        return INSTANCE;
    }

    /** The installed version code of a package, -1 when it is not installed. */
    @SuppressWarnings("deprecation")
    public static long installedVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** Has the listener send the user to install the app when it is missing or too old (not without an activity). */
    public void checkInstall(Activity activity, String packageName, int minVersionCode,
        GameAssistantInstallListener listener) {
        if (activity != null && installedVersion(activity, packageName) < minVersionCode) {
            listener.onInstallNeeded(packageName);
        }
    }
}
