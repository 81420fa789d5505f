// Stand-in for the mixing SDK's GameMixParam: the game's mixing app id and package id.
package com.game.mix.sdk.utils;

import android.content.Context;

public class GameMixParam {
    public static String getAppId(Context context) {
        return null;
    }

    public static String getPackageId(Context context) {
        return null;
    }
}
