/*
 * Exercises the in-app purchase client against HmsCore and BillingService state that is rebuilt
 * before each test. Setup registers one product and builds the client on a Robolectric activity.
 * Each call's task is read only after the main looper has been drained. Sign-in decides whether
 * the environment and sandbox checks pass, and requests for unknown product ids are either
 * filtered out or failed. The pending-purchase flag is read at the moment a request object is
 * created.
 */
package com.huawei.hms.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.standin.BillingService;
import com.huawei.hms.standin.HmsCore;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.utils.JsonUtil;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IapClientTest {
    private IapClient client;

    @Before
    public void setUp() {
        // Reset comes first so that sign-in or products left by another test do not carry over;
        // gem10 is then added as the only product these tests rely on.
        HmsCore.reset();
        BillingService.INSTANCE.addProduct("gem10", "10 gems", "6.00");
        client = Iap.getIapClient(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Idling the main looper runs the work the client queued there, so the task must be complete
     * before anyone reads its outcome.
     */
    static <T> Task<T> done(Task<T> task) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isComplete());
        return task;
    }

    /**
     * The cast means a failure with any exception type other than IapApiException breaks the test
     * with a ClassCastException instead of returning a code.
     */
    static int failure(Task<?> task) {
        assertFalse(done(task).isSuccessful());
        return ((IapApiException) task.getException()).getStatusCode();
    }

    private ProductInfoReq productReq(String... ids) {
        ProductInfoReq req = new ProductInfoReq();
        req.setProductIds(Arrays.asList(ids));
        return req;
    }

    @Test
    public void productInfoAndSandboxCheckComeFromTheBillingStandIn() {
        HmsCore.signIn(new AuthHuaweiId("open1", "union1", "Ann"));
        // "gone" was never added, so it is dropped and only gem10 comes back; the call still
        // succeeds with one entry.
        List<ProductInfo> products = done(client.obtainProductInfo(productReq("gem10", "gone"))).getResult()
            .getProductInfoList();
        assertEquals(1, products.size());
        assertEquals("10 gems", products.get(0).getProductName());
        assertEquals("6.00", products.get(0).getPrice());
        assertTrue(done(client.isSandboxActivated(new IsSandboxActivatedReq())).isSuccessful());
    }

    @Test
    public void nonZeroStatusFailsTheCallWithIapApiException() {
        // Before any sign-in, both checks fail with ORDER_HWID_NOT_LOGIN.
        assertEquals(OrderStatusCode.ORDER_HWID_NOT_LOGIN, failure(client.isEnvReady()));
        assertEquals(OrderStatusCode.ORDER_HWID_NOT_LOGIN, failure(client.isSandboxActivated(new IsSandboxActivatedReq())));
        HmsCore.signIn(new AuthHuaweiId("open1", "union1", "Ann"));
        assertTrue(done(client.isEnvReady()).isSuccessful());
        // When none of the requested ids exist, the whole call fails with
        // ORDER_STATE_PRODUCT_INVALID, unlike the mixed request in the previous test.
        assertEquals(OrderStatusCode.ORDER_STATE_PRODUCT_INVALID, failure(client.obtainProductInfo(productReq("gone"))));
    }

    @Test
    public void pendingPurchaseSettingIsCapturedByNewRequests() throws Exception {
        // Built while the setting is still off, so this request keeps false after the setting is
        // turned on; only requests created afterwards serialize true.
        PurchaseIntentReq before = new PurchaseIntentReq();
        PendingPurchaseSettings.setEnabled(true);
        try {
            assertTrue(new JSONObject(JsonUtil.createJsonString(new PurchaseIntentReq()))
                .getBoolean("enablePendingPurchases"));
            assertFalse(new JSONObject(JsonUtil.createJsonString(before)).getBoolean("enablePendingPurchases"));
        } finally {
            // The setting is static and shared, so it is turned off again in finally to keep it
            // from leaking into later tests.
            PendingPurchaseSettings.setEnabled(false);
        }
    }
}
