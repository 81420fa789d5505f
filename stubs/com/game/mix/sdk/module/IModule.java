// Stand-in for the mixing SDK's IModule: the base of a channel module that the host drives.
package com.game.mix.sdk.module;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.game.mix.sdk.define.bean.GameMixData;
import com.game.mix.sdk.define.bean.GameMixPayData;
import com.game.mix.sdk.interfaces.GameMixExitListener;
import com.game.mix.sdk.interfaces.GameMixListener;
import com.game.mix.sdk.interfaces.GameMixLoginInterface;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class IModule {
    protected final String phoneId;

    public IModule(String phoneId) {
        this.phoneId = phoneId;
    }

    /**
     * Trades the channel's login data for the mixing account and token. Stand-in for the host's
     * account exchange: it reads the data as JSON; the account is its playerId and the token a
     * SHA-256 of the data.
     */
    protected void GameMixLoginSuccess(String data, GameMixLoginInterface loginInterface) {
        String playerId;
        try {
            playerId = JSON.parseObject(data).getString("playerId");
        } catch (RuntimeException e) {
            return; // the exchange takes JSON data only
        }
        if (playerId == null) {
            return;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            loginInterface.loginSuccess(playerId, String.format("%064x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract void onCreate(Activity activity, int i);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onNewIntent(Intent intent);

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void requestPermission(String[] permission, String[] msg);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void login();

    public abstract void logout();

    public abstract void onDestroy();

    public abstract void report(GameMixData data);

    public abstract void onBackPressed();

    public abstract void exit(GameMixExitListener listener);

    public abstract void pay(GameMixPayData payData);

    public abstract void setGameMixListener(GameMixListener listener);
}
