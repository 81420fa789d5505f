// Stand-in for the HMS IAP SDK's IapClient2: the connection client that IapClientBuilder makes.
package com.huawei.hms.iap;

import android.content.Context;

import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

public class IapClient2 {
    public IapClient2(Context context, ClientSettings clientSettings,
        BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener,
        BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
    }

    public int getMinApkVersion() {
        return 0;
    }
}
