/*
 * Completes a request for the metadata of all leaderboards. The response is read as a JSON array,
 * and each element is turned into a Ranking through Ranking.fromJson, in array order. Every parse
 * outcome, including null, is set as a successful result.
 */
package com.huawei.hms.jos.games.ranking;

import android.text.TextUtils;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.JosConstant;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.support.log.HMSLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

final class RankingSummaryListCall extends JosBaseApiCall<GameHmsClient, List<Ranking>> {
    RankingSummaryListCall(String apiName, String jsonRequest, String reportId) {
        super(apiName, jsonRequest, reportId);
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode rtnCode, String response,
        TaskCompletionSource<List<Ranking>> task) {
        // This call never fails the task: empty text, an empty array and malformed JSON all arrive
        // here as a null result.
        task.setResult(parseRankingSummaries(response));
    }

    /**
     * For example, the text of a two-element array gives a list of two Rankings in the same order.
     * An empty array "[]" gives null, not an empty list, because the list is only created when the
     * length is above zero.
     */
    private List<Ranking> parseRankingSummaries(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        List<Ranking> rankingSummaries = null;

        try {
            JSONArray rankingVector = new JSONArray(result);

            if (rankingVector.length() > 0) {
                rankingSummaries = new ArrayList<>();

                for (int i = 0; i < rankingVector.length(); i++) {
                    rankingSummaries.add(Ranking.fromJson(rankingVector.getString(i)));
                }
            }
        } catch (JSONException e) {
            // Returning here drops any Rankings already added, so a bad element anywhere in the
            // array discards the whole list.
            HMSLog.e("GetTotalRankingSummaryApiCall", "parseRankingData from json meet exception");
            return null;
        }

        return rankingSummaries;
    }

    @Override
    public int getMinApkVersion() {
        return JosConstant.APP_HMS_VERSION_4_0_0;
    }
}
