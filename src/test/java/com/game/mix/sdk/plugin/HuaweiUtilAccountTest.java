package com.game.mix.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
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
        public void Failed(String str) {
            events.add("failed");
        }

        @Override
        public void Success(Player player) {
            events.add(player.getPlayerId() + "/" + player.getPlayerSign().isEmpty() + "/" + player.getSignTs().isEmpty());
        }
    };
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
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AccountService.SIGN_IN_ACTION, screen.getAction());
        return screen;
    }

    @Test
    public void signInFallsBackToTheScreenThenSilentSignInAnswersTheAccount() {
        HuaweiUtil.getInstance().signIn(activity, login);
        idle();
        Intent refused = AccountService.INSTANCE.signInScreenResult(signInScreen(), false);
        HuaweiUtil.getInstance().handleSignInResult(activity, refused, login);
        assertNull(HmsCore.account());

        HuaweiUtil.getInstance().signIn(activity, login);
        idle();
        HuaweiUtil.getInstance().handleSignInResult(activity, AccountService.INSTANCE.signInScreenResult(signInScreen(), true), login);
        idle();
        String player = HmsCore.playerId(HmsCore.account().getOpenId());
        assertEquals(HmsCore.account().getOpenId(), SignInCenter.get().getAuthHuaweiId().getOpenId());

        HuaweiUtil.getInstance().signIn(activity, login);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of("failed", player + "/false/false", player + "/false/false"), events);
    }

    private void init() {
        HuaweiUtil.getInstance().init(activity, () -> events.add("exit"));
        idle();
    }

    @Test
    public void initRegistersTheGameAndStartsTheRestTimeCountdown() {
        AccountService.INSTANCE.setRestTime(60, "Time for a rest soon");
        init();
        assertSame(activity, InnerActivityManager.get().getCurrentActivity());
        AntiAddictionCallbackInstance.getInstance().getAntiAddictionCallback().onExit();
        assertTrue(AccountService.INSTANCE.isFloatWindowShown());
        HuaweiUtil.getInstance().hideFloatWindowNewWay(activity);
        assertFalse(AccountService.INSTANCE.isFloatWindowShown());
        assertEquals("Time for a rest soon", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(List.of("exit"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("exit", "exit"), events);
    }

    @Test
    public void initRefusedWith7401OrRestTimeUnsupportedExits() {
        AccountService.INSTANCE.setAgreementRefused(true);
        init();
        assertEquals(List.of("exit"), events);
        assertFalse(AccountService.INSTANCE.isFloatWindowShown());

        AccountService.INSTANCE.setAgreementRefused(false);
        AccountService.INSTANCE.setRestTime(-1, null);
        init();
        assertEquals(List.of("exit", "exit"), events);
        assertTrue(AccountService.INSTANCE.isFloatWindowShown());
    }

    @Test
    public void updateCheckShowsTheDialogOnlyWhenTheMarketHasAHigherVersion() {
        init();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AccountService.INSTANCE.setMarketVersion(7);
        init();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version 1.7 is available.", shadowOf(dialog).getMessage().toString());
    }
}
