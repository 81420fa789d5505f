/*
 * Receives the outcome of a product detail query and turns it into the ProductDetailTask's result:
 * onFailure builds a result holding only the reported status, while onSuccess parses the JSON
 * reply and copies its lists, request id and status across before marking the task complete and
 * calling the stored listener.
 */
package com.huawei.hms.support.api.paytask.fullsdk;

import android.text.TextUtils;

import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iapfull.webpay.callback.WebPayCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.ProductDetailResp;
import com.huawei.hms.support.api.pay.ProductDetailResult;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.JsonUtil;

/**
 * Completes a ProductDetailTask by writing its fields directly; listeners added after completion
 * are called by the task itself.
 */
class ProductDetailCallback implements WebPayCallback {

    final ProductDetailTask task;

    ProductDetailCallback(ProductDetailTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int returnCode, String message) {
        // The failure result has no product or fail list, only the returnCode and message as its
        // status.
        ProductDetailResult result = new ProductDetailResult();
        result.setStatus(new Status(returnCode, message));
        task.successful = false;
        task.result = result;
        task.complete = true;
        if (task.failureListener != null) {
            task.failureListener.onFailure(new IapApiException(task.result.getStatus()));
        }
    }

    @Override
    public void onSuccess(String value) {
        ProductDetailResp productDetailResp = new ProductDetailResp();
        if (!TextUtils.isEmpty(value)) {
            try {
                JsonUtil.jsonToEntity(value, productDetailResp);
            } catch (IllegalArgumentException e) {
                HMSLog.e("ProductDetailTask", "ProductDetailResp jsonToEntity " + e.getMessage());
            }
        }
        ProductDetailResult result = new ProductDetailResult();
        result.setProductList(productDetailResp.productList);
        // The status comes from the response's own returnCode and errMsg, so a reply carrying an
        // error code still completes the task as successful and callers must check the status;
        // after empty or unparsable JSON these are a fresh ProductDetailResp's defaults.
        result.setStatus(new Status(productDetailResp.returnCode, productDetailResp.errMsg));
        result.setFailList(productDetailResp.getFailList());
        result.setProductList(productDetailResp.getProductList());
        result.setRequestId(productDetailResp.getRequestId());
        task.successful = true;
        task.result = result;
        task.complete = true;
        if (task.successListener != null) {
            task.successListener.onSuccess(task.result);
        }
    }
}
