// Stand-in for the HMS game SDK's JosApps: hands out the init and update clients.
package com.huawei.hms.jos;

import android.app.Activity;

public class JosApps {
    public static JosAppsClient getJosAppsClient(Activity activity) {
        return null;
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return null;
    }
}
