/*
 * Holds Huawei plugin settings as static strings filled from game_mix_config.json in assets.
 * GetGameMixConfig reads the file, then pulls five keys through GetValue; each field stays an
 * empty string until a read succeeds.
 */
package com.game.mix.sdk.plugin;

import android.content.Context;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiSdkConfig {
    /**
     * If reading the file throws, each field keeps its previous value.
     */
    public static String APP_ID = "";
    public static String PAY_ID = "";
    public static String PAY_RSA_PRIVATE = "";
    public static String callback = "";
    public static String getProductList = "";

    /**
     * 读取assets下game_mix_config.json中的配置
     */
    public static void GetGameMixConfig(Context mContext) {
        try {
            InputStream inputStream = mContext.getResources().getAssets().open("game_mix_config.json");
            // available() is taken as the file size, and one read fills a buffer of that length.
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            inputStream.close();
            // The buffer is decoded again for each key, and GetValue parses the whole JSON on each
            // call.
            APP_ID = GetValue(new String(buffer, "utf-8"), "APP_ID");
            PAY_ID = GetValue(new String(buffer, "utf-8"), "PAY_ID");
            PAY_RSA_PRIVATE = GetValue(new String(buffer, "utf-8"), "PAY_RSA_PRIVATE");
            callback = GetValue(new String(buffer, "utf-8"), "callback");
            getProductList = GetValue(new String(buffer, "utf-8"), "getProductList");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String GetValue(String json, String key) {
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString gives an empty string for a missing key, and a parse error also leaves the
            // empty default.
            value = jsonObject.optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
}
