// Stand-in for the HMS IAP SDK's Iap: the entry point that hands out an IapClient.
package com.huawei.hms.iap;

import android.app.Activity;

public final class Iap {
    private Iap() {
    }

    public static IapClient getIapClient(Activity activity) {
        return null;
    }
}
