// Stand-in for the HMS pay SDK's OrderResultTask: a single-shot task of an order query, completed by OrderResultCallback.
package com.huawei.hms.support.api.paytask.fullsdk;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iapfull.IapFullAPIFactory;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.OrderResp;
import com.huawei.hms.support.api.pay.OrderResult;

import java.util.concurrent.Executor;

public class OrderResultTask extends Task<OrderResult> {
    OnSuccessListener<OrderResult> successListener;
    OnFailureListener failureListener;
    OrderResult result;
    boolean successful;
    boolean complete;

    public OrderResultTask(Context context, String merchantId, String requestId) {
        // As in ProductDetailTask: without a context the task fails at once with 30001 and sends nothing.
        if (context == null) {
            OrderResp resp = new OrderResp();
            resp.setCommonStatus(new Status(30001, "param is error"));
            result = new OrderResult(resp);
            complete = true;
            return;
        }
        IapFullAPIFactory.createIapFullAPI(context).getOrderDetail(merchantId, requestId, new OrderResultCallback(this));
    }

    @Override
    public Task<OrderResult> addOnFailureListener(OnFailureListener onFailureListener) {
        if (onFailureListener != null) {
            if (isComplete()) {
                onFailureListener.onFailure(new IapApiException(result.getStatus()));
            } else {
                this.failureListener = onFailureListener;
            }
        }
        return this;
    }

    @Override
    public Task<OrderResult> addOnFailureListener(Activity activity, OnFailureListener onFailureListener) {
        return addOnFailureListener(onFailureListener);
    }

    @Override
    public Task<OrderResult> addOnFailureListener(Executor executor, OnFailureListener onFailureListener) {
        return addOnFailureListener(onFailureListener);
    }

    @Override
    public Task<OrderResult> addOnSuccessListener(OnSuccessListener<OrderResult> onSuccessListener) {
        if (onSuccessListener != null) {
            this.successListener = onSuccessListener;
        }
        return this;
    }

    @Override
    public Task<OrderResult> addOnSuccessListener(Activity activity, OnSuccessListener<OrderResult> onSuccessListener) {
        return addOnSuccessListener(onSuccessListener);
    }

    @Override
    public Task<OrderResult> addOnSuccessListener(Executor executor, OnSuccessListener<OrderResult> onSuccessListener) {
        return addOnSuccessListener(onSuccessListener);
    }

    @Override
    public Exception getException() {
        return null;
    }

    @Override
    public OrderResult getResult() {
        return result;
    }

    @Override
    public <E extends Throwable> OrderResult getResultThrowException(Class<E> aClass) throws E {
        return null;
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public boolean isSuccessful() {
        return successful;
    }
}
