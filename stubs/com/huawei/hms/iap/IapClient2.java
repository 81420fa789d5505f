// Stand-in for the HMS IAP SDK's IapClient2: the connection client that IapClientBuilder makes; it
// sends each IAP call to HMS Core.
package com.huawei.hms.iap;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.standin.HmsCore;

public class IapClient2 {
    public IapClient2(Context context, ClientSettings clientSettings,
        BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener,
        BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
    }

    public int getMinApkVersion() {
        return 0;
    }

    public <T> Task<T> doWrite(final IapTaskApiCall<IapClient2, T> call) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        HmsCore.send(call.getUri(), call.getReqBody(), (code, body) -> call.onResponse(code, body, source));
        return source.getTask();
    }
}
