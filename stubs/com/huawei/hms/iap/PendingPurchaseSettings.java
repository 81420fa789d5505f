// Stand-in for the HMS IAP SDK's PendingPurchaseSettings: whether pending purchases are enabled.
package com.huawei.hms.iap;

public final class PendingPurchaseSettings {
    private static volatile boolean enabled;

    private PendingPurchaseSettings() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        PendingPurchaseSettings.enabled = enabled;
    }
}
