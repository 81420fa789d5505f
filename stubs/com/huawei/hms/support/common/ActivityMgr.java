// Stand-in for the HMS SDK's ActivityMgr: the activity that the SDK was last given.
package com.huawei.hms.support.common;

import android.app.Activity;

import java.lang.ref.WeakReference;

public enum ActivityMgr {
    INST;

    private WeakReference<Activity> current = new WeakReference<>(null);

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return current.get();
    }
}
