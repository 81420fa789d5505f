// Stand-in for the HMS IAP SDK's IapTaskApiCall: one IAP call to HMS Core and the handling of its answer.
package com.huawei.hms.iap;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.support.api.client.Status;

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

    /** Status code 0 goes to dealSuccess; any other fails the task with the error code and reason. */
    public void onResponse(ResponseErrorCode code, String body, TaskCompletionSource<TResult> source) {
        if (code.getStatusCode() == 0) {
            dealSuccess(source, code, body);
        } else {
            source.setException(new IapApiException(new Status(code.getErrorCode(), code.getErrorReason())));
        }
    }

    protected abstract void dealSuccess(TaskCompletionSource<TResult> taskCompletionSource,
        ResponseErrorCode errorCode, String responseBody);
}
