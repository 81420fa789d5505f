/*
 * Reads extras from an Intent without letting exceptions escape: any Throwable, including the
 * NullPointerException from a null intent, is logged and turned into a fallback value.
 */
package com.huawei.hms.iap.util;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.support.log.HMSLog;

public class IntentUtils {


    public static int safeGetIntExtra(Intent intent, String key, int defaultValue) {
        try {
            return intent.getIntExtra(key, defaultValue);
        } catch (Throwable ex) {
            HMSLog.e("IntentUtils", "safeGetIntExtra failed, " + ex.getMessage());
            return defaultValue;
        }
    }

    public static String safeGetStringExtra(Intent intent, String key) {
        try {
            // Returns null when the key is absent; only a thrown failure yields the empty string
            // below.
            return intent.getStringExtra(key);
        } catch (Throwable ex) {
            HMSLog.e("IntentUtils", "safeGetStringExtra failed, " + ex.getMessage());
            return "";
        }
    }

    public static String getStringExtraOrDefault(Intent intent, String key, String defaultValue) {
        String value = safeGetStringExtra(intent, key);
        // Null and empty are both treated as missing, so an absent key, a failed read and a stored
        // "" all give defaultValue.
        return !TextUtils.isEmpty(value) ? value : defaultValue;
    }

}
