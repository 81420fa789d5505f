// Stand-in for the HMS game SDK's PlayersClientImpl: player queries and events through HMS Core.
package com.huawei.hms.jos.games.player;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.jos.games.GamesBaseClientImpl;
import com.huawei.hms.jos.games.GetGameRestTimeInfoTaskApiCall;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.util.Utils;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayersClientImpl extends GamesBaseClientImpl implements PlayersClient {
    public PlayersClientImpl(Activity activity, AuthHuaweiId authHuaweiId) {
        super(activity, authHuaweiId);
    }

    private interface Parser<T> {
        T parse(String body) throws JSONException;
    }

    private <T> Task<T> call(String uri, JSONObject request, final Parser<T> parser) {
        String reportId = HiAnalyticsClient.reportEntry(getContext(), uri, Utils.getSDKVersionCode(getContext()));
        return doGameServiceBusiness(new JosBaseApiCall<GameHmsClient, T>(uri, attachBaseRequest(request).toString(), reportId) {
            @Override
            protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<T> source) {
                try {
                    source.setResult(parser.parse(body));
                } catch (JSONException e) {
                    doCommonFailed(source);
                }
            }
        });
    }

    private <T> Task<T> checked(String uri, JSONObject request, Parser<T> parser) {
        ApiException denied = checkAccess();
        return denied == null ? call(uri, request, parser) : failed(denied);
    }

    private static <T> Task<T> failed(Exception exception) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(exception);
        return source.getTask();
    }

    private static JSONObject json(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new JSONObject(map);
    }

    @Override
    public Task<String> getCachePlayerId() {
        return checked("game.getCachePlayerId", new JSONObject(), body -> body);
    }

    @Override
    public Task<Player> getCurrentPlayer() {
        return checked("game.getCurrentPlayer", new JSONObject(), Player::new);
    }

    @Override
    public Task<Player> getGamePlayer() {
        return getGamePlayer(false);
    }

    @Override
    public Task<Player> getGamePlayer(boolean forceToLogin) {
        return checked("game.getGamePlayer", new JSONObject(), Player::new);
    }

    @Override
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String extraInfoParaStr) {
        return checked("game.getPlayerExtraInfo", json("transactionId", extraInfoParaStr), PlayerExtraInfo::new);
    }

    @Override
    public Task<Boolean> isAllowContinuePlayGames() {
        ApiException denied = checkAccess();
        if (denied != null) {
            return failed(denied);
        }
        String request = attachBaseRequest(new JSONObject()).toString();
        return doGameServiceBusiness(new GetGameRestTimeInfoTaskApiCall("game.getGameRestTimeInfo", request, null));
    }

    @Override
    public Task<Void> savePlayerInfo(AppPlayerInfo info) {
        return checked("game.savePlayerInfo", json("area", info.area, "rank", info.rank, "role", info.role,
            "sociaty", info.sociaty, "playerId", info.playerId), body -> null);
    }

    @Override
    public void setGameTrialProcess(GameTrialProcess gameTrialProcess) {
        GameTrialService.getInstance().setGameTrialProcess(gameTrialProcess);
    }

    @Override
    public Task<String> submitPlayerEvent(String playerId, String eventId) {
        return submitPlayerEvent(playerId, eventId, null);
    }

    @Override
    public Task<String> submitPlayerEvent(String playerId, String eventId, String extroInfo) {
        return checked("game.submitPlayerEvent", json("playerId", playerId, "eventId", eventId, "eventType", extroInfo),
            body -> body);
    }
}
