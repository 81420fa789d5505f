package com.huawei.hms.jos.games.ranking;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.GamesBaseClientImpl;
import com.huawei.hms.jos.games.RankingsClient;
import com.huawei.hms.jos.util.Utils;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.Checker;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is to provide data and methods for the app to call Ranking capabilities.
 */
public final class RankingsClientImpl extends GamesBaseClientImpl implements RankingsClient {
    
    private static final String TAG = "RankingsClientImpl";

    // Only the last four characters are logged.
    private String lastFourChars(String s) {
        // IDs of four characters or fewer log as an empty string, so a short ID is never written
        // out whole; e.g. "board1234" logs "1234" and "1234" logs "".
        if (s == null || s.length() <= 4) {
            return "";
        }
        
        return s.substring(s.length()-4);
    }


    public RankingsClientImpl(Activity activity, AuthHuaweiId authHuaweiId) {
        super(activity, authHuaweiId);
    }


    /**
     * Obtains the score of the current player on the leaderboard for a given time dimension.
     * <p>
     * @param rankingId Leaderboard ID.
     * @param timeDimension Time dimension.
     * @return Task<RankingScore>
     */
    @Override
    public Task<RankingScore> getCurrentPlayerRankingScore(String rankingId, int timeDimension) {
        // Every public method reports its analytics entry first, before any check, so calls that
        // checkAccess rejects are still counted; the reportId is then passed to the call.
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.loadCurrentPlayerRankingScore",
                Utils.getSDKVersionCode(getContext()));
        ApiException checkResult = checkAccess();
        // On an access failure the service is never called: the task is returned already failed
        // with the exception from checkAccess.
        if (checkResult != null) {
            TaskCompletionSource<RankingScore> source = new TaskCompletionSource<>();
            source.setException(checkResult);
            return source.getTask();
        }
        JSONObject jsonReq = new JSONObject();

        // A JSONException is only logged; the request is still sent with whatever fields were put
        // before it.
        try {
            jsonReq = attachBaseRequest(jsonReq);
            // JSONObject.put with a null value removes the key, so a null rankingId is sent as a
            // request without rankingId; this method does not check it for null.
            jsonReq.put("rankingId", rankingId);
            jsonReq.put("timeDimension", timeDimension);
        } catch (JSONException e) {
            HMSLog.e(TAG, "getCurrentPlayerRankingScore create jsonReq failed, rankingId:" + lastFourChars(rankingId));
        }
        // timeDimension is also given to the call itself, because the response lists the player's
        // scores for several dimensions and the call keeps only the matching one.
        return doGameServiceBusiness(new CurrentPlayerRankingScoreCall("game.loadCurrentPlayerRankingScore",
                jsonReq.toString(), timeDimension, reportId));
    }


    /**
     * Obtains more scores on the leaderboard.
     * <p>
     * @param rankingId Leaderboard ID.
     * @param offsetPlayerRank Start rank for an expected score record.
     * @param maxResults Maximum number of score records.
     * @param pageDirection Expected page turning direction.
     * @param timeDimension Time dimension.
     * @return Task<RankingScores>
     */
    @Override
    public Task<RankingScores> getMoreRankingScores(String rankingId, long offsetPlayerRank, int maxResults,
        int pageDirection, int timeDimension) {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.loadMoreScores",
                Utils.getSDKVersionCode(getContext()));
        ApiException checkResult = checkAccess();
        if (checkResult != null) {
            TaskCompletionSource<RankingScores> source = new TaskCompletionSource<>();
            source.setException(checkResult);
            return source.getTask();
        }

        JSONObject jsonReq = new JSONObject();

        try {
            jsonReq = attachBaseRequest(jsonReq);
            jsonReq.put("rankingId", rankingId);
            jsonReq.put("offsetPlayerRank", offsetPlayerRank);
            jsonReq.put("maxResults", maxResults);
            jsonReq.put("pageDirection", pageDirection);
            jsonReq.put("timeDimension", timeDimension);
        } catch (JSONException e) {
            HMSLog.e(TAG, "getMoreRankingScores create jsonReq failed, rankingId:" + lastFourChars(rankingId));
        }

        // The API name matches the string reported to analytics above; every method in this class
        // keeps the two the same.
        return doGameServiceBusiness(new MoreRankingScoresCall("game.loadMoreScores", jsonReq.toString(), reportId));
    }


    /**
     * Obtains a page of scores on the leaderboard centered on the current player.
     * <p>
     * @param rankingId Leaderboard ID.
     * @param timeDimension Time dimension.
     * @param maxResults Maximum number of expected rankings of a player.
     * @param offsetPlayerRank Rank of the first player in expected player rankings.
     * @param pageDirection Expected page turning direction.
     * @return Task<RankingScores>
     */
    @Override
    public Task<RankingScores> getPlayerCenteredRankingScores(String rankingId, int timeDimension, int maxResults,
        long offsetPlayerRank, int pageDirection) {
        // Both getPlayerCenteredRankingScores overloads use PlayerCenteredRankingScoresCall. Only
        // the API name and the fields tell them apart: offset and direction here, isRealTime in
        // the other.
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.loadPlayerCenteredPageScores",
                Utils.getSDKVersionCode(getContext()));
        ApiException checkResult = checkAccess();
        if (checkResult != null) {
            TaskCompletionSource<RankingScores> source = new TaskCompletionSource<>();
            source.setException(checkResult);
            return source.getTask();
        }
        JSONObject jsonReq = new JSONObject();

        try {
            jsonReq = attachBaseRequest(jsonReq);
            jsonReq.put("rankingId", rankingId);
            jsonReq.put("timeDimension", timeDimension);
            jsonReq.put("maxResults", maxResults);
            jsonReq.put("offsetPlayerRank", offsetPlayerRank);
            jsonReq.put("pageDirection", pageDirection);
        } catch (JSONException e) {
            HMSLog.e(TAG, "loadPlayerCenteredScores jsonReq exception");
        }

        return doGameServiceBusiness(
                new PlayerCenteredRankingScoresCall("game.loadPlayerCenteredPageScores", jsonReq.toString(), reportId));
    }


    /**
     * Obtains scores on the leaderboard centered on the current player.
     * <p>
     * @param rankingId Leaderboard ID.
     * @param timeDimension Time dimension.
     * @param maxResults Maximum number of obtained records of a player.
     * @param isRealTime Whether the data is loaded in real time.
     * @return Task<RankingScores>
     */
    @Override
    public Task<RankingScores> getPlayerCenteredRankingScores(String rankingId, int timeDimension, int maxResults,
        boolean isRealTime) {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.loadPlayerCenteredScores",
                Utils.getSDKVersionCode(getContext()));
        ApiException checkResult = checkAccess();
        if (checkResult != null) {
            TaskCompletionSource<RankingScores> source = new TaskCompletionSource<>();
            source.setException(checkResult);
            return source.getTask();
        }
        JSONObject jsonReq = new JSONObject();

        try {
            jsonReq = attachBaseRequest(jsonReq);
            jsonReq.put("rankingId", rankingId);
            jsonReq.put("timeDimension", timeDimension);
            jsonReq.put("maxResults", maxResults);
            jsonReq.put("isRealTime", isRealTime);
        } catch (JSONException e) {
            HMSLog.e(TAG, "loadPlayerCenteredScores jsonReq exception");
        }
        return doGameServiceBusiness(
                new PlayerCenteredRankingScoresCall("game.loadPlayerCenteredScores", jsonReq.toString(), reportId));
    }


    /**
     * Obtains the intent of a specified leaderboard.
     * <p>
     * @param rankingId Leaderboard ID.
     * @return Task<Intent>
     */
    @Override
    public Task<Intent> getRankingIntent(String rankingId) {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.getRankingIntent",
                Utils.getSDKVersionCode(getContext()));
        // rankingId is checked before access is checked, so this check runs even when access would
        // fail.
        Checker.checkNonNull(rankingId);
        ApiException checkResult = checkAccess();
        if (checkResult != null) {
            TaskCompletionSource<Intent> source = new TaskCompletionSource<>();
            source.setException(checkResult);

            return source.getTask();
        }
        JSONObject jsonReq = new JSONObject();

        try {
            jsonReq = attachBaseRequest(jsonReq);
            jsonReq.put("rankingId", rankingId);
        } catch (JSONException e) {
            HMSLog.e(TAG, "getRankingIntent create jsonReq failed, rankingId:" + lastFourChars(rankingId));
        }
        // Both getRankingIntent overloads and getTotalRankingsIntent use
        // RankingGameAssistantApiCall. Only the API name and the fields differ.
        return doGameServiceBusiness(
                new RankingGameAssistantApiCall("game.getRankingIntent", jsonReq.toString(), reportId));
    }


    /**
     * Obtains the intent of a specified leaderboard for a given time dimension.
     * <p>
     * @param rankingId Leaderboard ID.
     * @param timeDimension Time dimension.
     * @return Task<Intent>
     */
    @Override
    public Task<Intent> getRankingIntent(String rankingId, int timeDimension) {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.getRankingByTimeIntent",
                Utils.getSDKVersionCode(getContext()));
        Checker.checkNonNull(rankingId);

        ApiException checkResult = checkAccess();
        if (checkResult != null) {
            TaskCompletionSource<Intent> source = new TaskCompletionSource<>();
            source.setException(checkResult);
            return source.getTask();
        }

        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq = attachBaseRequest(jsonReq);
            jsonReq.put("rankingId", rankingId);
            jsonReq.put("timeDimension", timeDimension);
        } catch (JSONException e) {
            HMSLog.e(TAG, "getRankingByTimeIntent create jsonReq failed, rankingId:" + lastFourChars(rankingId));
        }

        return doGameServiceBusiness(
                new RankingGameAssistantApiCall("game.getRankingByTimeIntent", jsonReq.toString(), reportId));
    }


    /**
     * Obtains the metadata of the leaderboard.
     * <p>
     * @param rankingId Leaderboard ID.
     * @param isRealTime Whether the data is loaded in real time.
     * @return Task<Ranking>
     */
    @Override
    public Task<Ranking> getRankingSummary(String rankingId, boolean isRealTime) {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.loadRankingMetadata",
                Utils.getSDKVersionCode(getContext()));
        ApiException checkResult = checkAccess();
        if (checkResult != null) {
            TaskCompletionSource<Ranking> source = new TaskCompletionSource<>();
            source.setException(checkResult);

            return source.getTask();
        }

        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq = attachBaseRequest(jsonReq);
            // A null rankingId is dropped from the JSON by put, not rejected.
            jsonReq.put("rankingId", rankingId);
            jsonReq.put("isRealTime", isRealTime);
        } catch (JSONException e) {
            HMSLog.e(TAG, "getRankingSummary create jsonReq failed, rankingId:" + lastFourChars(rankingId));
        }

        return doGameServiceBusiness(
                new RankingSummaryCall("game.loadRankingMetadata", jsonReq.toString(), reportId));
    }


    /**
     * Obtains metadata of all leaderboards of the current game.
     * <p>
     * @param isRealTime Whether the data is loaded in real time.
     * @return Task<List<Ranking>>
     */
    @Override
    public Task<List<Ranking>> getRankingSummary(boolean isRealTime) {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.loadRankingsMetadata",
                Utils.getSDKVersionCode(getContext()));
        ApiException checkResult = checkAccess();
        if (checkResult != null) {
            TaskCompletionSource<List<Ranking>> source = new TaskCompletionSource<>();
            source.setException(checkResult);

            return source.getTask();
        }
        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq = attachBaseRequest(jsonReq);
            jsonReq.put("isRealTime", isRealTime);
        } catch (JSONException e) {
            // There is no rankingId in this request, so the log line carries isRealTime instead.
            HMSLog.e(TAG, "getRankingSummary create jsonReq failed, isRealTime:" + isRealTime);
        }

        return doGameServiceBusiness(
                new RankingSummaryListCall("game.loadRankingsMetadata", jsonReq.toString(), reportId));
    }


    /**
     * Obtains the switch status of the leaderboard.
     * <p>
     * @return Task<Integer>
     */
    @Override
    public Task<Integer> getRankingSwitchStatus() {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.getRankingsSwitchStatus",
                Utils.getSDKVersionCode(getContext()));
        ApiException checkResult = checkAccess();
        if (checkResult != null) {
            TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
            source.setException(checkResult);
            return source.getTask();
        }

        // attachBaseRequest declares no JSONException, so no try block is needed when no other
        // fields are added.
        JSONObject jsonReq = attachBaseRequest(new JSONObject());

        // Reading and setting the switch status both use RankingSetStatusApiCall, told apart by
        // API name; the getter sends only the base request.
        return doGameServiceBusiness(
                new RankingSetStatusApiCall("game.getRankingsSwitchStatus", jsonReq.toString(), reportId));
    }


    /**
     * Obtains a page of top scores of a specified leaderboard.
     * <p>
     * @param rankingId Leaderboard ID.
     * @param timeSpan Time span of the scores.
     * @param count Maximum number of scores on a page.
     * @param offset Offset of the page.
     * @param direct Display direction.
     * @return Task<RankingScores>
     */
    @Override
    public Task<RankingScores> getRankingTopScores(String rankingId, int timeSpan, int count, long offset, int direct) {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.loadTopScorePage",
                Utils.getSDKVersionCode(getContext()));
        Checker.checkNonNull(rankingId);

        ApiException checkResult = checkAccess();
        if (checkResult != null) {
            TaskCompletionSource<RankingScores> source = new TaskCompletionSource<>();
            source.setException(checkResult);
            return source.getTask();
        }
        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq = attachBaseRequest(jsonReq);
            jsonReq.put("rankingId", rankingId);
            // This endpoint takes its own key names (timeSpan, offset, direct, count), not the
            // timeDimension, offsetPlayerRank, pageDirection and maxResults keys the other paging
            // methods send.
            jsonReq.put("timeSpan", timeSpan);
            jsonReq.put("offset", offset);
            jsonReq.put("direct", direct);
            jsonReq.put("count", count);
        } catch (JSONException e) {
            HMSLog.e(TAG, "getRankingTopScores create jsonReq failed, rankingId:" + lastFourChars(rankingId));
        }

        // Paged and real-time top-score requests share RankingScoresApiCall under different API
        // names.
        return doGameServiceBusiness(
                new RankingScoresApiCall("game.loadTopScorePage", jsonReq.toString(), reportId));

    }


    /**
     * Obtains the top scores of a specified leaderboard.
     * <p>
     * @param rankingId Leaderboard ID.
     * @param timeSpan Time span of the scores.
     * @param count Maximum number of scores on a page.
     * @param isRealTime Whether the data is loaded in real time.
     * @return Task<RankingScores>
     */
    @Override
    public Task<RankingScores> getRankingTopScores(String rankingId, int timeSpan, int count, boolean isRealTime) {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.loadTopScore",
                Utils.getSDKVersionCode(getContext()));
        Checker.checkNonNull(rankingId);
        ApiException checkResult = checkAccess();
        if (checkResult != null) {
            TaskCompletionSource<RankingScores> source = new TaskCompletionSource<>();
            source.setException(checkResult);

            return source.getTask();
        }

        JSONObject jsonReq = new JSONObject();

        try {
            jsonReq = attachBaseRequest(jsonReq);
            jsonReq.put("rankingId", rankingId);
            jsonReq.put("timeSpan", timeSpan);
            jsonReq.put("count", count);
            jsonReq.put("isRealTime", isRealTime);

        } catch (JSONException e) {
            HMSLog.e(TAG, "getRankingTopScores create jsonReq failed, rankingId:" + lastFourChars(rankingId));
        }

        return doGameServiceBusiness(
                new RankingScoresApiCall("game.loadTopScore", jsonReq.toString(), reportId));
    }


    /**
     * Obtains the intent of the page listing all leaderboards of the current game.
     * <p>
     * @return Task<Intent>
     */
    @Override
    public Task<Intent> getTotalRankingsIntent() {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.getAllRankingsIntent",
                Utils.getSDKVersionCode(getContext()));
        ApiException checkResult = checkAccess();
        if (checkResult != null) {
            TaskCompletionSource<Intent> source = new TaskCompletionSource<>();
            source.setException(checkResult);

            return source.getTask();
        }

        JSONObject jsonReq = attachBaseRequest(new JSONObject());
        return doGameServiceBusiness(
                new RankingGameAssistantApiCall("game.getAllRankingsIntent", jsonReq.toString(), reportId));
    }


    /**
     * Sets the switch status of the leaderboard.
     * <p>
     * @param status Switch status.
     * @return Task<Integer>
     */
    @Override
    public Task<Integer> setRankingSwitchStatus(int status) {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.setRankingsSwitchStatus",
                Utils.getSDKVersionCode(getContext()));
        ApiException checkResult = checkAccess();
        if (checkResult != null) {
            TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
            source.setException(checkResult);
            return source.getTask();
        }
        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq = attachBaseRequest(jsonReq);
            // The switch status key is snake_case, unlike every other key in this class.
            jsonReq.put("ranking_switch_status", status);
        } catch (JSONException e) {
            HMSLog.e(TAG, "setRankingSwitchStatus create jsonReq failed, status:" + status);
        }
        return doGameServiceBusiness(
                new RankingSetStatusApiCall("game.setRankingsSwitchStatus", jsonReq.toString(), reportId));
    }


    /**
     * Submits a score to the leaderboard.
     * <p>
     * @param rankingId Leaderboard ID.
     * @param score Game score.
     */
    @Override
    public void submitRankingScore(String rankingId, long score) {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.submitScore",
                Utils.getSDKVersionCode(getContext()));
        Checker.checkNonNull(rankingId);
        ApiException checkResult = checkAccess();
        // This method returns nothing, so an access failure is dropped silently and the caller
        // gets no error.
        if (checkResult != null) {
            return;
        }
        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq = attachBaseRequest(jsonReq);
            jsonReq.put("rankingId", rankingId);
            jsonReq.put("score", score);
        } catch (JSONException e) {
            HMSLog.e(TAG, "submitRankingScore create jsonReq failed, rankingId:" + lastFourChars(rankingId));
        }

        // The returned task is discarded, so the outcome of the submission is never seen here;
        // submitScoreWithResult returns it.
        doGameServiceBusiness(new RankingSubmitScoreApiCall("game.submitScore", jsonReq.toString(), reportId));

    }


    /**
     * Submits a score with its display tag to the leaderboard.
     * <p>
     * @param rankingId Leaderboard ID.
     * @param score Game score.
     * @param scoreTag Game score display String.
     */
    @Override
    public void submitRankingScore(String rankingId, long score, String scoreTag) {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.submitScoreTag",
                Utils.getSDKVersionCode(getContext()));
        Checker.checkNonNull(rankingId);
        ApiException checkResult = checkAccess();
        if (checkResult != null) {
            return;
        }
        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq = attachBaseRequest(jsonReq);
            jsonReq.put("rankingId", rankingId);
            jsonReq.put("score", score);
            // A null scoreTag is removed by put, so the request then differs from the untagged one
            // only in its API name.
            jsonReq.put("scoreTag", scoreTag);
        } catch (JSONException e) {
            HMSLog.e(TAG, "submitRankingScore tips create jsonReq failed, rankingId:" + lastFourChars(rankingId));
        }

        doGameServiceBusiness(new RankingSubmitScoreApiCall("game.submitScoreTag", jsonReq.toString(), reportId));

    }


    /**
     * Submits a score to the leaderboard and returns the submission result.
     * <p>
     * @param rankingId Leaderboard ID.
     * @param score Game score.
     * @return Task<ScoreSubmissionInfo>
     */
    @Override
    public Task<ScoreSubmissionInfo> submitScoreWithResult(String rankingId, long score) {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.submitScoreImmediate",
                Utils.getSDKVersionCode(getContext()));
        // Unlike submitRankingScore, rankingId is not checked for null before the access check.
        ApiException checkResult = checkAccess();
        if (checkResult != null) {
            TaskCompletionSource<ScoreSubmissionInfo> source = new TaskCompletionSource<>();
            source.setException(checkResult);

            return source.getTask();
        }

        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq = attachBaseRequest(jsonReq);
            jsonReq.put("rankingId", rankingId);
            jsonReq.put("score", score);
        } catch (JSONException e) {
            HMSLog.e(TAG, "submitScoreWithResult create jsonReq failed, rankingId:" + lastFourChars(rankingId));
        }

        return doGameServiceBusiness(
                new RankingSubmitScoreNowApiCall("game.submitScoreImmediate", jsonReq.toString(), reportId));
    }


    /**
     * Submits a score with its display tag to the leaderboard and returns the submission result.
     * <p>
     * @param rankingId Leaderboard ID.
     * @param score Game score.
     * @param scoreTag Game score display String.
     * @return Task<ScoreSubmissionInfo>
     */
    @Override
    public Task<ScoreSubmissionInfo> submitScoreWithResult(String rankingId, long score, String scoreTag) {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), "game.submitScoreImmediateTag",
                Utils.getSDKVersionCode(getContext()));
        ApiException checkResult = checkAccess();
        if (checkResult != null) {
            TaskCompletionSource<ScoreSubmissionInfo> source = new TaskCompletionSource<>();
            source.setException(checkResult);

            return source.getTask();
        }

        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq = attachBaseRequest(jsonReq);
            jsonReq.put("rankingId", rankingId);
            jsonReq.put("score", score);
            jsonReq.put("scoreTag", scoreTag);
        } catch (JSONException e) {
            HMSLog.e(TAG, "submitScoreWithResult tips create jsonReq failed, rankingId:" + lastFourChars(rankingId));
        }

        return doGameServiceBusiness(
                new RankingSubmitScoreNowApiCall("game.submitScoreImmediateTag", jsonReq.toString(), reportId));
    }
}
