/*
 * Completes a ranking switch request with the integer ranking_switch_status read from the response
 * JSON.
 */
package com.huawei.hms.jos.games.ranking;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.JosConstant;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.support.log.HMSLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the ranking switch status from the response body.
 */
class RankingSetStatusApiCall extends JosBaseApiCall<GameHmsClient, Integer> {
    RankingSetStatusApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    @Override
    public int getMinApkVersion() {
        return JosConstant.APP_HMS_VERSION_4_0_0;
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<Integer> source) {
        try {
            // A missing or non-numeric field yields 0, so an absent status looks the same as a
            // status of 0; for example a body of {} completes the task with 0.
            source.setResult(new JSONObject(body).optInt("ranking_switch_status", 0));
        } catch (JSONException e) {
            HMSLog.i("RankingSetStatusTaskApiCall", "onResult body to json error" + code.getErrorCode());
            // Malformed JSON is logged with the response error code and then handed to the base
            // class's common failure path.
            super.doCommonFailed(source);
        }
    }
}
