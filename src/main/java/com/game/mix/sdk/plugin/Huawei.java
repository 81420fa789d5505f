/*
 * Connects Huawei game services to the shared IModule lifecycle: onCreate loads config and
 * initializes HuaweiUtil, and onResume and onPause bracket game sessions and the floating window.
 * Login runs through HuaweiUtil.signIn, or through onActivityResult for REQ_CODE_LOGIN. On success
 * the Player fields become a JSON string for GameMixLoginSuccess, whose callback reports the
 * account and token. Payment fetches a product list from the configured URL, matches the goods
 * name, then passes the product id and order id to HuaweiUtil.queryProducts. Results go to the
 * listener stored by setGameMixListener.
 */
package com.game.mix.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.game.mix.sdk.define.bean.GameMixData;
import com.game.mix.sdk.define.bean.GameMixPayData;
import com.game.mix.sdk.define.bean.GameMixUserData;
import com.game.mix.sdk.interfaces.GameMixExitListener;
import com.game.mix.sdk.interfaces.GameMixListener;
import com.game.mix.sdk.interfaces.GameMixLoginInterface;
import com.game.mix.sdk.module.IModule;
import com.game.mix.sdk.sdk.GameMixSdk;
import com.game.mix.sdk.utils.GameMixParam;
import com.game.mix.sdk.utils.http.RequestManager;
import com.game.mix.sdk.utils.platform.ActivityTool;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;

import java.util.HashMap;
import java.util.List;

public class Huawei extends IModule {

    /**
     * Receives login, logout and pay results; assigned only in setGameMixListener, and callbacks
     * that null-check it drop events while it is unset.
     */
    private GameMixListener mGameMixListener;

    public Huawei(String phoneId) {
        super(phoneId);
    }

    @Override
    public void onCreate(Activity activity, int i) {
        // Fills the static HuaweiSdkConfig fields from assets before the SDK is initialized.
        HuaweiSdkConfig.GetGameMixConfig(activity);
        //init sdk
        HuaweiUtil.getInstance().init(activity, new HuaweiUtil.LogoutCallback() {
            @Override
            public void onExit() {
                if (mGameMixListener != null)
                    mGameMixListener.onLogout();
            }
        });
    }

    @Override
    public void onResume(Activity activity) {
        // Starts a game session on each resume; onPause ends it with gameEnd.
        HuaweiUtil.getInstance().gameBegin(activity);
        //display the hidden floating window
        Games.getBuoyClient(activity).showFloatWindow();
        // The float window is shown both through the buoy client and through HuaweiUtil, and this
        // second path carries its own logout callback that also maps to onLogout.
        HuaweiUtil.getInstance().showFloatWindowNewWay(activity, new HuaweiUtil.LogoutCallback() {
            @Override
            public void onExit() {
                if (mGameMixListener != null)
                    mGameMixListener.onLogout();
            }
        });
    }

    @Override
    public void onPause(Activity activity) {
        HuaweiUtil.getInstance().gameEnd(activity);
        // Ends the session begun in onResume and hides the window shown there through HuaweiUtil.
        HuaweiUtil.getInstance().hideFloatWindowNewWay(activity);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This method receives no Activity, so config reload and every HuaweiUtil call here use
        // ActivityTool's current activity.
        HuaweiSdkConfig.GetGameMixConfig(ActivityTool.getActivity());
        PrintLog("requestCode ==" + requestCode);

        // Login results go through handleSignInResult into the same success path that login()
        // uses, and purchase results go straight to handlePayResult with the listener; any other
        // code is only logged.
        if (HuaweiUtil.REQ_CODE_LOGIN == requestCode) {
            HuaweiUtil.getInstance().handleSignInResult(ActivityTool.getActivity(), data, new HuaweiUtil.LoginCallback() {
                @Override
                public void Success(Player player) {
                    HwGameMixLoginSuccess(player);
                }

                @Override
                public void Failed(String msg) {
                    if (mGameMixListener != null)
                        mGameMixListener.onLogin(GameMixSdk.Failed, new GameMixUserData());
                }
            });
        } else if (HuaweiUtil.REQ_CODE_BUY == requestCode) {
            HuaweiUtil.getInstance().handlePayResult(ActivityTool.getActivity(), data, mGameMixListener);
        } else {
            PrintLog("unknown requestCode in onActivityResult");
        }
    }

    private void HwGameMixLoginSuccess(Player player) {
        //在游戏登录成功后显示悬浮按钮
        Games.getBuoyClient(ActivityTool.getActivity()).showFloatWindow();
        // Example: ts 12345, id "p1", level 3, sign "s" gives
        // {"ts":12345,"playerId":"p1","playerLevel":3,"playerSSign":"s"}; ts and level are written
        // unquoted, id and sign quoted.
        String data = "{\"ts\":" + player.getSignTs() + ",\"playerId\":\"" + player.getPlayerId() +
                "\",\"playerLevel\":" + player.getLevel() + ",\"playerSSign\":\"" + player.getPlayerSign() + "\"}";

        PrintLog("data == " + data);
        // The inherited GameMixLoginSuccess takes this string, and its callback turns the returned
        // account and token into a GameMixUserData reported as Success.
        GameMixLoginSuccess(data, new GameMixLoginInterface() {
            @Override
            public void loginSuccess(String gameMixAccount, String gameMixToken) {
                GameMixUserData mGameMixUserData = new GameMixUserData();
                mGameMixUserData.setAccount(gameMixAccount);
                mGameMixUserData.setToken(gameMixToken);
                mGameMixListener.onLogin(GameMixSdk.Success, mGameMixUserData);
            }
        });
    }

    @Override
    public void requestPermission(String[] permission, String[] msg) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void login() {
        HuaweiUtil.getInstance().signIn(ActivityTool.getActivity(), new HuaweiUtil.LoginCallback() {
            @Override
            public void Success(Player player) {
                HwGameMixLoginSuccess(player);
            }

            @Override
            public void Failed(String msg) {
                PrintLog("登录失败");
                if (mGameMixListener != null)
                    mGameMixListener.onLogin(GameMixSdk.Failed, new GameMixUserData());
            }
        });
    }

    @Override
    public void logout() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void report(GameMixData mGameMixData) {
        // Only server id, role level and role name are passed on to savePlayerInfo.
        HuaweiUtil.getInstance().savePlayerInfo(ActivityTool.getActivity(), mGameMixData.getServerId(), mGameMixData.getRoleLevel(), mGameMixData.getRoleName());
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void exit(GameMixExitListener mGameMixExitListener) {
        // Confirms exit to the caller at once with true, with no SDK prompt in between.
        mGameMixExitListener.onSdkExit(true);
    }

    @Override
    public void pay(final GameMixPayData mGameMixPayData) {

        PrintLog(mGameMixPayData.toString());

        // App id and package id tell the server which package's price tiers to return.
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", GameMixParam.getAppId(ActivityTool.getActivity()));
        params.put("packageId", GameMixParam.getPackageId(ActivityTool.getActivity()));

        // Fetches the product list asynchronously from the configured URL; the outcome arrives in
        // one of the two callbacks below.
        RequestManager.getInstance(ActivityTool.getActivity()).requestAsyn(HuaweiSdkConfig.getProductList, 2, params, new RequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                PrintLog(result);
                // Each entry's payData is compared with the goods name; the first match sends its
                // productId and the order id to queryProducts, and the return skips the failure
                // report. Example: goods "gem60" matching entry 2 of 3 stops the loop there.
                List<PayGearInfo> payGearInfos = JSON.parseObject(result, PayGearBean.class).getResult();
                for (int i = 0; i < payGearInfos.size(); i++) {
                    if (mGameMixPayData.getGoodsName().equals(payGearInfos.get(i).getPayData())) {
                        PrintLog("goodName = =" + mGameMixPayData.getGoodsName());
                        PrintLog("getProductId = =" + payGearInfos.get(i).getProductId());

                        HuaweiUtil.getInstance().queryProducts(ActivityTool.getActivity(),
                                payGearInfos.get(i).getProductId(),
                                mGameMixPayData.getGame_mix_orderId(),
                                mGameMixListener);
                        return;
                    }
                }
                // Reached when no entry matched, an empty list included, so the order is reported
                // Failed with its order id.
                mGameMixListener.onPay(GameMixSdk.Failed, mGameMixPayData.getGame_mix_orderId());
            }

            @Override
            public void onReqFailed(String errorMsg) {
                PrintLog(errorMsg);
                // A failed request also reports the order as Failed.
                mGameMixListener.onPay(GameMixSdk.Failed,mGameMixPayData.getGame_mix_orderId());

            }
        });

    }

    @Override
    public void setGameMixListener(GameMixListener mListener) {
        // Replaces any earlier listener; existing callbacks read this field when they fire, so
        // they use the newest one.
        this.mGameMixListener = mListener;
    }


    /**
     * log
     */
    private void PrintLog(String log) {
        // Every module log goes out at info level under the "Huawei_log" tag.
        Log.i("Huawei_log", log);
    }
}
