/*
 * Supplies IAP clients to the common client-builder framework. buildClient passes the context,
 * settings and both connection listeners unchanged into an IapClientImpl, which adds only a fixed
 * minimum APK version on top of IapClient2.
 */
package com.huawei.hms.iap;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

public class IapClientBuilder extends AbstractClientBuilder<IapClient2, IapApiOptions> {

    @Override
    public IapClient2 buildClient(Context context, ClientSettings clientSettings,
        BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener, BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        return new IapClientImpl(context, clientSettings, onConnectionFailedListener, connectionCallbacks);
    }

    static class IapClientImpl extends IapClient2 {

        public IapClientImpl(final Context context, ClientSettings clientSettings,
            BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener, BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
            super(context, clientSettings, onConnectionFailedListener, connectionCallbacks);
        }

        @Override
        public int getMinApkVersion() {
            // This client-wide minimum is higher than the 40002300 that IsSandboxActivatedApiCall
            // reports for its own call.
            return 40004200;
        }
    }
}
