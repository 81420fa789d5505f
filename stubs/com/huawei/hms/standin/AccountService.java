// Stand-in for HMS Core's account, init, update, buoy and players part (see HmsCore): the device's
// HUAWEI ID and its sign-in screen, the game's init, the market's update check, the floating
// button, and the player, its sessions and its rest time.
package com.huawei.hms.standin;

import android.content.Intent;

import com.huawei.hms.jos.games.GamesStatusCodes;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.utils.HEX;
import com.huawei.hms.utils.SHA256;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountService implements HmsCore.Service {
    public static final AccountService INSTANCE = new AccountService();
    public static final String SIGN_IN_ACTION = "com.huawei.hms.standin.SIGN_IN";
    public static final int SIGN_IN_REQUIRED = 2002;
    public static final int AGREEMENT_REFUSED = 7401;
    private static final String UNION_ID = "union-standin-device-user";
    private static final Set<String> PLAYER_URIS = new HashSet<>(Arrays.asList("game.getCurrentPlayer",
        "game.getGamePlayer", "game.getCachePlayerId", "game.getPlayerExtraInfo", "game.savePlayerInfo",
        "game.submitPlayerEvent"));

    private final Set<String> initialized = new HashSet<>();
    private final Map<String, JSONObject> playerInfo = new HashMap<>();
    // transactionId -> {playerId, start}
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private boolean agreementRefused;
    private int marketVersion;
    private int restPeriodic;
    private String restPrompt;
    private boolean floatWindowShown;
    private String cachedPlayerId;

    private AccountService() {
    }

    public synchronized void setAgreementRefused(boolean refused) {
        agreementRefused = refused;
    }

    public synchronized void setMarketVersion(int versionCode) {
        marketVersion = versionCode;
    }

    /** Rest time in seconds before anti-addiction ends the game: 0 no limit, negative answers 7025. */
    public synchronized void setRestTime(int periodicSeconds, String prompt) {
        restPeriodic = periodicSeconds;
        restPrompt = prompt;
    }

    public synchronized boolean isFloatWindowShown() {
        return floatWindowShown;
    }

    public synchronized JSONObject savedPlayerInfo(String playerId) {
        return playerInfo.get(playerId);
    }

    /** The sign-in screen: the result intent it gives back; when accepted the account is signed in. */
    public Intent signInScreenResult(Intent signInIntent, boolean accept) {
        HuaweiIdAuthResult result;
        if (accept) {
            // The open id is hashed only from the fixed union id and the calling package, so every
            // user of one app gets the same open id, unlike HMS Core, which gives each user a
            // separate open id in each app.
            String openId = "oid" + hash(UNION_ID + signInIntent.getStringExtra("packageName"));
            AuthHuaweiId account = new AuthHuaweiId(openId, UNION_ID, "Player " + openId.substring(3, 9));
            HmsCore.signIn(account);
            result = new HuaweiIdAuthResult(new Status(0, "success"), account);
        } else {
            result = new HuaweiIdAuthResult(new Status(GamesStatusCodes.GAME_STATE_USER_CANCEL_LOGIN, "user refused"), null);
        }
        try {
            return new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", result.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized HmsCore.Answer answer(String uri, JSONObject request) throws JSONException {
        String pkg = request.optString("packageName");
        switch (uri) {
            case "jos.init":
                if (agreementRefused) {
                    return HmsCore.Answer.fail(AGREEMENT_REFUSED, "user refused the agreement");
                }
                initialized.add(pkg);
                return HmsCore.Answer.ok("{}");
            case "jos.showFloatWindow":
            case "jos.hideFloatWindow":
                if (!initialized.contains(pkg)) {
                    return HmsCore.Answer.fail(GamesStatusCodes.GAME_STATE_NOT_INIT, "not initialised");
                }
                floatWindowShown = uri.equals("jos.showFloatWindow");
                return HmsCore.Answer.ok("{}");
            case "update.checkAppUpdate":
                JSONObject update = new JSONObject();
                if (marketVersion > request.optInt("versionCode")) {
                    update.put("versionCode", marketVersion).put("versionName", "1." + marketVersion);
                }
                return HmsCore.Answer.ok(update);
            case "game.getGameRestTimeInfo":
                if (restPeriodic < 0) {
                    return HmsCore.Answer.fail(GamesStatusCodes.GAME_STATE_ANTI_ADDICTION_NOT_SUPPORT, "not supported");
                }
                return HmsCore.Answer.ok(new JSONObject().put("periodic", restPeriodic).put("prompt", restPrompt));
            default:
                return PLAYER_URIS.contains(uri) ? player(uri, request) : null;
        }
    }

    private HmsCore.Answer player(String uri, JSONObject request) throws JSONException {
        AuthHuaweiId account = HmsCore.caller(request);
        if (account == null) {
            return HmsCore.Answer.fail(GamesStatusCodes.GAME_STATE_NOT_LOGIN, "not signed in");
        }
        String playerId = HmsCore.playerId(account.getOpenId());
        String id = request.optString("transactionId", request.optString("eventId"));
        JSONObject session = sessions.get(id);
        boolean own = session != null && playerId.equals(session.getString("playerId"));
        switch (uri) {
            case "game.getCachePlayerId":
                return cachedPlayerId == null ? HmsCore.Answer.fail(GamesStatusCodes.GAME_STATE_NOT_LOGIN, "no player yet")
                    : HmsCore.Answer.ok(cachedPlayerId);
            case "game.getPlayerExtraInfo":
                // isRealName is always true here, and isAdult is true only while the configured
                // rest time is 0; HMS Core takes both from the account's real-name verification
                // instead.
                return !own ? HmsCore.Answer.fail(GamesStatusCodes.GAME_STATE_PARAM_ERROR, "unknown session")
                    : HmsCore.Answer.ok(new JSONObject().put("isRealName", true).put("isAdult", restPeriodic == 0)
                        .put("playerId", playerId)
                        .put("playerDuration", (System.currentTimeMillis() - session.getLong("start")) / 1000));
            case "game.getCurrentPlayer":
            case "game.getGamePlayer":
                cachedPlayerId = playerId;
                String ts = String.valueOf(System.currentTimeMillis());
                return HmsCore.Answer.ok(new JSONObject().put("playerId", playerId)
                    .put("displayName", account.getDisplayName()).put("level", 1).put("signTs", ts)
                    .put("playerSign", hash(request.optString("appId") + playerId + ts))
                    .put("openId", account.getOpenId()).put("unionId", account.getUnionId()));
            default:
                break;
        }
        String type = request.optString("eventType");
        if (!playerId.equals(request.optString("playerId"))) {
            return HmsCore.Answer.fail(GamesStatusCodes.GAME_STATE_PARAM_ERROR, "not this account's player");
        } else if (uri.equals("game.savePlayerInfo")) {
            playerInfo.put(playerId, request);
            return HmsCore.Answer.ok("{}");
        } else if (type.equals("GAMEBEGIN")) {
            String transactionId = UUID.randomUUID().toString();
            sessions.put(transactionId, new JSONObject().put("playerId", playerId).put("start", System.currentTimeMillis()));
            return HmsCore.Answer.ok(new JSONObject().put("transactionId", transactionId));
        } else if (type.equals("GAMEEND") && own) {
            sessions.remove(id);
            return HmsCore.Answer.ok(new JSONObject().put("transactionId", id));
        }
        return HmsCore.Answer.fail(GamesStatusCodes.GAME_STATE_PARAM_ERROR, "unknown event " + type + " " + id);
    }

    private static String hash(String text) {
        return HEX.encodeHexString(SHA256.digest(text.getBytes(StandardCharsets.UTF_8)), true).substring(0, 24);
    }

    @Override
    public synchronized void reset() {
        initialized.clear();
        playerInfo.clear();
        sessions.clear();
        agreementRefused = false;
        marketVersion = 0;
        restPeriodic = 0;
        restPrompt = null;
        floatWindowShown = false;
        cachedPlayerId = null;
    }
}
