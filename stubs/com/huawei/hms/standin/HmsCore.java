// Stand-in for HMS Core, the service app that the HMS SDK calls: one entry point that takes a
// call's uri and JSON request and answers a ResponseErrorCode and a body, computed by the service
// part that knows the uri. It also keeps the HUAWEI ID that is signed in.
package com.huawei.hms.standin;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class HmsCore {
    /** One part of HMS Core; answers null for a uri that is not its own. */
    public interface Service {
        Answer answer(String uri, JSONObject request) throws JSONException;

        void reset();
    }

    public interface Receiver {
        void onAnswer(ResponseErrorCode code, String body);
    }

    public static final class Answer {
        public final ResponseErrorCode code;
        public final String body;

        public Answer(ResponseErrorCode code, String body) {
            this.code = code;
            this.body = body;
        }

        public static Answer ok(Object body) {
            return new Answer(new ResponseErrorCode(0, 0, "success"), body == null ? null : body.toString());
        }

        public static Answer fail(int errorCode, String reason) {
            return new Answer(new ResponseErrorCode(1, errorCode, reason), null);
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<Service> SERVICES = Arrays.asList(
        AccountService.INSTANCE, RankingService.INSTANCE, ArchiveService.INSTANCE, BillingService.INSTANCE);
    private static volatile AuthHuaweiId account;

    private HmsCore() {
    }

    /** Computes the answer now and hands it to the receiver on the main looper's thread. */
    public static void send(String uri, String requestJson, final Receiver receiver) {
        final Answer answer = answer(uri, requestJson);
        MAIN.post(() -> receiver.onAnswer(answer.code, answer.body));
    }

    public static Answer answer(String uri, String requestJson) {
        try {
            JSONObject request = new JSONObject(requestJson == null || requestJson.isEmpty() ? "{}" : requestJson);
            for (Service service : SERVICES) {
                Answer answer = service.answer(uri, request);
                if (answer != null) {
                    return answer;
                }
            }
            return Answer.fail(907135000, "unknown uri " + uri);
        } catch (JSONException e) {
            return Answer.fail(907135001, "malformed request: " + e.getMessage());
        }
    }

    public static void signIn(AuthHuaweiId signedIn) {
        account = signedIn;
    }

    public static AuthHuaweiId account() {
        return account;
    }

    public static boolean isSignedIn(AuthHuaweiId id) {
        AuthHuaweiId current = account;
        return id != null && current != null && current.getOpenId().equals(id.getOpenId());
    }

    /** The signed-in account when the request names it by its open id, else null. */
    public static AuthHuaweiId caller(JSONObject request) {
        AuthHuaweiId current = account;
        return current != null && current.getOpenId().equals(request.optString("openId")) ? current : null;
    }

    /** The stable, numeric player id of an account's open id. */
    public static String playerId(String openId) {
        return openId == null ? null : String.valueOf(openId.hashCode() & 0x7fffffffL);
    }

    /** Forgets every sign-in and all that the services keep. */
    public static void reset() {
        account = null;
        for (Service service : SERVICES) {
            service.reset();
        }
    }
}
