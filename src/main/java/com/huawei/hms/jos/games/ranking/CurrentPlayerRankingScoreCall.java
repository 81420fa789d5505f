/*
 * Turns the service's response into the current player's score for one time dimension. The
 * constructor keeps the requested time dimension. doExecuteSuccess fails the task when the
 * response is empty; otherwise it parses the response and returns the first entry in
 * leaderboard.myScores whose time dimension matches. A response that parses but has no matching
 * entry still completes successfully, with a null result.
 */
package com.huawei.hms.jos.games.ranking;

import android.text.TextUtils;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.JosConstant;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.jos.games.GamesStatusCodes;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.log.HMSLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CurrentPlayerRankingScoreCall extends JosBaseApiCall<GameHmsClient, RankingScore> {
    /**
     * The dimension sent in the request, kept so the parser can pick the matching entry out of the
     * response's list of scores.
     */
    private int timeDimension;

    CurrentPlayerRankingScoreCall(String apiName, String jsonRequest, int timeDimension, String reportId) {
        super(apiName, jsonRequest, reportId);
        this.timeDimension = timeDimension;
    }


    /**
     * Returns null in three cases: empty text, a JSONException, or no matching entry. For example,
     * if myScores holds entries with dimensions 0 and 2 and the caller asked for 2, the loop skips
     * the first entry and returns the second.
     */
    private RankingScore parseCurrentPlayerScore(String result, int timeDimension) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        try {
            JSONObject leaderboardObject = new JSONObject(result).getJSONObject("leaderboard");
            if (leaderboardObject == null) {
                return null;
            }
            JSONArray myScores = leaderboardObject.getJSONArray("myScores");
            if (myScores == null) {
                return null;
            }
            for (int index = 0; index < myScores.length(); index++) {
                // Each element is read as a string and parsed by the RankingScore constructor, so
                // a malformed element stops the loop through the catch below.
                RankingScore score = new RankingScore(myScores.getString(index));

                if (timeDimension == score.getTimeDimension()) {
                    return score;
                }
            }
        } catch (JSONException e) {
            // After logging, control falls through to the final return, so any parse failure
            // yields null rather than an exception.
            HMSLog.e("GetCurrentPlayerRankingScoreTaskApiCall", "parseRankingScoreData exception");
        }
        return null;
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode rtnCode, String response,
        TaskCompletionSource<RankingScore> task) {

        // Only an empty response becomes a failure. It is reported as a not-found status carrying
        // the service's error reason; a non-empty but unusable response instead succeeds with
        // null.
        if (TextUtils.isEmpty(response)) {
            Status status = new Status(GamesStatusCodes.GAME_STATE_RINGINGS_NOT_FOUND, rtnCode.getErrorReason());
            task.setException(new ApiException(status));
        } else {
            task.setResult(parseCurrentPlayerScore(response, this.timeDimension));
        }
    }

    @Override
    public int getMinApkVersion() {
        return JosConstant.APP_HMS_VERSION_4_0_0;
    }
}
