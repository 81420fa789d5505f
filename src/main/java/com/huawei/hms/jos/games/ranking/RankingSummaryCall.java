/*
 * Passes the response straight to Ranking.fromJson and sets its return value as the result. There
 * is no empty check, so what empty or malformed text produces is decided by Ranking.fromJson
 * alone.
 */
package com.huawei.hms.jos.games.ranking;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.JosConstant;
import com.huawei.hms.jos.games.GameHmsClient;

final class RankingSummaryCall extends JosBaseApiCall<GameHmsClient, Ranking> {
    RankingSummaryCall(String apiName, String jsonRequest, String reportId) {
        super(apiName, jsonRequest, reportId);
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode rtnCode, String response, TaskCompletionSource<Ranking> task) {
        task.setResult(Ranking.fromJson(response));
    }

    @Override
    public int getMinApkVersion() {
        return JosConstant.APP_HMS_VERSION_4_0_0;
    }
}
