/*
 * Turns a ranking scores JSON body into a RankingScores that holds the parsed leaderboard and one
 * RankingScore per entry of the scores array. An empty body or a JSON error gives null, which
 * RankingScoresApiCall turns into a not-found failure.
 */
package com.huawei.hms.jos.games.ranking;

import android.text.TextUtils;

import com.huawei.hms.jos.games.RankingsClient;
import com.huawei.hms.support.log.HMSLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a ranking scores response body into an object containing the score and
 * leaderboard information.
 */
class RankingScoreParser {
    static RankingsClient.RankingScores parseRankingScores(String respBody) {
        if (TextUtils.isEmpty(respBody)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(respBody);
            // Convert the leaderboard information.
            Ranking ranking = Ranking.fromJson(json.optString("leaderboard"));
            // Convert the score array.
            JSONArray scoreArray = json.optJSONArray("scores");
            List<RankingScore> scoreList = new ArrayList<>();
            // A missing or non-array scores field leaves the list empty instead of failing. Each
            // element reaches RankingScore in its string form, so an object entry arrives as its
            // JSON text.
            for (int i = 0; scoreArray != null && i < scoreArray.length(); i++) {
                RankingScore score = new RankingScore(scoreArray.getString(i));
                scoreList.add(score);
            }
            return new RankingsClient.RankingScores(ranking, scoreList);
        } catch (JSONException e) {
            // Only the fact of the failure is logged, not the body, and control falls through to
            // return null.
            HMSLog.e("RankingScoreParser", "parseRankingScoresData from json meet exception");
        }
        return null;
    }
}
