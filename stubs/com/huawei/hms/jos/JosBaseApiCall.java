// Stand-in for the HMS game SDK's JosBaseApiCall: one call to HMS Core (uri, JSON request, report
// id) and the handling of its answer.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.games.GamesStatusCodes;
import com.huawei.hms.support.api.client.Status;

public abstract class JosBaseApiCall<TClient, TResult> {
    private final String uri;
    private final String requestJson;
    private final String reportId;

    protected JosBaseApiCall(String uri, String requestJson, String reportId) {
        this.uri = uri;
        this.requestJson = requestJson;
        this.reportId = reportId;
    }

    public String getUri() {
        return uri;
    }

    public String getRequestJson() {
        return requestJson;
    }

    public String getReportId() {
        return reportId;
    }

    public int getMinApkVersion() {
        return JosConstant.APP_HMS_VERSION_3_0_0;
    }

    /** Error code 0 goes to doExecuteSuccess, any other to doExecuteFailed. */
    public void onResponse(ResponseErrorCode code, String body, TaskCompletionSource<TResult> source) {
        if (code.getErrorCode() == 0) {
            doExecuteSuccess(code, body, source);
        } else {
            doExecuteFailed(code, source);
        }
    }

    protected abstract void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<TResult> source);

    protected void doExecuteFailed(ResponseErrorCode code, TaskCompletionSource<TResult> source) {
        source.setException(new ApiException(new Status(code.getErrorCode(), code.getErrorReason())));
    }

    protected void doCommonFailed(TaskCompletionSource<TResult> source) {
        source.setException(new ApiException(new Status(GamesStatusCodes.GAME_STATE_ERROR, "inner error")));
    }
}
