// Stand-in for the HMS game SDK's GamesBaseClientImpl: the access check, the base request and the
// dispatch of game calls to HMS Core.
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.util.Utils;
import com.huawei.hms.standin.HmsCore;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class GamesBaseClientImpl {
    private final Activity activity;
    private final AuthHuaweiId authHuaweiId;

    public GamesBaseClientImpl(Activity activity, AuthHuaweiId authHuaweiId) {
        this.activity = activity;
        this.authHuaweiId = authHuaweiId;
    }

    protected Context getContext() {
        return activity;
    }

    /** Null for the signed-in account, else an ApiException with GAME_STATE_NOT_LOGIN. */
    protected ApiException checkAccess() {
        if (HmsCore.isSignedIn(authHuaweiId)) {
            return null;
        }
        return new ApiException(new Status(GamesStatusCodes.GAME_STATE_NOT_LOGIN, "not signed in"));
    }

    /** Adds the fields that name the app and the player; answers the same object. */
    protected JSONObject attachBaseRequest(JSONObject request) {
        try {
            request.put("appId", Util.getAppId(activity));
            request.put("packageName", activity.getPackageName());
            request.put("sdkVersion", Utils.getSDKVersionCode(activity));
            request.put("openId", authHuaweiId == null ? null : authHuaweiId.getOpenId());
        } catch (JSONException e) {
            HMSLog.e("GamesBaseClientImpl", "attachBaseRequest meet JSONException");
        }
        return request;
    }

    protected <T> Task<T> doGameServiceBusiness(final JosBaseApiCall<GameHmsClient, T> call) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        HmsCore.send(call.getUri(), call.getRequestJson(), (code, body) -> call.onResponse(code, body, source));
        return source.getTask();
    }

    protected <T> Task<T> doWrite(JosBaseApiCall<GameHmsClient, T> call) {
        return doGameServiceBusiness(call);
    }

    protected Exception getParamsInvalidException() {
        return new ApiException(new Status(GamesStatusCodes.GAME_STATE_PARAM_ERROR, "params invalid"));
    }
}
