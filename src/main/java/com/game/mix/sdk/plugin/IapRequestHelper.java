/*
 * Wraps the IapClient calls used for payments. Each public request method fills the matching
 * request object, starts the call and passes the returned Task to report. report routes success to
 * onSuccess and failure to onFail of the given IapApiCallback. startResolutionForResult opens the
 * screen a Status carries, such as a purchase intent's pay screen, under a request code that the
 * caller later matches in onActivityResult.
 */
package com.game.mix.sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

import java.util.List;

/**
 * Runs the IAP requests that HuaweiUtil needs and reports each outcome to an IapApiCallback.
 */
public class IapRequestHelper {
    /**
     * No instances are made; every member is static.
     */
    private IapRequestHelper() {
    }

    private static <T> void report(Task<T> task, final IapApiCallback<T> callback) {
        // Success and failure of the same task are routed to the two methods of the one callback.
        task.addOnSuccessListener(callback::onSuccess).addOnFailureListener(callback::onFail);
    }

    public static void isEnvReady(IapClient client, IapApiCallback<IsEnvReadyResult> callback) {
        report(client.isEnvReady(), callback);
    }

    public static void obtainOwnedPurchases(IapClient client, int priceType, String continuationToken,
            IapApiCallback<OwnedPurchasesResult> callback) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(priceType);
        // A null token asks for the first page of owned purchases; the token from a previous
        // page's result asks for the next one.
        req.setContinuationToken(continuationToken);
        report(client.obtainOwnedPurchases(req), callback);
    }

    public static void obtainProductInfo(IapClient client, List<String> productIds, int priceType,
            IapApiCallback<ProductInfoResult> callback) {
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(priceType);
        req.setProductIds(productIds);
        report(client.obtainProductInfo(req), callback);
    }

    public static void createPurchaseIntent(IapClient client, String productId, String developerPayload, int priceType,
            IapApiCallback<PurchaseIntentResult> callback) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setPriceType(priceType);
        // The payload comes back inside the purchase data, which is how an order id travels with
        // the payment.
        req.setDeveloperPayload(developerPayload);
        report(client.createPurchaseIntent(req), callback);
    }

    /** Starts the status's screen (e.g. the pay screen) for a result; a status without one is only logged. */
    public static void startResolutionForResult(Activity activity, Status status, int requestCode) {
        // A null status, or one without a screen, is only logged. The method returns nothing, so a
        // pay waiting on that screen gets no answer from here.
        if (status == null || !status.hasResolution()) {
            Log.i("IapRequestHelper", "no resolution to start: " + status);
            return;
        }
        status.startResolutionForResult(activity, requestCode);
    }
}
