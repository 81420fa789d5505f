/*
 * Wraps the Huawei game, account, update and in-app purchase clients behind one process-wide
 * instance. init registers the app with the anti-addiction exit hook, creates the IAP client and
 * checks for updates. Login tries silent sign-in, falling back to the sign-in screen whose result
 * returns through handleSignInResult; either path ends in getCurrentPlayer, which stores playerId,
 * submits a game-begin event that yields sessionId, and starts a 15-minute heartbeat. Purchases
 * run queryProducts, then buy, the purchase screen, handlePayResult and deliverProduct, which
 * posts the purchase to a server and consumes it once the server answers "0". Owned purchases are
 * re-queried page by page and delivered again after the environment check and after failed orders.
 */
package com.game.mix.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.game.mix.sdk.interfaces.GameMixListener;
import com.game.mix.sdk.sdk.GameMixSdk;
import com.game.mix.sdk.utils.http.RequestManager;
import com.game.mix.sdk.utils.platform.ActivityTool;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiUtil {
    /**
     * Request code for the purchase screen launched by buy; the intent returned under it is what
     * handlePayResult parses.
     */
    public static final int REQ_CODE_BUY = 3001;
    /**
     * Request code for the sign-in screen launched by signInNewWay; the intent returned under it
     * is what handleSignInResult reads.
     */
    public static final int REQ_CODE_LOGIN = 3000;
    private static HuaweiUtil mHuaweiUtil;
    /**
     * Set only by init, so queryPurchases, queryProducts, buy and deliverProduct's consume step
     * have a null client until init has run.
     */
    private IapClient mClient;
    /**
     * Built anew on each successful player lookup; heartbeat messages go through it so
     * gamePlayExtra runs on this handler's looper, not on the Timer thread.
     */
    private Handler handler;
    /**
     * At most one heartbeat runs, because a new login cancels the previous timer before replacing
     * it.
     */
    private Timer heartbeat;
    /**
     * Set true by init, both at once and in its success listener, and cleared by checkUpdate when
     * the update intent has no update info; showFloatWindowNewWay runs init again only while it is
     * false.
     */
    private boolean hasInit = false;
    /**
     * The transactionId parsed from the game-begin response; gameEnd needs it, and gamePlayExtra
     * passes it, possibly still null, to getPlayerExtraInfo.
     */
    private String sessionId = null;
    /**
     * Set from the current player; while null or empty, gameBegin, gameEnd, gamePlayExtra and
     * savePlayerInfo only log and return.
     */
    private String playerId = null;
    /**
     * Heartbeat period: 900000 ms is 15 minutes.
     */
    private static final int HEARTBEAT_TIME = 900000;

    /**
     * Lazily creates the single instance.
     */
    public static synchronized HuaweiUtil getInstance() {
        // The method is synchronized, so two threads making the first call at once cannot each
        // create an instance.
        if (mHuaweiUtil == null) {
            mHuaweiUtil = new HuaweiUtil();
        }
        return mHuaweiUtil;
    }

    /**
     * Asks the app update client for update info; if the returned intent carries an ApkUpgradeInfo
     * under the update-info key, the update dialog is shown, and if that extra is missing hasInit
     * is reset so a later showFloatWindowNewWay call runs init again. Store errors and
     * market-install info are ignored.
     */
    private void checkUpdate(final Activity activity) {
        JosApps.getAppUpdateClient(activity).checkAppUpdate(activity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    Serializable updateInfo = intent.getSerializableExtra("updatesdk_update_info");
                    if (updateInfo == null) {
                        HuaweiUtil.this.hasInit = false;
                    }
                    if (updateInfo instanceof ApkUpgradeInfo) {
                        JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, (ApkUpgradeInfo) updateInfo, false);
                    }
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
            }

            @Override
            public void onMarketStoreError(int i) {
            }

            @Override
            public void onUpdateStoreError(int i) {
            }
        });
    }

    /**
     * The JOS init call is asynchronous, while the IAP client, hasInit and the update check are
     * set up at once, so hasInit is already true before the async init finishes. The async success
     * path shows the floating buoy on ActivityTool's current activity, not on the activity passed
     * in here. The anti-addiction exit and a failure with status 7401 both forward to
     * mLogoutCallback.onExit.
     */
    public void init(Activity activity, final LogoutCallback mLogoutCallback) {
        JosApps.getJosAppsClient(activity).init(new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                mLogoutCallback.onExit();
            }
        })).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                HuaweiUtil.this.hasInit = true;
                Games.getBuoyClient(ActivityTool.getActivity()).showFloatWindow();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                // Only an ApiException with status code 7401 leads to onExit; any other init
                // failure is dropped without a callback.
                if ((exc instanceof ApiException) && ((ApiException) exc).getStatusCode() == 7401) {
                    mLogoutCallback.onExit();
                }
            }
        });
        this.mClient = Iap.getIapClient(activity);
        this.hasInit = true;
        checkUpdate(activity);
    }

    public HuaweiIdAuthParams getHuaweiIdParams() {
        return new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    /**
     * Silent sign-in success caches the AuthHuaweiId in SignInCenter and continues to
     * getCurrentPlayer, which reports to mLoginCallback. An ApiException failure opens the sign-in
     * screen instead, whose result arrives later via handleSignInResult, so mLoginCallback is not
     * called on that path. A failure of any other type gets neither the fallback nor a callback.
     */
    public void signIn(final Activity activity, final LoginCallback mLoginCallback) {
        HuaweiIdAuthParams huaweiIdParams = getHuaweiIdParams();
        HuaweiIdAuthService service = HuaweiIdAuthManager.getService(activity, huaweiIdParams);
        Task<AuthHuaweiId> silentSignIn = service.silentSignIn();
        silentSignIn.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                Log.i("HuaweiUtil", "signIn success");
                Log.i("HuaweiUtil", "display:" + authHuaweiId.getDisplayName());
                SignInCenter.get().updateAuthHuaweiId(authHuaweiId);
                HuaweiUtil.this.getCurrentPlayer(activity, mLoginCallback);
            }
        });
        silentSignIn.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                if (exc instanceof ApiException) {
                    Log.i("HuaweiUtil", "signIn failed:" + ((ApiException) exc).getStatusCode());
                    Log.i("HuaweiUtil", "start getSignInIntent");
                    HuaweiUtil.this.signInNewWay(activity);
                }
            }
        });
    }

    /**
     * On success the steps run in order: playerId is stored before gameBegin, which returns early
     * while playerId is empty; then login success is reported, the IAP environment check starts
     * redelivery of owned purchases, and the handler and heartbeat are set up. On failure the
     * status code is logged when available and Failed is called with the exception message.
     */
    public void getCurrentPlayer(final Activity activity, final LoginCallback mLoginCallback) {
        Task<Player> currentPlayer = Games.getPlayersClient(activity).getCurrentPlayer();
        currentPlayer.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                Log.i("HuaweiUtil", "DisplayName:" + player.getDisplayName() + "\nHiResImageUri:" + player.getHiResImageUri() + "\nIconImageUri:" + player.getIconImageUri() + "\nLevel:" + player.getLevel() + "\nPlayerId:" + player.getPlayerId() + "\nhasHiResImage:" + player.hasHiResImage() + "\nhasIconImage:" + player.hasIconImage() + "\nPlayerSign:" + player.getPlayerSign() + "\nSignTs:" + player.getSignTs() + "\nOpenId:" + player.getOpenId() + "\nUnionId:" + player.getUnionId());
                HuaweiUtil.this.playerId = player.getPlayerId();
                HuaweiUtil.this.gameBegin(activity);
                mLoginCallback.Success(player);
                HuaweiUtil.this.queryIsReady(activity);
                // Each heartbeat message refreshes extra info using the activity captured at this
                // login.
                HuaweiUtil.this.handler = new Handler() {
                    @Override
                    public void handleMessage(Message message) {
                        super.handleMessage(message);
                        HuaweiUtil.this.gamePlayExtra(activity);
                    }
                };
                // Periodic heartbeat that refreshes the player's extra info
                if (HuaweiUtil.this.heartbeat != null) {
                    HuaweiUtil.this.heartbeat.cancel();
                }
                HuaweiUtil.this.heartbeat = new Timer();
                // The first run comes after 900000 ms and later runs follow every 900000 ms; the
                // TimerTask only posts a message, leaving the call itself to the handler.
                HuaweiUtil.this.heartbeat.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        HuaweiUtil.this.handler.sendMessage(message);
                    }
                }, HEARTBEAT_TIME, HEARTBEAT_TIME);
            }
        });
        currentPlayer.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                if (exc instanceof ApiException) {
                    Log.i("HuaweiUtil", "rtnCode:" + ((ApiException) exc).getStatusCode());
                }
                mLoginCallback.Failed("getCurrentPlayer failed: " + exc.getMessage());
            }
        });
    }

    /**
     * Looks up real-name, adult and play-duration info for the current session; results and
     * failures are only logged, with nothing returned to callers.
     */
    public void gamePlayExtra(final Activity activity) {
        if (TextUtils.isEmpty(this.playerId)) {
            Log.i("HuaweiUtil", "GetCurrentPlayer first.");
            return;
        }
        Task<PlayerExtraInfo> playerExtraInfo = Games.getPlayersClient(activity).getPlayerExtraInfo(this.sessionId);
        playerExtraInfo.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo extraInfo) {
                if (extraInfo != null) {
                    Log.i("HuaweiUtil", "IsRealName: " + extraInfo.getIsRealName() + ", IsAdult: " + extraInfo.getIsAdult() + ", PlayerId: " + extraInfo.getPlayerId() + ", PlayerDuration: " + extraInfo.getPlayerDuration());
                } else {
                    Log.i("HuaweiUtil", "Player extra info is empty.");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                if (exc instanceof ApiException) {
                    Log.i("HuaweiUtil", "rtnCode:" + ((ApiException) exc).getStatusCode());
                }
            }
        });
    }

    /**
     * Launches the interactive sign-in screen with the same game auth params as silent sign-in;
     * the outcome is delivered to the activity under REQ_CODE_LOGIN.
     */
    public void signInNewWay(Activity activity) {
        activity.startActivityForResult(HuaweiIdAuthManager.getService(activity, getHuaweiIdParams()).getSignInIntent(), REQ_CODE_LOGIN);
    }

    /**
     * Submits a GAMEBEGIN event whose event id is a fresh random UUID, and keeps the response's
     * transactionId as sessionId. If the response is null or has no transactionId, sessionId keeps
     * its previous value, initially null, so gameEnd will log and skip until a later begin
     * succeeds.
     */
    public void gameBegin(final Activity activity) {
        if (TextUtils.isEmpty(this.playerId)) {
            Log.i("HuaweiUtil", "GetCurrentPlayer first.");
            return;
        }
        Task<String> submitPlayerEvent = Games.getPlayersClient(activity).submitPlayerEvent(this.playerId, UUID.randomUUID().toString(), "GAMEBEGIN");
        submitPlayerEvent.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String jsonResponse) {
                if (jsonResponse == null) {
                    Log.i("HuaweiUtil", "jsonRequest is null");
                    return;
                }
                try {
                    // getString throws JSONException when the key is absent, so a response without
                    // transactionId leaves sessionId unchanged.
                    HuaweiUtil.this.sessionId = new JSONObject(jsonResponse).getString("transactionId");
                } catch (JSONException unused) {
                    Log.i("HuaweiUtil", "parse jsonArray meet json exception");
                    return;
                }
                Log.i("HuaweiUtil", "submitPlayerEvent traceId: " + jsonResponse);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                if (exc instanceof ApiException) {
                    Log.i("HuaweiUtil", "rtnCode:" + ((ApiException) exc).getStatusCode());
                }
            }
        });
    }

    /**
     * Sends GAMEEND with the sessionId from gameBegin as its event id, and only when both playerId
     * and sessionId are non-empty; otherwise it logs which one is missing and sends nothing.
     */
    public void gameEnd(final Activity activity) {
        if (TextUtils.isEmpty(this.playerId)) {
            Log.i("HuaweiUtil", "GetCurrentPlayer first.");
        } else if (TextUtils.isEmpty(this.sessionId)) {
            Log.i("HuaweiUtil", "SessionId is empty.");
        } else {
            Games.getPlayersClient(activity).submitPlayerEvent(this.playerId, this.sessionId, "GAMEEND").addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String traceId) {
                    Log.i("HuaweiUtil", "submitPlayerEvent traceId: " + traceId);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exc) {
                    if (exc instanceof ApiException) {
                        Log.i("HuaweiUtil", "rtnCode:" + ((ApiException) exc).getStatusCode());
                    }
                }
            });
        }
    }

    /**
     * Reads the sign-in result JSON from the intent under HUAWEIID_SIGNIN_RESULT. Status code 0
     * caches the account in SignInCenter and continues to getCurrentPlayer, which reports the
     * login. A non-zero status or unparseable JSON calls Failed, while a null intent or empty
     * extra returns without calling mLoginCallback at all.
     */
    public void handleSignInResult(Activity activity, Intent intent, LoginCallback mLoginCallback) {
        if (intent == null) {
            Log.i("HuaweiUtil", "signIn inetnt is null");
            return;
        }
        String signInResultJson = intent.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(signInResultJson)) {
            Log.i("HuaweiUtil", "SignIn result is empty");
            return;
        }
        try {
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(signInResultJson);
            if (signInResult.getStatus().getStatusCode() == 0) {
                Log.i("HuaweiUtil", "Sign in success.");
                Log.i("HuaweiUtil", "Sign in result: " + signInResult.toJson());
                SignInCenter.get().updateAuthHuaweiId(signInResult.getHuaweiId());
                getCurrentPlayer(activity, mLoginCallback);
                return;
            }
            Log.i("HuaweiUtil", "Sign in failed: " + signInResult.getStatus().getStatusCode());
            mLoginCallback.Failed("Sign in failed: " + signInResult.getStatus().getStatusCode());
        } catch (JSONException unused) {
            Log.i("HuaweiUtil", "Failed to convert json from signInResult.");
            mLoginCallback.Failed("Failed to convert json from signInResult.");
        }
    }

    /**
     * Saves the area, rank and role strings against the stored playerId, with the sociaty field
     * set to a fixed literal; the outcome is only logged.
     */
    public void savePlayerInfo(Activity activity, String area, String rank, String role) {
        if (TextUtils.isEmpty(this.playerId)) {
            Log.i("HuaweiUtil", "GetCurrentPlayer first.");
            return;
        }
        PlayersClient playersClient = Games.getPlayersClient(activity);
        AppPlayerInfo appPlayerInfo = new AppPlayerInfo();
        appPlayerInfo.area = area;
        appPlayerInfo.rank = rank;
        appPlayerInfo.role = role;
        appPlayerInfo.sociaty = "空";
        appPlayerInfo.playerId = this.playerId;
        playersClient.savePlayerInfo(appPlayerInfo).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.i("HuaweiUtil", "save player info successfully ");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                if (exc instanceof ApiException) {
                    Log.i("HuaweiUtil", "rtnCode:" + ((ApiException) exc).getStatusCode());
                }
            }
        });
    }

    /**
     * Hides the buoy at once, with no check of hasInit or playerId.
     */
    public void hideFloatWindowNewWay(Activity activity) {
        Games.getBuoyClient(activity).hideFloatWindow();
    }

    /**
     * Never shows the buoy itself: it only runs init when hasInit is false, and init's success
     * listener shows the buoy. When hasInit is already true the call does nothing.
     */
    public void showFloatWindowNewWay(Activity activity, final LogoutCallback logoutCallback) {
        if (!this.hasInit) {
            init(activity, logoutCallback);
        }
    }

    /**
     * A null intent reports Failed with "data is null". A successful order is handed to
     * deliverProduct and the listener is not called on that path.
     */
    public void handlePayResult(final Activity activity, Intent intent, GameMixListener mGameMixListener) {
        if (intent == null) {
            Log.i("HuaweiUtil", "data is null");
            mGameMixListener.onPay(GameMixSdk.Failed, "data is null");
            return;
        }
        PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(intent);
        int returnCode = purchaseResultInfo.getReturnCode();
        // A failed order and a product already owned fall through to re-query owned purchases and
        // report failure; a cancel is reported as cancel; any other code returns without calling
        // the listener.
        if (returnCode != OrderStatusCode.ORDER_STATE_FAILED) {
            if (returnCode != OrderStatusCode.ORDER_STATE_SUCCESS) {
                if (returnCode == OrderStatusCode.ORDER_STATE_CANCEL) {
                    mGameMixListener.onPay(GameMixSdk.Failed, "cancel");
                    return;
                }
                if (returnCode != OrderStatusCode.ORDER_PRODUCT_OWNED) {
                    return;
                }
            } else {
                // The purchase data and its signature go together to the server for checking
                // before any consume happens.
                deliverProduct(purchaseResultInfo.getInAppPurchaseData(), purchaseResultInfo.getInAppDataSignature());
                return;
            }
        }
        // Starts owned-purchase paging from the first page, so owned items not yet consumed are
        // delivered again, then reports the payment as failed.
        queryPurchases(null);
        mGameMixListener.onPay(GameMixSdk.Failed, "fail");
    }

    /**
     * Runs the IAP environment check with a client built for this activity; only when it succeeds
     * are owned purchases queried, and a failure is just logged.
     */
    private void queryIsReady(final Activity activity) {
        IapRequestHelper.isEnvReady(Iap.getIapClient(activity), new IapApiCallback<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult isEnvReadyResult) {
                HuaweiUtil.this.queryPurchases(null);
            }

            @Override
            public void onFail(Exception exc) {
                Log.i("HuaweiUtil", "isEnvReady fail, " + exc.getMessage());
            }
        });
    }

    /**
     * Pages through owned purchases, type 0, starting with a null token for the first page. Each
     * purchase on a page goes to deliverProduct, then the call repeats with the returned
     * continuation token until that token is empty. Example: a first page with two purchases and
     * token "t" makes two deliverProduct calls and then queryPurchases("t"); a next page with an
     * empty token ends the chain.
     */
    private void queryPurchases(String continuationToken) {
        IapRequestHelper.obtainOwnedPurchases(this.mClient, 0, continuationToken, new IapApiCallback<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult ownedPurchasesResult) {
                if (ownedPurchasesResult == null) {
                    Log.i("HuaweiUtil", "obtainOwnedPurchases result is null");
                    return;
                }
                Log.i("HuaweiUtil", "obtainOwnedPurchases, success");
                if (ownedPurchasesResult.getInAppPurchaseDataList() != null) {
                    List<String> inAppPurchaseDataList = ownedPurchasesResult.getInAppPurchaseDataList();
                    List<String> inAppSignature = ownedPurchasesResult.getInAppSignature();
                    // The data and signature lists are paired by index, so the signature list must
                    // be at least as long and in the same order as the data list.
                    for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                        String purchaseData = inAppPurchaseDataList.get(i);
                        String signature = inAppSignature.get(i);
                        HuaweiUtil.this.deliverProduct(purchaseData, signature);
                    }
                }
                if (TextUtils.isEmpty(ownedPurchasesResult.getContinuationToken())) {
                    return;
                }
                HuaweiUtil.this.queryPurchases(ownedPurchasesResult.getContinuationToken());
            }

            @Override
            public void onFail(Exception exc) {
                Log.i("HuaweiUtil", "obtainOwnedPurchases, type=0, " + exc.getMessage());
            }
        });
    }

    /**
     * Posts the purchase data, its signature and type "app" to HuaweiSdkConfig.callback, and
     * parses a non-empty reply into PayCallback. Only a result of "0" leads to consuming the
     * purchase; an empty reply, any other result or a failed request leaves it unconsumed, so a
     * later queryPurchases can deliver it again.
     */
    private void deliverProduct(final String inAppPurchaseDataStr, final String inAppPurchaseDataSignature) {
        Log.i("HuaweiUtil", "发送请求给服务器进行验签发货");
        Log.i("HuaweiUtil", "回调地址：" + HuaweiSdkConfig.callback);
        HashMap<String, String> params = new HashMap<>();
        params.put("inAppPurchaseDataStr", inAppPurchaseDataStr);
        params.put("inAppPurchaseDataSignature", inAppPurchaseDataSignature);
        params.put("type", "app");
        RequestManager.getInstance(ActivityTool.getActivity()).requestAsyn(HuaweiSdkConfig.callback, 2, params, new RequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.i("HuaweiUtil", "服务器返回:" + result);
                if (TextUtils.isEmpty(result)) {
                    Log.i("HuaweiUtil", "服务器返回错误");
                } else if ("0".equals(JSON.parseObject(result, PayCallback.class).getResult())) {
                    Log.i("HuaweiUtil", "服务器发货成功，客户端进行消耗");
                    try {
                        InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(inAppPurchaseDataStr);
                        // Only a purchase whose state is 0 is consumed; any other state returns
                        // without consuming.
                        if (inAppPurchaseData.getPurchaseState() != 0) {
                            return;
                        }
                        // The purchase's developer payload is passed on as the consume request's
                        // developer challenge.
                        HuaweiUtil.consumeOwnedPurchase(HuaweiUtil.this.mClient, inAppPurchaseData.getPurchaseToken(), inAppPurchaseData.getDeveloperPayload());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Log.i("HuaweiUtil", errorMsg);
            }
        });
    }

    /**
     * Wraps the single product id in a list and asks for its info with type 0. A null result or a
     * failed call reports Failed with ext as the message. A non-null result whose product list is
     * null calls neither buy nor the listener.
     */
    public void queryProducts(final Activity activity, String productId, final String ext, final GameMixListener mGameMixListener) {
        List<String> productIds = new ArrayList<>();
        productIds.add(productId);
        IapRequestHelper.obtainProductInfo(this.mClient, productIds, 0, new IapApiCallback<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult productInfoResult) {
                Log.i("HuaweiUtil", "obtainProductInfo, success");
                if (productInfoResult == null) {
                    mGameMixListener.onPay(GameMixSdk.Failed, ext);
                } else if (productInfoResult.getProductInfoList() != null) {
                    HuaweiUtil.this.buy(activity, productInfoResult.getProductInfoList(), ext, mGameMixListener);
                }
            }

            @Override
            public void onFail(Exception exc) {
                Log.i("HuaweiUtil", "obtainProductInfo: " + exc.getMessage());
                mGameMixListener.onPay(GameMixSdk.Failed, ext);
            }
        });
    }

    /**
     * Only the first ProductInfo is used, so the list must not be empty or get(0) throws. ext is
     * passed to createPurchaseIntent and also used as the failure message. A non-null status
     * launches the purchase screen under REQ_CODE_BUY, and its result comes back through
     * handlePayResult.
     */
    private void buy(final Activity activity, List<ProductInfo> productInfos, final String ext, final GameMixListener mGameMixListener) {
        ProductInfo productInfo = productInfos.get(0);
        IapRequestHelper.createPurchaseIntent(this.mClient, productInfo.getProductId(), ext, 0, new IapApiCallback<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult purchaseIntentResult) {
                if (purchaseIntentResult == null) {
                    Log.i("HuaweiUtil", "result is null");
                    mGameMixListener.onPay(GameMixSdk.Failed, ext);
                    return;
                }
                Status status = purchaseIntentResult.getStatus();
                if (status == null) {
                    Log.i("HuaweiUtil", "status is null");
                    mGameMixListener.onPay(GameMixSdk.Failed, ext);
                    return;
                }
                IapRequestHelper.startResolutionForResult(activity, status, REQ_CODE_BUY);
            }

            @Override
            public void onFail(Exception exc) {
                Log.i("HuaweiUtil", "createPurchaseIntent: " + exc.getMessage());
                mGameMixListener.onPay(GameMixSdk.Failed, ext);
            }
        });
    }

    /**
     * Takes the client as an argument rather than using mClient. Success and failure are only
     * logged, so a failed consume leaves the item owned for the next queryPurchases pass.
     */
    public static void consumeOwnedPurchase(IapClient iapClient, String purchaseToken, String ext) {
        Log.i("HuaweiUtil", "call consumeOwnedPurchase");
        iapClient.consumeOwnedPurchase(createConsumeOwnedPurchaseReq(purchaseToken, ext)).addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult consumeOwnedPurchaseResult) {
                Log.i("HuaweiUtil", "consumeOwnedPurchase success");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                if (exc instanceof IapApiException) {
                    Log.i("HuaweiUtil", "consumeOwnedPurchase fail, IapApiException returnCode: " + ((IapApiException) exc).getStatusCode());
                } else {
                    Log.i("HuaweiUtil", exc.getMessage());
                }
            }
        });
    }

    /**
     * The purchase token picks the purchase to consume; ext is stored as the developer challenge.
     */
    private static ConsumeOwnedPurchaseReq createConsumeOwnedPurchaseReq(String purchaseToken, String ext) {
        ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
        consumeOwnedPurchaseReq.setPurchaseToken(purchaseToken);
        consumeOwnedPurchaseReq.setDeveloperChallenge(ext);
        return consumeOwnedPurchaseReq;
    }

    /**
     * Success is called after the current player is fetched; Failed is called when that fetch
     * fails or when the sign-in screen returns a bad status or unparseable JSON.
     */
    interface LoginCallback {
        void Failed(String msg);

        void Success(Player player);
    }

    /**
     * Called on the anti-addiction exit and when JOS init fails with status 7401.
     */
    public interface LogoutCallback {
        void onExit();
    }
}
