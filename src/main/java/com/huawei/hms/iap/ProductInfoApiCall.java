/*
 * Handles a successful product-info reply the same way as the sandbox query. The body is parsed
 * into a ProductInfoResp, and its return code, error message and product list are copied into a
 * ProductInfoResult with a Status taken from the error code.
 */
package com.huawei.hms.iap;

import android.text.TextUtils;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.iap.entity.ProductInfoResp;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.JsonUtil;

/**
 * Unlike IsSandboxActivatedApiCall, this class does not override getMinApkVersion.
 */
public class ProductInfoApiCall extends IapTaskApiCall<IapClient2, ProductInfoResult> {
    public ProductInfoApiCall(String uri, String reqTypeId, String reqBody) {
        super(uri, reqTypeId, reqBody);
    }

    @Override
    protected void dealSuccess(TaskCompletionSource<ProductInfoResult> taskCompletionSource,
        ResponseErrorCode errorCode, String responseBody) {
        HMSLog.i("ProductInfoTaskApiCall", "dealSuccess");
        ProductInfoResp resp = new ProductInfoResp();
        // With a null or empty body nothing is parsed, so the product list is whatever a fresh
        // ProductInfoResp returns.
        if (!TextUtils.isEmpty(responseBody)) {
            JsonUtil.jsonToEntity(responseBody, resp);
        }
        ProductInfoResult result = new ProductInfoResult();
        result.setReturnCode(resp.getReturnCode());
        result.setErrMsg(resp.getErrMsg());
        result.setProductInfoList(resp.getProductInfoList());
        result.setStatus(new Status(errorCode.getStatusCode(), errorCode.getErrorReason()));
        taskCompletionSource.setResult(result);
    }
}
