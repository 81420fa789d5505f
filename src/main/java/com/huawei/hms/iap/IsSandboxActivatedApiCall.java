/*
 * Handles a successful sandbox-activation reply. The JSON body is parsed into an
 * IsSandboxActivatedResp, each field is copied into an IsSandboxActivatedResult, and the transport
 * error code becomes the result's Status before the task is completed.
 */
package com.huawei.hms.iap;

import android.text.TextUtils;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.iap.entity.IsSandboxActivatedResp;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.JsonUtil;

/**
 * Task API call that turns the sandbox activation response into an IsSandboxActivatedResult
 * and sets it on the TaskCompletionSource.
 */
public class IsSandboxActivatedApiCall extends IapTaskApiCall<IapClient2, IsSandboxActivatedResult> {
    public IsSandboxActivatedApiCall(String uri, String reqTypeId, String reqBody) {
        super(uri, reqTypeId, reqBody);
    }

    @Override
    public int getMinApkVersion() {
        // This per-call minimum is lower than the 40004200 that IapClientImpl reports.
        return 40002300;
    }

    @Override
    protected void dealSuccess(TaskCompletionSource<IsSandboxActivatedResult> taskCompletionSource,
        ResponseErrorCode errorCode, String responseBody) {
        HMSLog.i("IsSandboxActivatedTaskApiCall", "dealSuccess");
        IsSandboxActivatedResp resp = new IsSandboxActivatedResp();
        // A null or empty body skips parsing, so the result gets whatever a newly constructed
        // IsSandboxActivatedResp holds.
        if (!TextUtils.isEmpty(responseBody)) {
            JsonUtil.jsonToEntity(responseBody, resp);
        }
        IsSandboxActivatedResult result = new IsSandboxActivatedResult();
        result.setReturnCode(resp.getReturnCode());
        result.setErrMsg(resp.getErrMsg());
        result.setIsSandboxUser(resp.getIsSandboxUser());
        result.setIsSandboxApk(resp.getIsSandboxApk());
        result.setVersionInApk(resp.getVersionInApk());
        result.setVersionFrMarket(resp.getVersionFrMarket());
        // Status comes from the transport-level ResponseErrorCode and is kept apart from the
        // returnCode parsed from the body, so callers see both.
        result.setStatus(new Status(errorCode.getStatusCode(), errorCode.getErrorReason()));
        // The task is completed on every path through this method, including the case where the
        // body was empty.
        taskCompletionSource.setResult(result);
    }
}
