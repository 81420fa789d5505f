// Stand-in for the game's own backend: a small HTTP server on this machine that answers the
// product-list request from the product table it is given and the delivery callback by checking
// the purchase against the billing stand-in's signature.
package com.game.mix.sdk.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.standin.BillingService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GameBackend {
    private final Map<String, String> products;
    private final Set<String> tokens = new HashSet<>();
    private final List<String> delivered = new ArrayList<>();
    private HttpServer server;

    /** products: goods name to product id, in the order the list answers them. */
    public GameBackend(Map<String, String> products) {
        this.products = products;
    }

    /** Listens on the product-list URL's host and port (the callback URL must share them). */
    public void start(String productListUrl, String callbackUrl) throws IOException {
        URL list = new URL(productListUrl);
        server = HttpServer.create(new InetSocketAddress(list.getHost(), list.getPort()), 0);
        server.createContext(list.getPath(), ex -> reply(ex, productList()));
        server.createContext(new URL(callbackUrl).getPath(), ex -> reply(ex, deliver(form(ex))));
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The game orders (developer payloads) delivered so far, each purchase once. */
    public synchronized List<String> delivered() {
        return new ArrayList<>(delivered);
    }

    private String productList() {
        JSONArray result = new JSONArray();
        for (Map.Entry<String, String> p : products.entrySet()) {
            JSONObject gear = new JSONObject();
            gear.put("payData", p.getKey());
            gear.put("productId", p.getValue());
            result.add(gear);
        }
        JSONObject answer = new JSONObject();
        answer.put("result", result);
        return answer.toJSONString();
    }

    private synchronized String deliver(Map<String, String> form) {
        String data = form.get("inAppPurchaseDataStr");
        JSONObject purchase;
        try {
            purchase = JSON.parseObject(data);
        } catch (RuntimeException e) {
            purchase = null;
        }
        if (purchase == null || !BillingService.INSTANCE.verify(data, form.get("inAppPurchaseDataSignature"))) {
            return "{\"result\":\"1\"}";
        }
        if (tokens.add(purchase.getString("purchaseToken"))) {
            delivered.add(purchase.getString("developerPayload"));
        }
        return "{\"result\":\"0\"}";
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void reply(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
