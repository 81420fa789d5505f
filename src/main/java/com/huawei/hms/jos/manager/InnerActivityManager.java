/*
 * Process-wide holder for the activity the game last registered. It answers with that activity
 * while it is alive, and otherwise with the one ActivityMgr reports.
 */
package com.huawei.hms.jos.manager;

import android.app.Activity;

import com.huawei.hms.support.common.ActivityMgr;

import java.lang.ref.WeakReference;

/**
 * Tracks the current activity.
 */
public class InnerActivityManager {
    /**
     * Created lazily on the first get(); the method is synchronized, so two first calls share one
     * instance.
     */
    private static InnerActivityManager sharedInstance;

    /**
     * The reference is weak, so holding it does not keep a closed activity in memory.
     */
    private WeakReference<Activity> currentActivityRef;

    public static synchronized InnerActivityManager get() {
        if (sharedInstance == null) {
            sharedInstance = new InnerActivityManager();
        }
        return sharedInstance;
    }

    /**
     * A cleared reference, a finishing or destroyed activity, or a null passed to
     * setCurrentActivity all fall through to ActivityMgr.
     */
    public Activity getCurrentActivity() {
        if (currentActivityRef != null && currentActivityRef.get() != null) {
            Activity activity = currentActivityRef.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return ActivityMgr.INST.getCurrentActivity();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
    }
}
