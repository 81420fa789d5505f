/*
 * Tests HuaweiUtil directly, without the Huawei module. It covers sign-in through the screen and
 * silent paths, what init does with the agreement, rest time and anti-addiction exits, and when
 * the update dialog shows. The LoginCallback records failures as "failed" and successes as the
 * player id followed by whether the player sign is empty. init's exit runnable records "exit".
 */
package com.game.mix.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.game.mix.sdk.utils.platform.ActivityTool;
import com.huawei.hms.jos.AntiAddictionCallbackInstance;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.manager.InnerActivityManager;
import com.huawei.hms.standin.AccountService;
import com.huawei.hms.standin.HmsCore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HuaweiUtilAccountTest {
    private final List<String> events = new ArrayList<>();
    private final HuaweiUtil.LoginCallback login = new HuaweiUtil.LoginCallback() {
        @Override
        public void Failed(String msg) {
            events.add("failed");
        }

        @Override
        public void Success(Player player) {
            // For example, a player with a non-empty sign is recorded as its id followed by
            // "false".
            events.add(player.getPlayerId() + player.getPlayerSign().isEmpty());
        }
    };
    private final HuaweiUtil util = HuaweiUtil.getInstance();
    private final AccountService hms = AccountService.INSTANCE;
    private Activity activity;

    @Before
    public void setUp() {
        HmsCore.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTool.setActivity(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent signInScreen() {
        // Takes the screen that signIn started; the answer to it must be built from its intent.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void signInFallsBackToTheScreenThenSilentSignInAnswersTheAccount() {
        // With no account yet, signIn opens the screen, and the refused answer leaves no account
        // and reports "failed".
        util.signIn(activity, login);
        idle();
        util.handleSignInResult(activity, hms.signInScreenResult(signInScreen(), false), login);
        assertNull(HmsCore.account());

        util.signIn(activity, login);
        idle();
        // Accepted this time: the account is signed in, and SignInCenter keeps a HUAWEI ID with
        // the same open id.
        util.handleSignInResult(activity, hms.signInScreenResult(signInScreen(), true), login);
        idle();
        String openId = HmsCore.account().getOpenId();
        assertEquals(openId, SignInCenter.get().getAuthHuaweiId().getOpenId());
        String playerId = HmsCore.playerId(openId);

        // With the account present, the third signIn starts no screen and succeeds silently.
        util.signIn(activity, login);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Both successes carry a non-empty player sign.
        assertEquals(List.of("failed", playerId + false, playerId + false), events);
    }

    private void init() {
        util.init(activity, () -> events.add("exit"));
        idle();
    }

    @Test
    public void initRegistersTheGameAndStartsTheRestTimeCountdown() {
        hms.setRestTime(60, "Time for a rest soon");
        init();
        assertSame(activity, InnerActivityManager.get().getCurrentActivity());
        // Calling the registered anti-addiction callback directly records the first exit.
        AntiAddictionCallbackInstance.getInstance().getAntiAddictionCallback().onExit();
        assertTrue(hms.isFloatWindowShown());
        util.hideFloatWindowNewWay(activity);
        assertFalse(hms.isFloatWindowShown());
        assertEquals("Time for a rest soon", ShadowToast.getTextOfLatestToast());
        // At 59 seconds only that direct exit is recorded; the sixtieth second fires the
        // countdown's own exit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(List.of("exit"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("exit", "exit"), events);
    }

    @Test
    public void initRefusedWith7401OrRestTimeUnsupportedExits() {
        // With the agreement refused, init exits and never shows the float window.
        hms.setAgreementRefused(true);
        init();
        assertEquals(List.of("exit"), events);
        assertFalse(hms.isFloatWindowShown());

        hms.setAgreementRefused(false);
        hms.setRestTime(-1, null);
        // A rest time of -1 still leads to an exit, but only after init has shown the float
        // window.
        init();
        assertEquals(List.of("exit", "exit"), events);
        assertTrue(hms.isFloatWindowShown());
    }

    @Test
    public void updateCheckShowsTheDialogOnlyWhenTheMarketHasAHigherVersion() {
        init();
        // At the default market version, no dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        hms.setMarketVersion(7);
        init();
        // Market version 7 shows this message.
        assertEquals("Version 1.7 is available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
