// Stand-in for the HMS SDK's analytics client: records an API entry and answers its id.
package com.huawei.hms.support.hianalytics;

import android.content.Context;

import com.huawei.hms.support.log.HMSLog;

import java.util.UUID;

public final class HiAnalyticsClient {
    private HiAnalyticsClient() {
    }

    public static String reportEntry(Context context, String apiName, int sdkVersion) {
        String id = UUID.randomUUID().toString();
        HMSLog.i("HiAnalyticsClient", "entry " + apiName + " sdk " + sdkVersion + " id " + id);
        return id;
    }
}
