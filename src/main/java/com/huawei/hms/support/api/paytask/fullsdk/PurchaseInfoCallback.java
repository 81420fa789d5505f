/*
 * Completes a PurchaseInfoTask from the web-pay purchase query: onFailure wraps the reported code
 * and message in a PurchaseInfoResp, onSuccess parses the JSON reply into one, and both store a
 * PurchaseInfoResult, set complete and call the stored listener.
 */
package com.huawei.hms.support.api.paytask.fullsdk;

import android.text.TextUtils;

import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iapfull.webpay.callback.WebPayCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PurchaseInfoResp;
import com.huawei.hms.support.api.pay.PurchaseInfoResult;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.JsonUtil;

class PurchaseInfoCallback implements WebPayCallback {

    final PurchaseInfoTask task;

    PurchaseInfoCallback(PurchaseInfoTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int returnCode, String message) {
        PurchaseInfoResp purchaseInfoResp = new PurchaseInfoResp();
        purchaseInfoResp.setCommonStatus(new Status(returnCode, message));
        task.successful = false;
        task.result = new PurchaseInfoResult(purchaseInfoResp);
        // complete is set after result and successful, so code that sees the task complete finds
        // its outcome already stored.
        task.complete = true;
        if (task.failureListener != null) {
            task.failureListener.onFailure(new IapApiException(task.result.getStatus()));
        }
    }

    @Override
    public void onSuccess(String value) {
        PurchaseInfoResp purchaseInfoResp = new PurchaseInfoResp();
        // An empty reply, or one that throws IllegalArgumentException while parsing, still
        // completes the task as successful with a response at its defaults.
        if (!TextUtils.isEmpty(value)) {
            try {
                JsonUtil.jsonToEntity(value, purchaseInfoResp);
            } catch (IllegalArgumentException e) {
                HMSLog.e("ProductDetailTask", "ProductDetailResp jsonToEntity " + e.getMessage());
            }
        }
        task.successful = true;
        task.result = new PurchaseInfoResult(purchaseInfoResp);
        task.complete = true;
        if (task.successListener != null) {
            task.successListener.onSuccess(task.result);
        }
    }

}
