package com.huawei.hms.jos.games.ranking;

import com.huawei.hms.support.log.HMSLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Information returned after submitting a leaderboard score.
 */
public final class ScoreSubmissionInfo {
    private String rankingId;

    private String playerId;

    /**
     * The map is keyed by each result's timeSpan, and a later entry with the same timeSpan
     * replaces an earlier one. It is never null and is left empty when the response has no
     * results.
     */
    private Map<Integer, Result> scoreResults = new HashMap<>();

    /**
     * Score submission result for one time span.
     */
    public static final class Result {
        /**
         * Indicates whether the score of the submission is the best score.
         */
        public final boolean isBest;

        /**
         * Submitted raw score.
         */
        public final long playerRawScore;

        /**
         * Display string of the submitted score.
         */
        public final String displayScore;

        /**
         * Submitted score tag.
         */
        public final String scoreTips;

        private Result(long playerRawScore, String displayScore, String scoreTips,
            boolean isBest) {
            this.playerRawScore = playerRawScore;
            this.displayScore = displayScore;
            this.scoreTips = scoreTips;
            this.isBest = isBest;
        }
    }

    /**
     * A null object leaves both IDs null. A missing key gives "" from optString instead.
     */
    ScoreSubmissionInfo(JSONObject scoreResultInfo) {
        if (scoreResultInfo == null) {
            return;
        }

        rankingId = scoreResultInfo.optString("rankingId");
        playerId = scoreResultInfo.optString("playerId");
        JSONArray scoreResultList = scoreResultInfo.optJSONArray("scoreResults");
        HMSLog.i("ScoreSubmissionInfo", "Result size:" + ((scoreResultList != null) ? scoreResultList.length() : " is null"));
        // A missing or empty scoreResults array leaves the map empty, so every lookup returns
        // null.
        if (scoreResultList == null || scoreResultList.length() <= 0) {
            return;
        }

        parseResults(scoreResultList);
    }

    private Result parseResult(JSONObject jsonScoreResult) {
        // Missing fields default to a score of 0 and empty display and tag strings.
        long score = jsonScoreResult.optLong("score", 0);
        String newDisplayScore = jsonScoreResult.optString("displayScore", "");
        // Only a newBest of exactly 1 counts as best; 0, 2 or a missing value give false.
        int newBest = jsonScoreResult.optInt("newBest", 0);
        String scoreTag = jsonScoreResult.optString("scoreTag");

        return new Result(score, newDisplayScore, scoreTag, newBest == 1);
    }

    private void parseResults(JSONArray resultList) {
        for (int i = 0; i < resultList.length(); ++i) {
            // Entries that are not JSON objects are skipped.
            JSONObject jsonObject = resultList.optJSONObject(i);
            if (jsonObject != null) {
                Result addResult = parseResult(jsonObject);
                // A result without a timeSpan is stored under 0.
                scoreResults.put(jsonObject.optInt("timeSpan"), addResult);
            }
        }
    }

    /**
     * Obtains the player ID.
     * <p>
     * @return Player ID.
     */
    public String getPlayerId() {
        return playerId;
    }

    /**
     * Obtains the leaderboard ID.
     * <p>
     * @return Leaderboard ID.
     */
    public String getRankingId() {
        return rankingId;
    }

    /**
     * Obtains the score submission result for the given time span.
     * <p>
     * @param timeSpan Time span.
     * @return ScoreSubmissionInfo.Result result for the time span, or null if there is none.
     */
    public Result getSubmissionScoreResult(int timeSpan) {
        return scoreResults.get(timeSpan);
    }
}
