/*
 * Bridges a web-pay order query result into an OrderResultTask: the payment API calls onFailure or
 * onSuccess, and each writes the task's successful, result and complete fields before calling
 * whichever listener is stored on the task.
 */
package com.huawei.hms.support.api.paytask.fullsdk;

import android.text.TextUtils;

import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iapfull.webpay.callback.WebPayCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.OrderResp;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.JsonUtil;

class OrderResultCallback implements WebPayCallback {

    final OrderResultTask task;

    OrderResultCallback(OrderResultTask task) {
        this.task = task;
    }


    @Override
    public void onFailure(int returnCode, String message) {
        // A failure carries no response body, so an empty OrderResp holds only the code and
        // message the API reported.
        OrderResp resp = new OrderResp();
        resp.setCommonStatus(new Status(returnCode, message));
        task.successful = false;
        task.result = new OrderResult(resp);
        task.complete = true;
        if (task.failureListener != null) {
            task.failureListener.onFailure(new IapApiException(task.result.getStatus()));
        }
    }

    @Override
    public void onSuccess(String value) {
        OrderResp orderResp = new OrderResp();
        // Empty or unparsable JSON leaves orderResp at its defaults, and the task is still marked
        // successful.
        if (!TextUtils.isEmpty(value)) {
            try {
                JsonUtil.jsonToEntity(value, orderResp);
            } catch (IllegalArgumentException e) {
                HMSLog.e("ProductDetailTask", "OrderResp jsonToEntity " + e.getMessage());
            }
        }
        task.successful = true;
        task.result = new OrderResult(orderResp);
        task.complete = true;
        if (task.successListener != null) {
            task.successListener.onSuccess(task.result);
        }
    }
}
