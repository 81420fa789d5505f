package com.huawei.hms.jos.games.ranking;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.support.log.HMSLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the response body of a score submission into the object of the
 * ScoreSubmissionInfo class.
 */
class RankingSubmitScoreNowApiCall extends JosBaseApiCall<GameHmsClient, ScoreSubmissionInfo> {
    RankingSubmitScoreNowApiCall(String uri, String transactionId, String apiNo) {
        super(uri, transactionId, apiNo);
    }

    @Override
    public int getMinApkVersion() {
        return 40000000;
    }

    /**
     * The task fails through doCommonFailed when the body is not valid JSON or when building
     * ScoreSubmissionInfo throws JSONException. The logged value is the response error code, not
     * the parse error.
     */
    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String str, TaskCompletionSource<ScoreSubmissionInfo> source) {
        ScoreSubmissionInfo scoreSubmissionInfo;
        try {
            JSONObject object = new JSONObject(str);
            scoreSubmissionInfo = new ScoreSubmissionInfo(object);
            source.setResult(scoreSubmissionInfo);
        } catch (JSONException e) {
            HMSLog.i("RankingSubmitScoreNowApiCall", "onResult body to json error" + code.getErrorCode());
            super.doCommonFailed(source);
        }
    }
}
