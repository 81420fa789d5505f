/*
 * Checks the pay tasks against the in-process WebBillingService. Each pay task must turn its
 * request into an intent for the billing pay screen, and each query task must hand its answer to
 * the right listener. setUp empties HmsCore and the billing singleton and registers the one
 * product gem10. The query tests add listeners, call idle to run what the main looper has queued,
 * and then read the answers list in the order the listeners were called.
 */
package com.huawei.hms.support.api.paytask.fullsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.standin.HmsCore;
import com.huawei.hms.standin.WebBillingService;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.ProductDetailRequest;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.entity.pay.WithholdRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.ProductDetailResult;
import com.huawei.hms.support.api.pay.PurchaseInfoResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WebPayTasksTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final WebBillingService billing = WebBillingService.INSTANCE;
    /**
     * Collects whatever reaches any listener, success results and ApiExceptions alike, so a test
     * can see both which listener fired and in what order.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        HmsCore.reset();
        billing.reset();
        billing.addProduct("gem10", "10 gems", "6.00", "CNY");
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills each field that the intent checks below expect as an extra; the requestId is the order
     * id that later queries and markPaid refer to.
     */
    private PayReq payReq(String requestId) {
        PayReq req = new PayReq();
        req.productName = "100 coins";
        req.amount = "1.00";
        req.merchantId = "m1";
        req.applicationID = "app1";
        req.requestId = requestId;
        req.sdkChannel = 3;
        req.expireTime = "60";
        req.signatureAlgorithm = "SHA256WithRSA";
        return req;
    }

    @Test
    public void payTasksGiveTheIntentOfTheirRequest() {
        Intent intent = new PayTask(context, payReq("r1")).getPayIntent();
        assertEquals(WebBillingService.PayScreen.class.getName(), intent.getComponent().getClassName());
        assertEquals("100 coins", intent.getStringExtra("productName"));
        assertEquals("60", intent.getStringExtra("expireTime"));
        assertEquals(3, intent.getIntExtra("sdkChannel", 0));
        assertEquals("SHA256WithRSA", intent.getStringExtra("signatureAlgorithm"));

        ProductPayRequest product = new ProductPayRequest();
        product.productNo = "gem10";
        product.validTime = "30";
        intent = new ProductPayTask(context, product).getPayIntent();
        assertEquals("gem10", intent.getStringExtra("productNo"));
        assertEquals("30", intent.getStringExtra("validTime"));
        assertFalse(intent.hasExtra("signatureAlgorithm"));

        WithholdRequest withhold = new WithholdRequest();
        withhold.tradeType = "toSign";
        // An empty algorithm is left out of the intent, just as the unset one on the product
        // request above is.
        withhold.signatureAlgorithm = "";
        intent = new WithholdPayTask(context, withhold).getPayIntent();
        assertEquals("toSign", intent.getStringExtra("tradeType"));
        assertFalse(intent.hasExtra("signatureAlgorithm"));

        // A missing context or a missing request gives a null intent, and isValidField answers
        // false for an object that has no field of that name.
        assertNull(new PayTask(null, payReq("r1")).getPayIntent());
        assertNull(new ProductPayTask(context, null).getPayIntent());
        assertFalse(new PayTask(context, null).isValidField(new Object(), "signatureAlgorithm"));
    }

    @Test
    public void productDetailTaskHandsDetailsToListenersAddedLater() {
        ProductDetailRequest request = new ProductDetailRequest();
        request.merchantId = "m1";
        request.productNos = "gem10|gone";
        request.requestId = "q1";
        ProductDetailTask task = new ProductDetailTask(context, request);
        task.addOnSuccessListener(answers::add).addOnFailureListener(answers::add);
        // Adding the listeners calls neither of them; the answer is delivered only when idle runs
        // the main looper's queue.
        assertTrue(answers.isEmpty());
        idle();
        ProductDetailResult result = (ProductDetailResult) answers.get(0);
        assertEquals(0, result.getStatus().getStatusCode());
        assertEquals("q1", result.getRequestId());
        assertEquals("10 gems", result.getProductList().get(0).productName);
        assertEquals("6.00", result.getProductList().get(0).price);
        // Of the two numbers joined by a bar, gem10 is known from setUp and comes back with its
        // name and price, while gone is unknown and lands in the fail list.
        assertEquals("gone", result.getFailList().get(0).productNo);
        task.addOnSuccessListener(answers::add).addOnFailureListener(answers::add);
        // Listeners added after the answer arrived get the same result object without another
        // idle, so answers now holds it twice.
        assertEquals(List.of(result, result), answers);

        // With no context the task fails with PARAM_ERROR before any idle, and only the failure
        // listener runs, leaving three answers in all.
        new ProductDetailTask(null, request).addOnSuccessListener(answers::add).addOnFailureListener(answers::add);
        assertEquals(WebBillingService.PARAM_ERROR, ((ApiException) answers.get(2)).getStatusCode());
        assertEquals(3, answers.size());
    }

    @Test
    public void orderAndPurchaseInfoAreUnpaidUntilMarkedPaid() {
        // Opening the pay screen with the r1 intent makes r1 a known order: queried before
        // markPaid it comes back UNPAID, not NOT_FOUND as an unknown id does below.
        Robolectric.buildActivity(WebBillingService.PayScreen.class,
            new PayTask(context, payReq("r1")).getPayIntent()).create();
        new OrderResultTask(context, "m1", "r1").addOnSuccessListener(answers::add);
        new PurchaseInfoTask(context, "m1", "app1").addOnSuccessListener(answers::add);
        idle();
        // An unpaid order still reaches the success listener; UNPAID travels in the result's
        // status, not in an ApiException.
        assertEquals(WebBillingService.UNPAID, ((OrderResult) answers.get(0)).getStatus().getStatusCode());
        assertTrue(((PurchaseInfoResult) answers.get(1)).getPurchaseInfoList().isEmpty());

        billing.markPaid("m1", "r1");
        new OrderResultTask(context, "m1", "r1").addOnSuccessListener(answers::add);
        new PurchaseInfoTask(context, "m1", "app1").addOnSuccessListener(answers::add);
        idle();
        assertEquals(0, ((OrderResult) answers.get(2)).getStatus().getStatusCode());
        PurchaseInfoResult info = (PurchaseInfoResult) answers.get(3);
        // The purchase shows up only after markPaid and carries the requestId and the 1.00 amount
        // set in payReq.
        assertEquals("r1", info.getPurchaseInfoList().get(0).requestId);
        assertEquals("1.00", info.getPurchaseInfoList().get(0).amount);
    }

    @Test
    public void failureAnswerReachesTheFailureListenerWithItsCode() {
        new OrderResultTask(context, "m1", "unknown").addOnSuccessListener(answers::add)
            .addOnFailureListener(answers::add);
        new PurchaseInfoTask(context, "m1", null).addOnFailureListener(answers::add);
        idle();
        // The success listener for the unknown order never runs, so index 0 holds its
        // ApiException; a null application id gives PARAM_ERROR.
        assertEquals(WebBillingService.NOT_FOUND, ((ApiException) answers.get(0)).getStatusCode());
        assertEquals(WebBillingService.PARAM_ERROR, ((ApiException) answers.get(1)).getStatusCode());
    }
}
