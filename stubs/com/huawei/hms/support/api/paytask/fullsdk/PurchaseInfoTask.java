// Stand-in for the HMS pay SDK's PurchaseInfoTask: a single-shot task of a purchase info query, completed by PurchaseInfoCallback.
package com.huawei.hms.support.api.paytask.fullsdk;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iapfull.IapFullAPIFactory;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PurchaseInfoResp;
import com.huawei.hms.support.api.pay.PurchaseInfoResult;

import java.util.concurrent.Executor;

public class PurchaseInfoTask extends Task<PurchaseInfoResult> {
    OnSuccessListener<PurchaseInfoResult> successListener;
    OnFailureListener failureListener;
    PurchaseInfoResult result;
    boolean successful;
    boolean complete;

    public PurchaseInfoTask(Context context, String merchantId, String applicationID) {
        // As in ProductDetailTask: without a context the task fails at once with 30001 and sends nothing.
        if (context == null) {
            PurchaseInfoResp resp = new PurchaseInfoResp();
            resp.setCommonStatus(new Status(30001, "param is error"));
            result = new PurchaseInfoResult(resp);
            complete = true;
            return;
        }
        IapFullAPIFactory.createIapFullAPI(context).getPurchaseInfo(merchantId, applicationID, new PurchaseInfoCallback(this));
    }

    @Override
    public Task<PurchaseInfoResult> addOnFailureListener(OnFailureListener onFailureListener) {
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
    public Task<PurchaseInfoResult> addOnFailureListener(Activity activity, OnFailureListener onFailureListener) {
        return addOnFailureListener(onFailureListener);
    }

    @Override
    public Task<PurchaseInfoResult> addOnFailureListener(Executor executor, OnFailureListener onFailureListener) {
        return addOnFailureListener(onFailureListener);
    }

    @Override
    public Task<PurchaseInfoResult> addOnSuccessListener(OnSuccessListener<PurchaseInfoResult> onSuccessListener) {
        if (onSuccessListener != null) {
            this.successListener = onSuccessListener;
        }
        return this;
    }

    @Override
    public Task<PurchaseInfoResult> addOnSuccessListener(Activity activity, OnSuccessListener<PurchaseInfoResult> onSuccessListener) {
        return addOnSuccessListener(onSuccessListener);
    }

    @Override
    public Task<PurchaseInfoResult> addOnSuccessListener(Executor executor, OnSuccessListener<PurchaseInfoResult> onSuccessListener) {
        return addOnSuccessListener(onSuccessListener);
    }

    @Override
    public Exception getException() {
        return null;
    }

    @Override
    public PurchaseInfoResult getResult() {
        return result;
    }

    @Override
    public <E extends Throwable> PurchaseInfoResult getResultThrowException(Class<E> aClass) throws E {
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
