// Stand-in for the HMS IAP SDK's IapTaskApiCall: one IAP call to HMS Core and the handling of its answer.
package com.huawei.hms.iap;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;

public abstract class IapTaskApiCall<TClient, TResult> {
    private final String uri;
    private final String reqTypeId;
    private final String reqBody;

    protected IapTaskApiCall(String uri, String reqTypeId, String reqBody) {
        this.uri = uri;
        this.reqTypeId = reqTypeId;
        this.reqBody = reqBody;
    }

    public String getUri() {
        return uri;
    }

    public String getReqTypeId() {
        return reqTypeId;
    }

    public String getReqBody() {
        return reqBody;
    }

    public int getMinApkVersion() {
        return 0;
    }

    protected abstract void dealSuccess(TaskCompletionSource<TResult> taskCompletionSource,
        ResponseErrorCode errorCode, String responseBody);
}
