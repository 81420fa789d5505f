/*
 * Game-service client with three operations. cancelGameService follows the analytics-then-access
 * pattern and sends its request through doWrite. getAppId reads the application id from the stored
 * application context on a background thread. setPopupsPosition only completes a background task
 * with null and sends nothing to the service.
 */
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.util.Utils;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.utils.Util;

import java.util.concurrent.Callable;

import org.json.JSONObject;

final class GamesClientImpl extends GamesBaseClientImpl implements GamesClient {
    /**
     * Captured once from the activity in the constructor and read later by the getAppId callable
     * on a background thread.
     */
    private Context appContext;

    public GamesClientImpl(Activity activity, AuthHuaweiId authId) {
        super(activity, authId);
        this.appContext = activity.getApplicationContext();
    }

    @Override
    public Task<Boolean> cancelGameService() {
        String reportId = HiAnalyticsClient.reportEntry(this.getContext(), "game.cancelGameService", Utils.getSDKVersionCode(this.getContext()));
        // Analytics is reported before this check, so a refused cancel still leaves an entry.
        ApiException exception = this.checkAccess();
        if(exception != null) {
            TaskCompletionSource source = new TaskCompletionSource();
            source.setException(exception);
            return source.getTask();
        }

        JSONObject jsonReq = attachBaseRequest(new JSONObject());
        CancelGameServiceTaskApiCall call = new CancelGameServiceTaskApiCall("game.cancelGameService", jsonReq.toString(), reportId);
        return this.doWrite(call);
    }

    @Override
    public Task<String> getAppId() {
        // Tasks.callInBackground runs the callable off the calling thread and completes the
        // returned task with its return value or its exception.
        return Tasks.callInBackground(new Callable<String>() {
            @Override
            public String call() {
                return Util.getAppId(appContext);
            }
        });
    }

    // The position is ignored; the task completes with a null result
    @Override
    public Task<Void> setPopupsPosition(int position) {
        return Tasks.callInBackground(new NullResultCallable());
    }

    /**
     * Static nested class, so it keeps no reference to the client instance.
     */
    private static class NullResultCallable implements Callable<Void> {
        @Override
        public Void call() throws Exception {
            return null;
        }
    }


}
