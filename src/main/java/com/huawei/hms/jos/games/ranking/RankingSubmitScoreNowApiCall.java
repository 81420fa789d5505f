/*
 * Submits a score at once and completes the task with a ScoreSubmissionInfo built from the whole
 * response JSON object. A body that does not parse as JSON is logged with the response error code
 * and sent to the base class's common failure path.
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
 * Parses the response body of a score submission into the object of the
 * ScoreSubmissionInfo class.
 */
class RankingSubmitScoreNowApiCall extends JosBaseApiCall<GameHmsClient, ScoreSubmissionInfo> {
    RankingSubmitScoreNowApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    @Override
    public int getMinApkVersion() {
        return JosConstant.APP_HMS_VERSION_4_0_0;
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<ScoreSubmissionInfo> source) {
        try {
            source.setResult(new ScoreSubmissionInfo(new JSONObject(body)));
        } catch (JSONException e) {
            HMSLog.i("RankingSubmitScoreNowApiCall", "onResult body to json error" + code.getErrorCode());
            super.doCommonFailed(source);
        }
    }
}
