// Stand-in for the billing service's web part (web pay): a product catalogue, the orders that its pay
// screen places, and the answers to product detail, order and purchase info queries.
package com.huawei.hms.standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hms.iapfull.IapFullAPI;
import com.huawei.hms.iapfull.bean.PayRequest;
import com.huawei.hms.iapfull.bean.WebProductDetailRequest;
import com.huawei.hms.iapfull.bean.WebProductPayRequest;
import com.huawei.hms.iapfull.webpay.callback.WebPayCallback;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WebBillingService implements IapFullAPI {
    public static final int UNPAID = 30000;
    public static final int PARAM_ERROR = 30001;
    public static final int NOT_FOUND = 30012;
    public static final WebBillingService INSTANCE = new WebBillingService();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final class Order {
        String merchantId, applicationID, requestId, productName, amount;
        boolean paid;
    }

    /** productNo -> {name, price, currency}. */
    private final Map<String, String[]> catalogue = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();

    private WebBillingService() {
    }

    /** The web pay screen: places the order it is started with and answers unpaid. */
    public static class PayScreen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            INSTANCE.placeOrder(getIntent());
            // No payment is ever taken on this screen: it finishes at once as unpaid, and only
            // markPaid marks the order paid, where the real web pay screen lets the buyer pay.
            setResult(RESULT_CANCELED, new Intent().putExtra("returnCode", UNPAID).putExtra("errMsg", "unpaid"));
            finish();
        }
    }

    public synchronized void addProduct(String productNo, String name, String price, String currency) {
        catalogue.put(productNo, new String[] {name, price, currency});
    }

    /** Test-only: the buyer has paid the order. */
    public synchronized void markPaid(String merchantId, String requestId) {
        Order order = orders.get(merchantId + "/" + requestId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + requestId);
        }
        order.paid = true;
    }

    public synchronized void reset() {
        catalogue.clear();
        orders.clear();
    }

    private synchronized void placeOrder(Intent intent) {
        Order order = new Order();
        order.merchantId = intent.getStringExtra("merchantId");
        order.applicationID = intent.getStringExtra("applicationID");
        order.requestId = intent.getStringExtra("requestId");
        String[] product = catalogue.get(intent.getStringExtra("productNo"));
        order.productName = product != null ? product[0] : intent.getStringExtra("productName");
        order.amount = product != null ? product[1] : intent.getStringExtra("amount");
        orders.putIfAbsent(order.merchantId + "/" + order.requestId, order);
    }

    /** The pay screen's intent carries the request's fields that are set, by name. */
    private static Intent payIntent(Context context, Object request) {
        Intent intent = new Intent(context, PayScreen.class);
        try {
            for (Field field : request.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(request);
                if (value instanceof Integer) {
                    intent.putExtra(field.getName(), (int) value);
                } else if (value != null) {
                    intent.putExtra(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return intent;
    }

    @Override
    public Intent getPayIntent(Context context, PayRequest request) {
        return payIntent(context, request);
    }

    @Override
    public Intent getProductPayIntent(Context context, WebProductPayRequest request) {
        return payIntent(context, request);
    }

    @Override
    public Intent getWithholdIntent(Context context, PayRequest request) {
        return payIntent(context, request);
    }

    @Override
    public void getProductDetail(WebProductDetailRequest request, WebPayCallback callback) {
        answer(callback, () -> {
            if (TextUtils.isEmpty(request.getMerchantId()) || TextUtils.isEmpty(request.getProductNos())) {
                return HmsCore.Answer.fail(PARAM_ERROR, "merchantId and productNos are required");
            }
            JSONArray found = new JSONArray();
            JSONArray failed = new JSONArray();
            for (String productNo : request.getProductNos().split("\\|")) {
                String[] product = catalogue.get(productNo);
                if (product == null) {
                    failed.put(new JSONObject().put("productNo", productNo).put("code", NOT_FOUND));
                } else {
                    found.put(new JSONObject().put("productNo", productNo).put("productName", product[0])
                        .put("price", product[1]).put("currency", product[2]));
                }
            }
            return HmsCore.Answer.ok(status(0, "success").put("requestId", request.getRequestId())
                .put("productList", found).put("failList", failed));
        });
    }

    @Override
    public void getOrderDetail(String merchantId, String requestId, WebPayCallback callback) {
        answer(callback, () -> {
            Order order = orders.get(merchantId + "/" + requestId);
            if (order == null) {
                return HmsCore.Answer.fail(NOT_FOUND, "no order " + requestId + " of merchant " + merchantId);
            }
            return HmsCore.Answer.ok(order.paid ? status(0, "paid") : status(UNPAID, "unpaid"));
        });
    }

    @Override
    public void getPurchaseInfo(String merchantId, String applicationID, WebPayCallback callback) {
        answer(callback, () -> {
            if (TextUtils.isEmpty(merchantId) || TextUtils.isEmpty(applicationID)) {
                return HmsCore.Answer.fail(PARAM_ERROR, "merchantId and applicationID are required");
            }
            JSONArray purchases = new JSONArray();
            for (Order order : orders.values()) {
                if (order.paid && merchantId.equals(order.merchantId) && applicationID.equals(order.applicationID)) {
                    purchases.put(new JSONObject().put("requestId", order.requestId)
                        .put("productName", order.productName).put("amount", order.amount));
                }
            }
            return HmsCore.Answer.ok(status(0, "success").put("purchaseInfoList", purchases));
        });
    }

    private static JSONObject status(int returnCode, String errMsg) throws Exception {
        return new JSONObject().put("returnCode", returnCode).put("errMsg", errMsg);
    }

    /** Like a network: the answer, computed from the state of the moment, arrives later on the main looper. */
    private void answer(WebPayCallback callback, Callable<HmsCore.Answer> query) {
        MAIN.post(() -> {
            HmsCore.Answer answer;
            synchronized (this) {
                try {
                    answer = query.call();
                } catch (Exception e) {
                    answer = HmsCore.Answer.fail(PARAM_ERROR, e.getMessage());
                }
            }
            if (answer.code.getErrorCode() == 0) {
                callback.onSuccess(answer.body);
            } else {
                callback.onFailure(answer.code.getErrorCode(), answer.code.getErrorReason());
            }
        });
    }
}
