/*
 * Declares the player operations of the games client. Every method returns a Task for asynchronous
 * completion except setGameTrialProcess, which is void and takes a callback. The getGamePlayer
 * overloads differ by a login flag, and the submitPlayerEvent overloads differ by an extra info
 * string.
 */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.HuaweiApiInterface;
import com.huawei.hms.jos.games.player.GameTrialProcess;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;

public interface PlayersClient extends HuaweiApiInterface {
    Task<String> getCachePlayerId();

    Task<Player> getCurrentPlayer();

    Task<Player> getGamePlayer();

    Task<Player> getGamePlayer(boolean forceToLogin);

    Task<PlayerExtraInfo> getPlayerExtraInfo(String extraInfoParaStr);

    Task<Boolean> isAllowContinuePlayGames();

    Task<Void> savePlayerInfo(AppPlayerInfo appPlayerInfo);

    void setGameTrialProcess(GameTrialProcess gameTrialProcessCallBackInter);

    Task<String> submitPlayerEvent(String playerId, String eventId);

    Task<String> submitPlayerEvent(String playerId, String eventId, String extroInfo);
}
