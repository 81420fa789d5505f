// Stand-in for the HMS task library (com.huawei.hmf.tasks): completes a Task once and tells its
// listeners, those added before completion and after it, on the main looper's thread.
package com.huawei.hmf.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public TaskCompletionSource() {
    }

    public Task<TResult> getTask() {
        return task;
    }

    /** Answers false, changing nothing, when the task is already complete. */
    public boolean setResult(TResult result) {
        return task.complete(result, null);
    }

    public boolean setException(Exception exception) {
        return task.complete(null, exception);
    }

    private static final class TaskImpl<TResult> extends Task<TResult> {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final List<Runnable> waiting = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;

        synchronized boolean complete(TResult value, Exception failure) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = failure;
            for (Runnable listener : waiting) {
                MAIN.post(listener);
            }
            waiting.clear();
            return true;
        }

        private synchronized Task<TResult> listen(Runnable listener) {
            if (complete) {
                MAIN.post(listener);
            } else {
                waiting.add(listener);
            }
            return this;
        }

        @Override
        public Task<TResult> addOnSuccessListener(final OnSuccessListener<TResult> listener) {
            return listen(() -> {
                if (exception == null) {
                    listener.onSuccess(result);
                }
            });
        }

        @Override
        public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<TResult> listener) {
            // The activity is ignored in this stub, so the listener stays registered whatever the
            // activity does, unlike the HMS task library, which ties such a listener to the
            // activity's lifecycle.
            return addOnSuccessListener(listener);
        }

        @Override
        public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
            // This stub ignores the executor and runs the listener on the main looper's thread,
            // unlike the HMS task library, which calls it through the given executor.
            return addOnSuccessListener(listener);
        }

        @Override
        public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
            return listen(() -> {
                if (exception != null) {
                    listener.onFailure(exception);
                }
            });
        }

        @Override
        public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
            return addOnFailureListener(listener);
        }

        @Override
        public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
            return addOnFailureListener(listener);
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public synchronized TResult getResult() {
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }

        @Override
        public synchronized <E extends Throwable> TResult getResultThrowException(Class<E> type) throws E {
            if (type.isInstance(exception)) {
                throw type.cast(exception);
            }
            return getResult();
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }
    }
}
