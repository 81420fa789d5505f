/*
 * Completes a ranking scores request by handing the response body to RankingScoreParser. A parsed
 * result becomes the task result. A null result, from an empty or malformed body, fails the task
 * with GAME_STATE_RINGINGS_NOT_FOUND and the error reason carried in the response code.
 */
package com.huawei.hms.jos.games.ranking;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.JosConstant;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.jos.games.GamesStatusCodes;
import com.huawei.hms.jos.games.RankingsClient;
import com.huawei.hms.support.api.client.Status;

/**
 * Parses a ranking scores response body into an object containing the score and
 * leaderboard information.
 */
final class RankingScoresApiCall extends JosBaseApiCall<GameHmsClient, RankingsClient.RankingScores> {
    RankingScoresApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    @Override
    public int getMinApkVersion() {
        return JosConstant.APP_HMS_VERSION_4_0_0;
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body,
        TaskCompletionSource<RankingsClient.RankingScores> source) {
        RankingsClient.RankingScores scores = RankingScoreParser.parseRankingScores(body);
        // The return after setting the exception keeps the task from also receiving a result,
        // since a completion source is completed once.
        if (scores == null) {
            Status status = new Status(GamesStatusCodes.GAME_STATE_RINGINGS_NOT_FOUND, code.getErrorReason());
            source.setException(new ApiException(status));
            return;
        }
        source.setResult(scores);
    }
}
