/*
 * Runs one product detail query as a Task: the constructor starts the request through the full-SDK
 * API and hands a ProductDetailCallback the task itself, and that callback later fills result,
 * successful and complete and calls whichever listener is stored. Listeners added after completion
 * are called at once from the add methods instead. Each kind of listener has one slot, so a second
 * one added before completion replaces the first, and the Activity and Executor overloads ignore
 * those arguments and call the listener directly.
 */
package com.huawei.hms.support.api.paytask.fullsdk;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iapfull.IapFullAPIFactory;
import com.huawei.hms.iapfull.bean.WebProductDetailRequest;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.ProductDetailRequest;
import com.huawei.hms.support.api.pay.ProductDetailResult;

import java.util.concurrent.Executor;

public class ProductDetailTask extends Task<ProductDetailResult> {

    /**
     * Package access lets ProductDetailCallback write these fields to complete the task.
     */
    OnSuccessListener<ProductDetailResult> successListener;

    OnFailureListener failureListener;

    /**
     * Starts as an empty result, so getResult before completion returns it rather than null.
     */
    ProductDetailResult result = new ProductDetailResult();

    boolean successful;

    boolean complete;


    public ProductDetailTask(Context context, ProductDetailRequest request) {
        // With no context the query never starts; the task is completed as failed at once with a
        // fixed error status, which a later failure listener receives.
        if (context == null) {
            result.setStatus(new Status(30001, "param is error"));
            successful = false;
            complete = true;
            return;
        }
        // request must be non-null here, since buildWebDetailRequest reads its fields directly.
        IapFullAPIFactory.createIapFullAPI(context)
                .getProductDetail(buildWebDetailRequest(request), new ProductDetailCallback(this));
    }

    private WebProductDetailRequest buildWebDetailRequest(ProductDetailRequest request) {
        WebProductDetailRequest webRequest = new WebProductDetailRequest();
        webRequest.setApplicationID(request.getApplicationID());
        webRequest.setMerchantId(request.getMerchantId());
        webRequest.setProductNos(request.getProductNos());
        webRequest.setRequestId(request.getRequestId());
        webRequest.setReservedInfor(request.getReservedInfor());
        return webRequest;
    }

    @Override
    public Task<ProductDetailResult> addOnFailureListener(Activity activity,
                                                          OnFailureListener onFailureListener) {
        return addOnFailureListener(onFailureListener);
    }

    @Override
    public Task<ProductDetailResult> addOnFailureListener(OnFailureListener onFailureListener) {
        if (onFailureListener != null) {
            // A failure listener added after a failed completion is called at once with result's
            // status.
            if (isComplete()) {
                if (!isSuccessful()) {
                    onFailureListener.onFailure(new IapApiException(result.getStatus()));
                }
            } else {
                this.failureListener = onFailureListener;
            }
        }
        return this;
    }

    @Override
    public Task<ProductDetailResult> addOnFailureListener(Executor executor,
                                                          OnFailureListener onFailureListener) {
        return addOnFailureListener(onFailureListener);
    }

    @Override
    public Task<ProductDetailResult> addOnSuccessListener(Activity activity,
                                                          OnSuccessListener<ProductDetailResult> onSuccessListener) {
        return addOnSuccessListener(onSuccessListener);
    }

    @Override
    public Task<ProductDetailResult> addOnSuccessListener(
            OnSuccessListener<ProductDetailResult> onSuccessListener) {
        if (onSuccessListener != null) {
            // A success listener added after a successful completion is called at once with the
            // result; before completion it is stored for the callback to call.
            if (isComplete()) {
                if (isSuccessful()) {
                    onSuccessListener.onSuccess(result);
                }
            } else {
                this.successListener = onSuccessListener;
            }
        }
        return this;
    }

    @Override
    public Task<ProductDetailResult> addOnSuccessListener(Executor executor,
                                                          OnSuccessListener<ProductDetailResult> onSuccessListener) {
        return addOnSuccessListener(onSuccessListener);
    }

    /**
     * No exception is kept; failures reach callers only through the status in result and through
     * failure listeners.
     */
    @Override
    public Exception getException() {
        return null;
    }

    @Override
    public ProductDetailResult getResult() {
        return result;
    }

    /**
     * Returns null whatever class is passed; the outcome is read through getResult.
     */
    @Override
    public <E extends Throwable> ProductDetailResult getResultThrowException(Class<E> aClass)
            throws E {
        return null;
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    /**
     * Set true by the constructor's null-context path or by ProductDetailCallback; nothing in this
     * class resets it.
     */
    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public boolean isSuccessful() {
        return successful;
    }

}
