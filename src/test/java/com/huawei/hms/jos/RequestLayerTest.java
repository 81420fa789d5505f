/*
 * Tests the plumbing that the clients share. It covers how a TaskCompletionSource completes and
 * delivers to its listeners, how background calls run, and how an API call's onResponse maps
 * status codes and response bodies onto task outcomes. It also covers the base client's access
 * check and request fields, JSON mapping of entities, and small utilities. Each test starts from
 * HmsCore.reset() and a fresh Robolectric activity.
 */
package com.huawei.hms.jos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.iap.entity.ProductInfoResp;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.jos.games.GamesBaseClientImpl;
import com.huawei.hms.jos.games.GamesStatusCodes;
import com.huawei.hms.jos.games.GetGameRestTimeInfoTaskApiCall;
import com.huawei.hms.jos.games.ranking.RankingsClientImpl;
import com.huawei.hms.jos.util.Utils;
import com.huawei.hms.standin.HmsCore;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.utils.Checker;
import com.huawei.hms.utils.HEX;
import com.huawei.hms.utils.JsonUtil;
import com.huawei.hms.utils.SHA256;
import com.huawei.hms.utils.Util;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
    private Activity activity;

    @Before
    public void setUp() {
        HmsCore.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Both listeners write into one list, so a success result or a failure exception shows up in
     * the order it is delivered; the list stays empty until the listeners actually run.
     */
    private static <T> List<Object> outcomes(Task<T> task) {
        List<Object> seen = new ArrayList<>();
        task.addOnSuccessListener(seen::add).addOnFailureListener(seen::add);
        return seen;
    }

    @Test
    public void taskCompletesOnceAndTellsEarlyAndLateListenersOnTheMainThread() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        List<Object> early = outcomes(source.getTask());
        // The first completion wins: setResult returns true, and the later setException returns
        // false and leaves the task successful with "first".
        assertTrue(source.setResult("first"));
        assertFalse(source.setException(new Exception("second")));
        // This listener is added after completion and still receives the result, once the looper
        // runs.
        List<Object> late = outcomes(source.getTask());
        // Listeners are not called synchronously but queued on the main looper, so neither list
        // has anything until the idle on the next line.
        assertTrue(early.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first"), early);
        assertEquals(List.of("first"), late);
        assertTrue(source.getTask().isSuccessful());
    }

    @Test
    public void callInBackgroundRunsOffTheMainThread() throws Exception {
        // The callable reports whether it ran on a thread other than the main one, which the
        // assertion below requires.
        Task<Boolean> offMain = Tasks.callInBackground(() -> Looper.myLooper() != Looper.getMainLooper());
        Task<Void> failing = Tasks.callInBackground(() -> {
            throw new IllegalStateException("boom");
        });
        // Polls at most 200 times at 10 ms, about two seconds. Both tasks finish on another
        // thread, which idling the main looper would not wait for.
        for (int i = 0; i < 200 && !(offMain.isComplete() && failing.isComplete()); i++) {
            Thread.sleep(10);
        }
        assertTrue(offMain.getResult());
        // An exception thrown by the callable becomes the task's exception with its message kept.
        assertEquals("boom", failing.getException().getMessage());
    }

    @Test
    public void answersReachSuccessFailedOrCommonFailedWithTheirCodes() {
        GetGameRestTimeInfoTaskApiCall call = new GetGameRestTimeInfoTaskApiCall("game.getGameRestTime", "{}", "id");
        TaskCompletionSource<Boolean> ok = new TaskCompletionSource<>();
        // A zero status with a readable body completes the task with true for this body.
        call.onResponse(new ResponseErrorCode(0, 0, "ok"), "{\"periodic\":0}", ok);
        assertTrue(ok.getTask().getResult());
        TaskCompletionSource<Boolean> failed = new TaskCompletionSource<>();
        // A nonzero status fails the task with an ApiException carrying the second
        // ResponseErrorCode argument; the null body is not read.
        call.onResponse(new ResponseErrorCode(1, GamesStatusCodes.GAME_STATE_NETWORK_ERROR, "network"), null, failed);
        assertEquals(GamesStatusCodes.GAME_STATE_NETWORK_ERROR, ((ApiException) failed.getTask().getException()).getStatusCode());
        TaskCompletionSource<Boolean> unreadable = new TaskCompletionSource<>();
        // A zero status does not guarantee success: a body that cannot be parsed fails the task
        // with GAME_STATE_ERROR.
        call.onResponse(new ResponseErrorCode(0, 0, "ok"), "not json", unreadable);
        assertEquals(GamesStatusCodes.GAME_STATE_ERROR, ((ApiException) unreadable.getTask().getException()).getStatusCode());
    }

    @Test
    public void clientRefusesAccessWithoutSignInAndSendsCallsToHmsCore() {
        // Built with a null account before any sign-in; its refusal with GAME_STATE_NOT_LOGIN is
        // checked after the looper idles.
        Task<Integer> refused = new RankingsClientImpl(activity, null).getRankingSwitchStatus();
        AuthHuaweiId account = new AuthHuaweiId("open1", "union1", "Ann");
        HmsCore.signIn(account);
        // An anonymous subclass lets the test call the base client's helpers from inside a client
        // bound to a signed-in account.
        Task<Boolean> unknown = new GamesBaseClientImpl(activity, account) {
            Task<Boolean> send() {
                JSONObject request = new JSONObject();
                // attachBaseRequest writes appId and openId into the same object it returns rather
                // than into a new one.
                assertSame(request, attachBaseRequest(request));
                assertEquals("10086000", request.optString("appId"));
                assertEquals("open1", request.optString("openId"));
                // A null from checkAccess means access is allowed for the signed-in account.
                assertNull(checkAccess());
                // The unknown API name is expected to fail with 907135000, asserted after the idle
                // below.
                return doGameServiceBusiness(new GetGameRestTimeInfoTaskApiCall("game.noSuchApi", "{}", "id"));
            }
        }.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GamesStatusCodes.GAME_STATE_NOT_LOGIN, ((ApiException) refused.getException()).getStatusCode());
        assertEquals(907135000, ((ApiException) unknown.getException()).getStatusCode());
    }

    @Test
    public void jsonUtilFillsPackedFieldsAndListsAndRefusesMalformedJson() {
        // jsonToEntity fills both plain fields and a list of nested entities from the JSON.
        ProductInfoResp resp = JsonUtil.jsonToEntity(
            "{\"returnCode\":3,\"errMsg\":\"e\",\"productInfoList\":[{\"productId\":\"gem\"}]}", new ProductInfoResp());
        assertEquals(3, resp.getReturnCode());
        assertEquals("gem", resp.getProductInfoList().get(0).getProductId());
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId("gem");
        req.setPriceType(2);
        // A round trip through createJsonString and jsonToEntity keeps the product id and price
        // type.
        PurchaseIntentReq copy = JsonUtil.jsonToEntity(JsonUtil.createJsonString(req), new PurchaseIntentReq());
        assertEquals("gem", copy.getProductId());
        assertEquals(2, copy.getPriceType());
        try {
            // Malformed JSON must throw IllegalArgumentException; fail() catches the case where it
            // returns normally.
            JsonUtil.jsonToEntity("{oops", new ProductInfoResp());
            fail();
        } catch (IllegalArgumentException expected) {
            // malformed JSON is refused
        }
    }

    @Test
    public void utilitiesDigestEncodeCheckAndReadTheApp() {
        byte[] digest = SHA256.digest("abc".getBytes(StandardCharsets.UTF_8));
        // The boolean selects lowercase hex when true and uppercase when false, as the next line
        // shows with the same first four bytes.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", HEX.encodeHexString(digest, true));
        assertEquals("BA7816BF", HEX.encodeHexString(new byte[] {(byte) 0xba, 0x78, 0x16, (byte) 0xbf}, false));
        try {
            Checker.checkNonNull(null);
            fail();
        } catch (NullPointerException expected) {
            // null is refused
        }
        assertEquals("10086000", Util.getAppId(activity));
        // Two identical reportEntry calls must yield different values.
        assertNotEquals(HiAnalyticsClient.reportEntry(activity, "a", 1), HiAnalyticsClient.reportEntry(activity, "a", 1));
        // Returns null until a package named HMS_PACKAGE_NAME is installed in the shadow package
        // manager, then returns that name.
        assertNull(Utils.getHMSPackageName(activity));
        PackageInfo hms = new PackageInfo();
        hms.packageName = Utils.HMS_PACKAGE_NAME;
        shadowOf(activity.getPackageManager()).installPackage(hms);
        assertEquals(Utils.HMS_PACKAGE_NAME, Utils.getHMSPackageName(activity));
    }
}
