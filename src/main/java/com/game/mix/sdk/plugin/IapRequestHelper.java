package com.game.mix.sdk.plugin;

import android.app.Activity;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

import java.util.List;

/**
 * Runs the IAP requests that HuaweiUtil needs and reports each outcome to an IapApiCallback.
 */
public class IapRequestHelper {
    private IapRequestHelper() {
    }

    public static void isEnvReady(IapClient client, IapApiCallback<IsEnvReadyResult> callback) {
    }

    public static void obtainOwnedPurchases(IapClient client, int priceType, String continuationToken,
            IapApiCallback<OwnedPurchasesResult> callback) {
    }

    public static void obtainProductInfo(IapClient client, List<String> productIds, int priceType,
            IapApiCallback<ProductInfoResult> callback) {
    }

    public static void createPurchaseIntent(IapClient client, String productId, String developerPayload, int priceType,
            IapApiCallback<PurchaseIntentResult> callback) {
    }

    public static void startResolutionForResult(Activity activity, Status status, int requestCode) {
    }
}
