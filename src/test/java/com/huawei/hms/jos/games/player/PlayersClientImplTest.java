/*
 * Walks the players client through one signed-in session in a single test. The client is refused
 * before sign-in; AccountService's sign-in screen result then signs in an account. After that come
 * the current player and cached id, the continue-play check, saving player info, and a begin/end
 * player event session. The done and failure helpers only idle the main looper and read the task,
 * without first asserting success or failure.
 */
package com.huawei.hms.jos.games.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.GamesStatusCodes;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.standin.AccountService;
import com.huawei.hms.standin.HmsCore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayersClientImplTest {
    private Activity activity;

    @Before
    public void setUp() {
        HmsCore.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static <T> T done(Task<T> task) {
        shadowOf(Looper.getMainLooper()).idle();
        return task.getResult();
    }

    private static int failure(Task<?> task) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((ApiException) task.getException()).getStatusCode();
    }

    @Test
    public void playersClientAnswersTheSignedInAccountsPlayerAndSessions() throws Exception {
        assertEquals(GamesStatusCodes.GAME_STATE_NOT_LOGIN, failure(Games.getPlayersClient(activity).getCurrentPlayer()));
        // Passing true to signInScreenResult signs in an account, which HmsCore.account() returns
        // on the next lines.
        AccountService.INSTANCE.signInScreenResult(new Intent().putExtra("packageName", "a.game"), true);
        PlayersClient client = Games.getPlayersClient(activity);
        // The expected player id is derived from the signed-in open id with HmsCore.playerId.
        String id = HmsCore.playerId(HmsCore.account().getOpenId());

        Player player = done(client.getCurrentPlayer());
        assertEquals(id, player.getPlayerId());
        // The player sign comes back 24 characters long.
        assertEquals(24, player.getPlayerSign().length());
        assertEquals(id, done(client.getGamePlayer(true)).getPlayerId());
        assertEquals(id, done(client.getCachePlayerId()));

        assertTrue(done(client.isAllowContinuePlayGames()));
        AccountService.INSTANCE.setRestTime(30, "rest");
        // After setRestTime(30, "rest"), the same check answers false.
        assertFalse(done(client.isAllowContinuePlayGames()));

        AppPlayerInfo info = new AppPlayerInfo();
        info.playerId = id;
        info.role = "mage";
        done(client.savePlayerInfo(info));
        // The saved info is read back from AccountService under the player's id.
        assertEquals("mage", AccountService.INSTANCE.savedPlayerInfo(id).getString("role"));
        info.playerId = "someone else";
        // Info for a player other than the signed-in one is refused with GAME_STATE_PARAM_ERROR.
        assertEquals(GamesStatusCodes.GAME_STATE_PARAM_ERROR, failure(client.savePlayerInfo(info)));

        // GAMEBEGIN answers with JSON whose transactionId serves as the session id for the
        // extra-info lookup and for GAMEEND.
        String session = new JSONObject(done(client.submitPlayerEvent(id, "e1", "GAMEBEGIN"))).getString("transactionId");
        PlayerExtraInfo extra = done(client.getPlayerExtraInfo(session));
        assertEquals(id, extra.getPlayerId());
        assertFalse(extra.getIsAdult());
        done(client.submitPlayerEvent(id, session, "GAMEEND"));
        // Once a session has ended, ending it again or asking its extra info both fail with
        // GAME_STATE_PARAM_ERROR.
        assertEquals(GamesStatusCodes.GAME_STATE_PARAM_ERROR, failure(client.submitPlayerEvent(id, session, "GAMEEND")));
        assertEquals(GamesStatusCodes.GAME_STATE_PARAM_ERROR, failure(client.getPlayerExtraInfo(session)));
    }
}
