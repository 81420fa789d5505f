package com.huawei.hms.jos.games.ranking;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.support.log.HMSLog;

/**
 * API call that submits a score to the leaderboard.
 */
class RankingSubmitScoreApiCall extends JosBaseApiCall<GameHmsClient, Void> {
    RankingSubmitScoreApiCall(String uri, String transactionId, String apiNo) {
        super(uri, transactionId, apiNo);
    }

    @Override
    public int getMinApkVersion() {
        return 40000000;
    }

    /**
     * Only logs. The response body is not read, because this call returns Void.
     */
    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String str, TaskCompletionSource<Void> source) {
        HMSLog.i("RankingSubmitScoreApiCall", "RankingSubmitScoreApiCall success.");
    }
}
