/*
 * Tests the games client for a signed-in player, reusing ArchivesClientImplTest's result and
 * failure helpers. cancelGameService ends the sign-in, and the second call then fails. getAppId
 * and setPopupsPosition complete off the main thread, so they are polled before being read.
 */
package com.huawei.hms.jos.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.standin.HmsCore;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamesClientImplTest {
    private GamesClient games;

    @Before
    public void setUp() {
        HmsCore.reset();
        HmsCore.signIn(new AuthHuaweiId("open-a", "union-a", "Ann"));
        games = Games.getGamesClient(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds; the looper idle inside result does not
     * wait for work on other threads.
     */
    private static <T> T background(Task<T> task) throws InterruptedException {
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            Thread.sleep(10);
        }
        return ArchivesClientImplTest.result(task);
    }

    @Test
    public void cancelGameServiceEndsTheSignIn() {
        assertTrue(ArchivesClientImplTest.result(games.cancelGameService()));
        assertNull(HmsCore.account());
        // With the account now null, a second cancel fails with GAME_STATE_NOT_LOGIN.
        assertEquals(GamesStatusCodes.GAME_STATE_NOT_LOGIN, ArchivesClientImplTest.failure(games.cancelGameService()));
    }

    @Test
    public void appIdComesFromTheManifestAndPopupsPositionCompletesEmpty() throws InterruptedException {
        assertEquals("10086000", background(games.getAppId()));
        // setPopupsPosition completes successfully with a null result.
        assertNull(background(games.setPopupsPosition(1)));
    }
}
