// Stand-in for the HMS pay SDK's single-shot web-pay query task, on ProductDetailTask's pattern:
// its callback writes the result, successful and complete fields and calls the listener it finds.
package com.huawei.hms.support.api.paytask.fullsdk;

import android.app.Activity;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.support.api.client.Status;

import java.util.concurrent.Executor;

abstract class WebPayResultTask<R> extends Task<R> {
    /**
     * Only one success and one failure listener are kept, so a later one added before completion
     * replaces the earlier, unlike a real Task, which calls each.
     */
    OnSuccessListener<R> successListener;
    OnFailureListener failureListener;
    R result;
    boolean successful;
    boolean complete;

    abstract Status status();

    @Override
    public Task<R> addOnFailureListener(OnFailureListener onFailureListener) {
        if (onFailureListener != null) {
            if (isComplete()) {
                if (!isSuccessful()) {
                    onFailureListener.onFailure(new IapApiException(status()));
                }
            } else {
                this.failureListener = onFailureListener;
            }
        }
        return this;
    }

    @Override
    public Task<R> addOnFailureListener(Activity activity, OnFailureListener onFailureListener) {
        return addOnFailureListener(onFailureListener);
    }

    @Override
    public Task<R> addOnFailureListener(Executor executor, OnFailureListener onFailureListener) {
        // The executor is ignored here; a real Task runs the listener on it.
        return addOnFailureListener(onFailureListener);
    }

    @Override
    public Task<R> addOnSuccessListener(OnSuccessListener<R> onSuccessListener) {
        if (onSuccessListener != null) {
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
    public Task<R> addOnSuccessListener(Activity activity, OnSuccessListener<R> onSuccessListener) {
        return addOnSuccessListener(onSuccessListener);
    }

    @Override
    public Task<R> addOnSuccessListener(Executor executor, OnSuccessListener<R> onSuccessListener) {
        return addOnSuccessListener(onSuccessListener);
    }

    @Override
    public Exception getException() {
        // Null even after failure, unlike a real Task, which returns the failure's exception.
        return null;
    }

    @Override
    public R getResult() {
        return result;
    }

    @Override
    public <E extends Throwable> R getResultThrowException(Class<E> type) throws E {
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
