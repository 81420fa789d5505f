/*
 * Tests the Huawei module through its public entry points, against HmsCore, AccountService,
 * BillingService and a GameBackend. Each test starts from reset services, a fresh HuaweiUtil and a
 * listener that records every callback as a string in events, so assertions compare event lists.
 * create runs onCreate before starting the backend on the addresses it read. login, payScreen and
 * nextScreen play the player's side of the sign-in and pay screens. waitFor lets answers from HTTP
 * threads land on the main looper before a check.
 */
package com.game.mix.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.game.mix.sdk.define.bean.GameMixData;
import com.game.mix.sdk.define.bean.GameMixPayData;
import com.game.mix.sdk.define.bean.GameMixUserData;
import com.game.mix.sdk.interfaces.GameMixListener;
import com.game.mix.sdk.standin.GameBackend;
import com.game.mix.sdk.utils.platform.ActivityTool;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.jos.AntiAddictionCallbackInstance;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.standin.AccountService;
import com.huawei.hms.standin.BillingService;
import com.huawei.hms.standin.HmsCore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The host's part: drives Huawei as the mixing SDK does, against the HMS Core and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HuaweiJobsTest {
    /**
     * Holds one string per listener callback, in arrival order, for example "login 1 <playerId>
     * <token>" or "pay 0 cancel".
     */
    private final List<String> events = new ArrayList<>();
    private GameBackend backend;
    private Activity activity;
    private Huawei huawei;

    @Before
    public void setUp() throws Exception {
        HmsCore.reset();
        // Clears the static HuaweiUtil instance, so a previous test's client or session cannot
        // carry over into this one.
        Field util = HuaweiUtil.class.getDeclaredField("mHuaweiUtil");
        util.setAccessible(true);
        util.set(null, null);
        Map<String, String> goods = new LinkedHashMap<>();
        // Each id becomes a product "<id> pack" priced 6.00 and a goods name "<id> goods"; for
        // example, "gem60 goods" pays for product gem60.
        for (String id : new String[] {"gem60", "gem300", "vip"}) {
            BillingService.INSTANCE.addProduct(id, id + " pack", "6.00");
            goods.put(id + " goods", id);
        }
        backend = new GameBackend(goods);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTool.setActivity(activity);
        huawei = new Huawei("phone");
        huawei.setGameMixListener(new GameMixListener() {
            @Override
            public void onLogout() {
                events.add("logout");
            }

            @Override
            public void onLogin(int status, GameMixUserData data) {
                events.add("login " + status + " " + data.getAccount() + " " + data.getToken());
            }

            @Override
            public void onPay(int status, String msg) {
                events.add("pay " + status + " " + msg);
            }
        });
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void create() throws Exception {
        huawei.onCreate(activity, 0);
        idle();
        // Started only after onCreate, because getProductList and callback are filled once the
        // config has been read.
        backend.start(HuaweiSdkConfig.getProductList, HuaweiSdkConfig.callback);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs main-looper work, including answers from HTTP threads, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds with a 20 ms sleep allow about five seconds before the test fails. Idling
        // before the check runs answers already posted, so a condition that is already met returns
        // without sleeping.
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    private ShadowActivity.IntentForResult nextScreen(int requestCode) throws InterruptedException {
        // Waits using peek so the started screen stays queued, then takes it; the request-code
        // check confirms which flow opened the screen.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, screen.requestCode);
        return screen;
    }

    private String login() throws Exception {
        huawei.login();
        Intent screen = nextScreen(HuaweiUtil.REQ_CODE_LOGIN).intent;
        // Sent straight to the module, because the plain Activity does not forward results; true
        // means the player accepts.
        huawei.onActivityResult(HuaweiUtil.REQ_CODE_LOGIN, Activity.RESULT_OK, AccountService.INSTANCE.signInScreenResult(screen, true));
        idle();
        // The player id that the listener should report, derived from the account the accepted
        // screen signed in.
        return HmsCore.playerId(HmsCore.account().getOpenId());
    }

    private Intent payScreen(String goods, String order) throws InterruptedException {
        huawei.pay(new GameMixPayData(goods, order));
        return nextScreen(HuaweiUtil.REQ_CODE_BUY).intent;
    }

    /** The first page of the signed-in account's unconsumed purchases. */
    private OwnedPurchasesResult owned() {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(0);
        // Asked of the IAP client directly rather than through the module, so the test sees what
        // is still unconsumed.
        Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(req);
        // The task completes on the main looper, so the looper is idled before the result is read.
        idle();
        return task.getResult();
    }

    private static Object util(String field) throws ReflectiveOperationException {
        Field f = HuaweiUtil.class.getDeclaredField(field);
        f.setAccessible(true);
        // Reads a private field of the current HuaweiUtil instance, such as "sessionId" or
        // "mClient".
        return f.get(HuaweiUtil.getInstance());
    }

    @Test
    public void onCreateReadsConfigInitsAndChecksUpdate() throws Exception {
        // A market version this high makes the update check show its dialog during onCreate.
        AccountService.INSTANCE.setMarketVersion(99);
        create();
        assertTrue(HuaweiSdkConfig.getProductList.startsWith("http://"));
        assertNotNull(AntiAddictionCallbackInstance.getInstance().getAntiAddictionCallback());
        assertTrue(AccountService.INSTANCE.isFloatWindowShown());
        assertNotNull(util("mClient"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Starting up on its own raises no listener callback.
        assertTrue(events.isEmpty());
    }

    @Test
    public void loginThroughSignInScreenThenSilently() throws Exception {
        create();
        String playerId = login();
        // A second login while the account is still signed in starts no screen and succeeds
        // silently.
        huawei.login();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(2, events.size());
        for (String event : events) {
            // Both logins report status 1, the signed-in player's id and a token of 64 lowercase
            // hex digits.
            assertTrue(event, event.matches("login 1 " + playerId + " [0-9a-f]{64}"));
        }
        assertNotNull(util("sessionId"));
    }

    @Test
    public void refusedOrUnreadableSignInFailsLogin() throws Exception {
        create();
        // The first login's success is events[0]; the three failures checked below follow it.
        login();
        huawei.login();
        HmsCore.signIn(null); // the account leaves the device before the player is fetched
        idle();
        huawei.login();
        Intent screen = nextScreen(HuaweiUtil.REQ_CODE_LOGIN).intent;
        // A refused screen and then an unreadable result each fail with status 0, a null account
        // and a null token.
        huawei.onActivityResult(HuaweiUtil.REQ_CODE_LOGIN, Activity.RESULT_CANCELED, AccountService.INSTANCE.signInScreenResult(screen, false));
        huawei.onActivityResult(HuaweiUtil.REQ_CODE_LOGIN, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "{not json"));
        idle();
        assertEquals(Arrays.asList("login 0 null null", "login 0 null null", "login 0 null null"), events.subList(1, 4));
    }

    @Test
    public void pauseEndsAndResumeBeginsSession() throws Exception {
        create();
        login();
        String first = (String) util("sessionId");
        // Pausing hides the float window and ends the current session.
        huawei.onPause(activity);
        idle();
        assertFalse(AccountService.INSTANCE.isFloatWindowShown());
        // A query made with the ended session's id; its outcome is checked only after the resume
        // and idle below.
        Task<?> closed = Games.getPlayersClient(activity).getPlayerExtraInfo(first);
        huawei.onResume(activity);
        idle();
        assertTrue(AccountService.INSTANCE.isFloatWindowShown());
        String second = (String) util("sessionId");
        // Resuming begins a new session with a new id.
        assertNotEquals(first, second);
        Task<?> open = Games.getPlayersClient(activity).getPlayerExtraInfo(second);
        idle();
        // The query for the ended session fails, while the query for the new session succeeds.
        assertTrue(!closed.isSuccessful() && open.isSuccessful());
    }

    @Test
    public void reportSavesRoleAsPlayerInfo() throws Exception {
        create();
        String playerId = login();
        // The three role values are saved as area, rank and role in the player info kept under the
        // player's id.
        huawei.report(new GameMixData("s7", "12", "Hero"));
        idle();
        JSONObject saved = AccountService.INSTANCE.savedPlayerInfo(playerId);
        assertEquals("s7/12/Hero", saved.getString("area") + "/" + saved.getString("rank") + "/" + saved.getString("role"));
    }

    @Test
    public void paidPurchaseIsDeliveredThenConsumed() throws Exception {
        create();
        login();
        Intent screen = payScreen("gem60 goods", "order1");
        // Marked paid before the result is read, so the pay screen answers with success.
        BillingService.INSTANCE.markPaid(screen);
        huawei.onActivityResult(HuaweiUtil.REQ_CODE_BUY, Activity.RESULT_OK, BillingService.INSTANCE.payScreenResult(screen));
        // An empty owned list shows that the module consumed the purchase after the backend
        // delivered it.
        waitFor(() -> owned().getInAppPurchaseDataList().isEmpty());
        assertEquals(Arrays.asList("order1"), backend.delivered());
        // Only the login event is present, so this success path adds no listener event.
        assertEquals(1, events.size());
    }

    @Test
    public void cancelledOwnedFailedUnknownAndUnreachablePaysFail() throws Exception {
        create();
        login();
        Intent screen = payScreen("gem60 goods", "order1");
        // The first pay is answered as cancelled, which gives "pay 0 cancel".
        huawei.onActivityResult(HuaweiUtil.REQ_CODE_BUY, Activity.RESULT_CANCELED, BillingService.INSTANCE.payScreenResult(screen));
        BillingService.INSTANCE.markPaid(screen); // paid, but the result never reached the game
        Intent again = payScreen("gem60 goods", "order2");
        // The product is still owned from order1, so this pay fails with "pay 0 fail"; the module
        // delivers the owned order1 purchase instead of order2.
        huawei.onActivityResult(HuaweiUtil.REQ_CODE_BUY, Activity.RESULT_OK, BillingService.INSTANCE.payScreenResult(again));
        waitFor(() -> owned().getInAppPurchaseDataList().isEmpty());
        assertEquals(Arrays.asList("order1"), backend.delivered());
        // An empty result intent fails with "fail", and a null intent with "data is null". Goods
        // the backend does not list fail with the order id as the message.
        huawei.onActivityResult(HuaweiUtil.REQ_CODE_BUY, Activity.RESULT_OK, BillingService.INSTANCE.payScreenResult(new Intent()));
        huawei.onActivityResult(HuaweiUtil.REQ_CODE_BUY, Activity.RESULT_OK, null);
        huawei.pay(new GameMixPayData("unknown goods", "order3"));
        waitFor(() -> events.size() == 6);
        // With the backend stopped, a pay for listed goods also fails and again reports its order
        // id.
        backend.stop();
        huawei.pay(new GameMixPayData("vip goods", "order4"));
        waitFor(() -> events.size() == 7);
        assertEquals(Arrays.asList("pay 0 cancel", "pay 0 fail", "pay 0 fail", "pay 0 data is null", "pay 0 order3",
            "pay 0 order4"), events.subList(1, 7));
    }

    @Test
    public void ownedPurchasesAreRedeliveredPageByPageAfterLogin() throws Exception {
        create();
        login();
        for (String id : new String[] {"gem60", "gem300", "vip"}) {
            // Each pay is marked paid, but its result never reaches the module, which leaves three
            // owned purchases.
            BillingService.INSTANCE.markPaid(payScreen(id + " goods", id + "-order"));
        }
        // Three purchases fill more than one page, so a continuation token is returned.
        assertNotNull(owned().getContinuationToken());
        // A later login makes the module go through the owned purchases page by page, delivering
        // and consuming each one.
        huawei.login();
        waitFor(() -> owned().getInAppPurchaseDataList().isEmpty());
        List<String> delivered = backend.delivered();
        // Sorted, so the check holds whatever order the deliveries took.
        delivered.sort(null);
        assertEquals(Arrays.asList("gem300-order", "gem60-order", "vip-order"), delivered);
    }

    @Test
    public void antiAddictionExitAndRefusedInitReachLogout() throws Exception {
        // A rest time of -1 makes init exit, and the module turns that exit into onLogout.
        AccountService.INSTANCE.setRestTime(-1, null);
        huawei.onCreate(activity, 0);
        idle();
        // A refused agreement on the second onCreate is the other exit path to onLogout.
        AccountService.INSTANCE.setAgreementRefused(true);
        huawei.onCreate(activity, 0);
        idle();
        assertEquals(Arrays.asList("logout", "logout"), events);
    }

    @Test
    public void exitAllowsTheGameToExit() {
        huawei.exit(exit -> events.add("exit " + exit));
        // exit answers synchronously, with no idle needed, and lets the game exit.
        assertEquals(Arrays.asList("exit true"), events);
    }
}
