package com.huawei.hms.jos.games.ranking;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.support.log.HMSLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the ranking switch status from the response body.
 */
class RankingSetStatusApiCall extends JosBaseApiCall<GameHmsClient, Integer> {
    RankingSetStatusApiCall(String uri, String transactionId, String apiNo) {
        super(uri, transactionId, apiNo);
    }

    @Override
    public int getMinApkVersion() {
        return 40000000;
    }

    /**
     * A missing "ranking_switch_status" still succeeds, with 0. Only a body that is not valid JSON
     * fails the task, through doCommonFailed.
     */
    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String str, TaskCompletionSource<Integer> source) {
        int result;
        try {
            JSONObject object = new JSONObject(str);
            result = object.optInt("ranking_switch_status", 0);
            source.setResult(result);
        } catch (JSONException e) {
            HMSLog.i("RankingSetStatusTaskApiCall", "onResult body to json error" + code.getErrorCode());
            super.doCommonFailed(source);
        }
    }
}
