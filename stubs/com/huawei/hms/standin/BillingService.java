// Stand-in for HMS Core's billing part (see HmsCore): the IAP calls over a product catalogue, the
// pay screen (unpaid until a test's own markPaid), and the purchases each account owns, signed with
// the billing key (SHA256withRSA).
package com.huawei.hms.standin;

import android.content.Intent;

import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillingService implements HmsCore.Service {
    public static final BillingService INSTANCE = new BillingService();
    private static final int PAGE_SIZE = 2;

    private final KeyPair keys;
    private final Map<String, JSONObject> catalogue = new LinkedHashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    /** Purchases by token, in the order they were paid. */
    private final Map<String, Purchase> purchases = new LinkedHashMap<>();
    private long sequence;

    private static final class Order {
        final String openId;
        final JSONObject request;
        Purchase purchase;

        Order(String openId, JSONObject request) {
            this.openId = openId;
            this.request = request;
        }
    }

    private static final class Purchase {
        final long seq;
        final String openId;
        final String productId;
        final int kind;
        final String data;
        final String signature;
        boolean consumed;

        Purchase(long seq, String openId, String productId, int kind, String data, String signature) {
            this.seq = seq;
            this.openId = openId;
            this.productId = productId;
            this.kind = kind;
            this.data = data;
            this.signature = signature;
        }
    }

    private BillingService() {
        // The key pair is made anew for each process, so only this instance's verify can check its
        // signatures, unlike HMS IAP, which signs purchase data with the app's fixed IAP key.
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void addProduct(String productId, String name, String price) {
        try {
            catalogue.put(productId, new JSONObject().put("productId", productId).put("productName", name)
                .put("price", price));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public synchronized HmsCore.Answer answer(String uri, JSONObject request) throws JSONException {
        if (!uri.startsWith("iap.")) {
            return null;
        }
        AuthHuaweiId account = HmsCore.account();
        if (account == null) {
            return HmsCore.Answer.fail(OrderStatusCode.ORDER_HWID_NOT_LOGIN, "account not signed in");
        }
        // Every signed-in account gets success from isEnvReady here, while HMS IAP can also refuse
        // an account whose country or region it does not serve.
        switch (uri) {
            case "iap.isEnvReady":
                return HmsCore.Answer.ok(new JSONObject().put("returnCode", OrderStatusCode.ORDER_STATE_SUCCESS));
            case "iap.isSandboxActivated":
                // The stand-in knows no sandbox testers, and the app is the one on the market.
                return HmsCore.Answer.ok(new JSONObject().put("returnCode", OrderStatusCode.ORDER_STATE_SUCCESS).put("errMsg", "success")
                    .put("isSandboxUser", false).put("isSandboxApk", false));
            case "iap.obtainProductInfo":
                return productInfo(request.optJSONArray("productIds"));
            case "iap.createPurchaseIntent":
                return purchaseIntent(account.getOpenId(), request);
            case "iap.obtainOwnedPurchases":
                return ownedPurchases(account.getOpenId(), request);
            case "iap.consumeOwnedPurchase":
                Purchase purchase = purchases.get(request.optString("purchaseToken"));
                // One code covers tokens that are unknown, consumed or owned by another account,
                // while HMS IAP answers ORDER_PRODUCT_NOT_OWNED for a purchase the account does
                // not own.
                if (purchase == null || purchase.consumed || !purchase.openId.equals(account.getOpenId())) {
                    return HmsCore.Answer.fail(OrderStatusCode.ORDER_PRODUCT_CONSUMED, "not owned or already consumed");
                }
                purchase.consumed = true;
                return HmsCore.Answer.ok(new JSONObject().put("returnCode", OrderStatusCode.ORDER_STATE_SUCCESS));
            default:
                return null;
        }
    }

    private HmsCore.Answer productInfo(JSONArray ids) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject product = catalogue.get(ids.getString(i));
            if (product != null) {
                found.put(product);
            }
        }
        if (found.length() == 0) {
            return HmsCore.Answer.fail(OrderStatusCode.ORDER_STATE_PRODUCT_INVALID, "no such product");
        }
        return HmsCore.Answer.ok(new JSONObject().put("returnCode", OrderStatusCode.ORDER_STATE_SUCCESS).put("errMsg", "success")
            .put("productInfoList", found));
    }

    private HmsCore.Answer purchaseIntent(String openId, JSONObject request) {
        if (!catalogue.containsKey(request.optString("productId"))) {
            return HmsCore.Answer.fail(OrderStatusCode.ORDER_STATE_PRODUCT_INVALID, "no such product");
        }
        String orderId = UUID.randomUUID().toString();
        orders.put(orderId, new Order(openId, request));
        ResponseErrorCode code = new ResponseErrorCode(0, 0, "success");
        code.setParcelable(new Intent("com.huawei.hms.standin.PAY").putExtra("orderId", orderId));
        return new HmsCore.Answer(code, null);
    }

    private HmsCore.Answer ownedPurchases(String openId, JSONObject request) throws JSONException {
        long from;
        try {
            from = Long.parseLong(request.optString("continuationToken", "0"));
        } catch (NumberFormatException e) {
            return HmsCore.Answer.fail(OrderStatusCode.ORDER_STATE_PARAM_ERROR, "bad continuation token");
        }
        int kind = request.optInt("priceType");
        JSONArray data = new JSONArray();
        JSONArray signatures = new JSONArray();
        JSONObject page = new JSONObject().put("returnCode", OrderStatusCode.ORDER_STATE_SUCCESS);
        for (Purchase purchase : purchases.values()) {
            if (purchase.consumed || purchase.kind != kind || purchase.seq < from || !purchase.openId.equals(openId)) {
                continue;
            }
            if (data.length() == PAGE_SIZE) {
                page.put("continuationToken", String.valueOf(purchase.seq));
                break;
            }
            data.put(purchase.data);
            signatures.put(purchase.signature);
        }
        return HmsCore.Answer.ok(page.put("inAppPurchaseDataList", data).put("inAppSignature", signatures));
    }

    private boolean owns(String openId, String productId) {
        for (Purchase purchase : purchases.values()) {
            if (!purchase.consumed && purchase.openId.equals(openId) && purchase.productId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    private Order order(Intent payIntent) {
        return payIntent == null ? null : orders.get(payIntent.getStringExtra("orderId"));
    }

    /** The test's own call: the user pays on the pay screen; the purchase becomes owned by the buyer. */
    public synchronized void markPaid(Intent payIntent) {
        Order order = order(payIntent);
        if (order == null) {
            throw new IllegalArgumentException("not a pay screen of this billing stand-in");
        }
        if (order.purchase != null) {
            return;
        }
        String productId = order.request.optString("productId");
        if (owns(order.openId, productId)) {
            throw new IllegalStateException("product already owned: " + productId);
        }
        try {
            JSONObject product = catalogue.get(productId);
            String token = UUID.randomUUID().toString();
            int kind = order.request.optInt("priceType");
            String data = new JSONObject().put("orderId", payIntent.getStringExtra("orderId"))
                .put("purchaseToken", token).put("productId", productId)
                .put("productName", product.get("productName")).put("price", product.get("price")).put("kind", kind)
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("developerPayload", order.request.opt("developerPayload")).toString();
            order.purchase = new Purchase(++sequence, order.openId, productId, kind, data, sign(data));
            purchases.put(token, order.purchase);
        } catch (JSONException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the pay screen hands back: paid (0, data, signature), owned (60051), unpaid (60000) or failed (-1). */
    public synchronized Intent payScreenResult(Intent payIntent) {
        Order order = order(payIntent);
        Intent result = new Intent();
        if (order == null) {
            return result.putExtra("returnCode", OrderStatusCode.ORDER_STATE_FAILED);
        }
        if (order.purchase == null) {
            return result.putExtra("returnCode", owns(order.openId, order.request.optString("productId"))
                ? OrderStatusCode.ORDER_PRODUCT_OWNED : OrderStatusCode.ORDER_STATE_CANCEL);
        }
        return result.putExtra("returnCode", OrderStatusCode.ORDER_STATE_SUCCESS)
            .putExtra("inAppPurchaseData", order.purchase.data)
            .putExtra("inAppDataSignature", order.purchase.signature);
    }

    private String sign(String data) throws GeneralSecurityException {
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signer.sign());
    }

    /** Whether the signature is the billing key's SHA256withRSA signature of the purchase data. */
    public boolean verify(String purchaseData, String signature) {
        if (purchaseData == null || signature == null) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(keys.getPublic());
            verifier.update(purchaseData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(signature));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public synchronized void reset() {
        catalogue.clear();
        orders.clear();
        purchases.clear();
        sequence = 0;
    }
}
