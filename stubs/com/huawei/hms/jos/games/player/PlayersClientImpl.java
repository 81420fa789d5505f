// Stand-in for the HMS game SDK's PlayersClientImpl: player queries and events through HMS Core.
package com.huawei.hms.jos.games.player;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.GamesBaseClientImpl;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class PlayersClientImpl extends GamesBaseClientImpl implements PlayersClient {
    public PlayersClientImpl(Activity activity, AuthHuaweiId authHuaweiId) {
        super(activity, authHuaweiId);
    }

    private static <T> Task<T> pending() {
        return new TaskCompletionSource<T>().getTask();
    }

    @Override
    public Task<String> getCachePlayerId() {
        return pending();
    }

    @Override
    public Task<Player> getCurrentPlayer() {
        return pending();
    }

    @Override
    public Task<Player> getGamePlayer() {
        return pending();
    }

    @Override
    public Task<Player> getGamePlayer(boolean forceToLogin) {
        return pending();
    }

    @Override
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String extraInfoParaStr) {
        return pending();
    }

    @Override
    public Task<Boolean> isAllowContinuePlayGames() {
        return pending();
    }

    @Override
    public Task<Void> savePlayerInfo(AppPlayerInfo appPlayerInfo) {
        return pending();
    }

    @Override
    public void setGameTrialProcess(GameTrialProcess gameTrialProcess) {
    }

    @Override
    public Task<String> submitPlayerEvent(String playerId, String eventId) {
        return pending();
    }

    @Override
    public Task<String> submitPlayerEvent(String playerId, String eventId, String extroInfo) {
        return pending();
    }
}
