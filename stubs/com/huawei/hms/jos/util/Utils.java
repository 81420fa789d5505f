// Stand-in for the HMS game SDK's Utils: its version and HMS Core's package name.
package com.huawei.hms.jos.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Utils {
    public static final String HMS_PACKAGE_NAME = "com.huawei.hwid";
    private static final int SDK_VERSION_CODE = 60300300;

    private Utils() {
    }

    public static int getSDKVersionCode(Context context) {
        return SDK_VERSION_CODE;
    }

    /** HMS Core's package name when that package is installed, else null. */
    public static String getHMSPackageName(Context context) {
        try {
            context.getPackageManager().getPackageInfo(HMS_PACKAGE_NAME, 0);
            return HMS_PACKAGE_NAME;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
