/*
 * Submits a score to the leaderboard through HMS; on success it only writes a log line.
 */
package com.huawei.hms.jos.games.ranking;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.JosConstant;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.support.log.HMSLog;

/**
 * API call that submits a score to the leaderboard.
 */
class RankingSubmitScoreApiCall extends JosBaseApiCall<GameHmsClient, Void> {
    RankingSubmitScoreApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    @Override
    public int getMinApkVersion() {
        return JosConstant.APP_HMS_VERSION_4_0_0;
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<Void> source) {
        // Neither the body nor the response code is read here.
        HMSLog.i("RankingSubmitScoreApiCall", "RankingSubmitScoreApiCall success.");
    }
}
