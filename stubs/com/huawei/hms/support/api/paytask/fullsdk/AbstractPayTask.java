// Stand-in for the HMS pay SDK's AbstractPayTask: turns a pay request into the intent of the pay screen.
package com.huawei.hms.support.api.paytask.fullsdk;

import android.content.Context;
import android.content.Intent;

public abstract class AbstractPayTask<R> {
    protected final Context context;
    protected final R req;

    protected AbstractPayTask(Context context, R req) {
        this.context = context;
        this.req = req;
    }

    public Intent getPayIntent() {
        return buildIntent();
    }

    protected abstract Intent buildIntent();

    /** Whether the request's class declares the field (older beans may lack newer fields). */
    protected boolean isValidField(Object request, String fieldName) {
        try {
            request.getClass().getDeclaredField(fieldName);
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }
}
