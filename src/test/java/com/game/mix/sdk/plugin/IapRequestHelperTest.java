/*
 * Tests IapRequestHelper against BillingService, with account open1 signed in and products a, b
 * and c on sale. Outcome collects whichever callback fires, and done idles the main looper so the
 * task's listeners run first. openPayScreen, buy, consume and owned chain the helper's calls into
 * the player's steps: create a purchase intent, open its pay screen, mark it paid, read the
 * result, and consume or list owned purchases.
 */
package com.game.mix.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.standin.BillingService;
import com.huawei.hms.standin.HmsCore;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IapRequestHelperTest {
    private static final BillingService BILLING = BillingService.INSTANCE;
    private Activity activity;
    private IapClient client;

    @Before
    public void setUp() {
        HmsCore.reset();
        HmsCore.signIn(new AuthHuaweiId("open1", "union1", "Ann"));
        for (String id : new String[] {"a", "b", "c"}) {
            BILLING.addProduct(id, "product " + id, "1.00");
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        client = Iap.getIapClient(activity);
    }

    /**
     * Holds the last success or failure; the other field stays null.
     */
    private static class Outcome<T> implements IapApiCallback<T> {
        T result;
        Exception failure;

        @Override
        public void onSuccess(T t) {
            result = t;
        }

        @Override
        public void onFail(Exception exc) {
            failure = exc;
        }

        Outcome<T> done() {
            // Listeners run on the main looper, so nothing is recorded until this idle.
            shadowOf(Looper.getMainLooper()).idle();
            return this;
        }
    }

    /** Creates the purchase intent and starts the pay screen; answers the intent it started. */
    private Intent openPayScreen(String productId, String payload) {
        Outcome<PurchaseIntentResult> created = new Outcome<>();
        IapRequestHelper.createPurchaseIntent(client, productId, payload, 0, created);
        // The intent's status carries the pay screen, which must be started under REQ_CODE_BUY so
        // its result can be matched.
        IapRequestHelper.startResolutionForResult(activity, created.done().result.getStatus(), HuaweiUtil.REQ_CODE_BUY);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HuaweiUtil.REQ_CODE_BUY, started.requestCode);
        return started.intent;
    }

    private String buy(String productId) {
        Intent pay = openPayScreen(productId, "order-" + productId);
        BILLING.markPaid(pay);
        // The purchase is marked paid first, so the result holds the purchase data JSON string
        // that buy returns.
        return client.parsePurchaseResultInfoFromIntent(BILLING.payScreenResult(pay)).getInAppPurchaseData();
    }

    private int consume(String token) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(token);
        Task<?> task = client.consumeOwnedPurchase(req);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns 0 on success, otherwise the IapApiException status code, for example
        // ORDER_PRODUCT_CONSUMED for a token that was already consumed.
        return task.isSuccessful() ? 0 : ((IapApiException) task.getException()).getStatusCode();
    }

    private OwnedPurchasesResult owned(String continuationToken) {
        Outcome<OwnedPurchasesResult> page = new Outcome<>();
        IapRequestHelper.obtainOwnedPurchases(client, 0, continuationToken, page);
        return page.done().result;
    }

    @Test
    public void payScreenAnswersUnpaidUntilMarkedPaidThenPurchaseIsOwnedUntilConsumed() throws Exception {
        Intent pay = openPayScreen("a", "order-7");
        // While unpaid, the same pay screen answers with a cancellation.
        assertEquals(OrderStatusCode.ORDER_STATE_CANCEL, client.parsePurchaseResultInfoFromIntent(BILLING.payScreenResult(pay)).getReturnCode());
        BILLING.markPaid(pay);
        PurchaseResultInfo paid = client.parsePurchaseResultInfoFromIntent(BILLING.payScreenResult(pay));
        assertEquals(OrderStatusCode.ORDER_STATE_SUCCESS, paid.getReturnCode());
        // The purchase data verifies against its signature and carries purchase state 0 and the
        // payload order-7.
        assertTrue(BILLING.verify(paid.getInAppPurchaseData(), paid.getInAppDataSignature()));
        InAppPurchaseData data = new InAppPurchaseData(paid.getInAppPurchaseData());
        assertEquals(0, data.getPurchaseState());
        assertEquals("order-7", data.getDeveloperPayload());
        // While owned and unconsumed, a second pay screen for the product answers "owned".
        assertEquals(OrderStatusCode.ORDER_PRODUCT_OWNED, client.parsePurchaseResultInfoFromIntent(BILLING.payScreenResult(openPayScreen("a", null)))
            .getReturnCode());
        // One purchase is owned until it is consumed; consuming it empties the list, and a second
        // consume reports it as already consumed.
        assertEquals(1, owned(null).getInAppPurchaseDataList().size());
        assertEquals(0, consume(data.getPurchaseToken()));
        assertEquals(0, owned(null).getInAppPurchaseDataList().size());
        assertEquals(OrderStatusCode.ORDER_PRODUCT_CONSUMED, consume(data.getPurchaseToken()));
    }

    @Test
    public void consumeOfAnUnknownTokenFails() {
        // A token that was never issued gets the same already-consumed code.
        assertEquals(OrderStatusCode.ORDER_PRODUCT_CONSUMED, consume("no-such-token"));
    }

    @Test
    public void ownedPurchasesComeTwoPerPageWithAContinuationToken() {
        // Three purchases at two per page: page one holds two, starting with the first one bought,
        // and page two holds the third with no further token.
        String first = buy("a");
        buy("b");
        String third = buy("c");
        OwnedPurchasesResult page1 = owned(null);
        assertEquals(2, page1.getInAppPurchaseDataList().size());
        assertEquals(first, page1.getInAppPurchaseDataList().get(0));
        OwnedPurchasesResult page2 = owned(page1.getContinuationToken());
        assertEquals(Collections.singletonList(third), page2.getInAppPurchaseDataList());
        assertNull(page2.getContinuationToken());
    }

    @Test
    public void failedCallReachesOnFail() {
        // After signing out, even isEnvReady fails, and the failure reaches onFail with
        // ORDER_HWID_NOT_LOGIN.
        HmsCore.signIn(null);
        Outcome<IsEnvReadyResult> ready = new Outcome<>();
        IapRequestHelper.isEnvReady(client, ready);
        assertEquals(OrderStatusCode.ORDER_HWID_NOT_LOGIN, ((IapApiException) ready.done().failure).getStatusCode());
    }
}
