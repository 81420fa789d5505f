package com.huawei.hms.jos.games.ranking;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.jos.games.RankingsClient;
import com.huawei.hms.support.api.client.Status;

/**
 * Parses a ranking scores response body into an object containing the score and
 * leaderboard information.
 */
final class RankingScoresApiCall extends JosBaseApiCall<GameHmsClient, RankingsClient.RankingScores> {
    RankingScoresApiCall(String uri, String transactionId, String apiNo) {
        super(uri, transactionId, apiNo);
    }

    @Override
    public int getMinApkVersion() {
        return 40000000;
    }

    /**
     * A null from the parser, meaning an empty or malformed body, fails the task with code 7215
     * and the response's error reason. Otherwise the parsed scores are returned unchanged.
     */
    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String str,
        TaskCompletionSource<RankingsClient.RankingScores> source) {
        RankingsClient.RankingScores scores = RankingScoreParser.parseRankingScores(str);
        if (scores == null) {
            Status status = new Status(7215, code.getErrorReason());
            source.setException(new ApiException(status));
            return;
        }
        source.setResult(scores);
    }
}
