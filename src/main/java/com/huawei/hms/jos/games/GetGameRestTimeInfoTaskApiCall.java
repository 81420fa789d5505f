/*
 * Handles the reply to a rest-time query. A success body is parsed as JSON: a positive "periodic"
 * value starts the anti-addiction service with the "prompt" text and resolves the task false, and
 * any other value resolves it true. Failures go to the base class handling, but first any
 * registered anti-addiction callback is told to exit when the error code is the anti-addiction
 * not-supported status.
 */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AntiAddictionCallbackInstance;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.player.AntiAddictionService;
import com.huawei.hms.support.log.HMSLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGameRestTimeInfoTaskApiCall extends JosBaseApiCall<GameHmsClient, Boolean> {
    public GetGameRestTimeInfoTaskApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    @Override
    protected void doExecuteFailed(ResponseErrorCode responseErrorCode, TaskCompletionSource<Boolean> tcs) {
        // An anti-addiction error makes the registered callback's onExit run before the base
        // failure handling.
        // No callback may be registered, hence the null check.
        if (GamesStatusCodes.GAME_STATE_ANTI_ADDICTION_NOT_SUPPORT == responseErrorCode.getErrorCode()) {
            AntiAddictionCallback antiAddictionCallback = AntiAddictionCallbackInstance.getInstance().getAntiAddictionCallback();
            if (null != antiAddictionCallback) {
                antiAddictionCallback.onExit();
            }
        }
        // This runs on every failure, including that one, so the task is always completed.
        super.doExecuteFailed(responseErrorCode, tcs);
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode errorCode, String body, TaskCompletionSource<Boolean> task) {
        try {
            JSONObject jsonResult = new JSONObject(body);
            // optInt gives 0 when "periodic" is absent or not numeric, so such a body resolves
            // true; optString gives an empty prompt when "prompt" is absent.
            int restTime = jsonResult.optInt("periodic");
            String tips = jsonResult.optString("prompt");
            // Example: {"periodic":30,"prompt":"tip"} calls startAntiAddiction(30, "tip") and
            // resolves false, while a periodic of 0 or -5 resolves true.
            if (restTime > 0) {
                AntiAddictionService.getInstance().startAntiAddiction(restTime, tips);
                task.setResult(false);
                return;
            }
            task.setResult(true);
        } catch (JSONException e) {
            HMSLog.i("GetGameRestTimeInfoTaskApiCall", "GetGameRestTimeInfoTaskApiCall onResult body to json error");
            super.doCommonFailed(task);
        }
    }
}
