/*
 * Completes the player-centred score requests. The response goes through RankingScoreParser. A
 * null parse fails the task with a not-found ApiException holding the service's error reason, and
 * any other value becomes the result.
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

class PlayerCenteredRankingScoresCall extends JosBaseApiCall<GameHmsClient, RankingsClient.RankingScores> {
    PlayerCenteredRankingScoresCall(String apiName, String jsonRequest, String reportId) {
        super(apiName, jsonRequest, reportId);
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode rtnCode, String response,
        TaskCompletionSource<RankingsClient.RankingScores> task) {
        RankingsClient.RankingScores rankingScores = RankingScoreParser.parseRankingScores(response);
        // This check is the only failure path: the parsed scores are never checked for being
        // empty, so a parse that returns an empty result still succeeds.
        if (rankingScores == null) {
            Status status = new Status(GamesStatusCodes.GAME_STATE_RINGINGS_NOT_FOUND, rtnCode.getErrorReason());
            task.setException(new ApiException(status));
        } else {
            task.setResult(rankingScores);
        }
    }

    @Override
    public int getMinApkVersion() {
        return JosConstant.APP_HMS_VERSION_4_0_0;
    }
}
