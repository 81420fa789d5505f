// Stand-in for the mixing SDK's GameMixParam: the game's mixing app id (game_mix_config.json's
// APP_ID) and package id (the app's package name).
package com.game.mix.sdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class GameMixParam {
    public static String getAppId(Context context) {
        try (InputStream in = context.getAssets().open("game_mix_config.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optString("APP_ID");
        } catch (IOException | JSONException e) {
            return "";
        }
    }

    public static String getPackageId(Context context) {
        return context.getPackageName();
    }
}
