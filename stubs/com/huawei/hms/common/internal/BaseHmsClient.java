// Stand-in for the HMS SDK's BaseHmsClient: its connection listener types.
package com.huawei.hms.common.internal;

public class BaseHmsClient {
    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int reason);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(int errorCode);
    }
}
