// Stand-in for the HMS IAP SDK's Iap: hands out an IapClient whose calls travel over the
// connection that IapClientBuilder builds.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IntentUtils;
import com.huawei.hms.jos.util.Utils;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.utils.JsonUtil;

public final class Iap {
    private Iap() {
    }

    public static IapClient getIapClient(Activity activity) {
        return new Client(activity);
    }

    private interface Reader<R> {
        R read(ResponseErrorCode code, String body);
    }

    private static final class Client implements IapClient {
        private final Activity activity;
        private final IapClient2 connection;

        Client(Activity activity) {
            this.activity = activity;
            connection = new IapClientBuilder().buildClient(activity,
                new ClientSettings(activity.getPackageName()), null, null);
        }

        private String reqTypeId(String uri) {
            return HiAnalyticsClient.reportEntry(activity, uri, Utils.getSDKVersionCode(activity));
        }

        private <R> Task<R> send(String uri, IMessageEntity req, final Reader<R> reader) {
            return connection.doWrite(new IapTaskApiCall<IapClient2, R>(uri, reqTypeId(uri),
                req == null ? "{}" : JsonUtil.createJsonString(req)) {
                @Override
                protected void dealSuccess(TaskCompletionSource<R> source, ResponseErrorCode code, String body) {
                    source.setResult(reader.read(code, body));
                }
            });
        }

        @Override
        public Task<IsEnvReadyResult> isEnvReady() {
            return send("iap.isEnvReady", null, (code, body) -> new IsEnvReadyResult());
        }

        @Override
        public Task<IsSandboxActivatedResult> isSandboxActivated(IsSandboxActivatedReq req) {
            String uri = "iap.isSandboxActivated";
            return connection.doWrite(
                new IsSandboxActivatedApiCall(uri, reqTypeId(uri), JsonUtil.createJsonString(req)));
        }

        @Override
        public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
            return send("iap.obtainOwnedPurchases", req,
                (code, body) -> JsonUtil.jsonToEntity(body, new OwnedPurchasesResult()));
        }

        @Override
        public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
            String uri = "iap.obtainProductInfo";
            return connection.doWrite(new ProductInfoApiCall(uri, reqTypeId(uri), JsonUtil.createJsonString(req)));
        }

        @Override
        public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
            return send("iap.createPurchaseIntent", req, (code, body) -> {
                // The pay screen comes back as the answer's Parcelable and becomes the status's resolution.
                PurchaseIntentResult result = new PurchaseIntentResult();
                Intent payScreen = (Intent) code.getParcelable();
                result.setStatus(new Status(code.getStatusCode(), code.getErrorReason(), payScreen));
                return result;
            });
        }

        @Override
        public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
            return send("iap.consumeOwnedPurchase", req, (code, body) -> new ConsumeOwnedPurchaseResult());
        }

        @Override
        public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent intent) {
            PurchaseResultInfo info = new PurchaseResultInfo();
            info.setReturnCode(IntentUtils.safeGetIntExtra(intent, "returnCode", OrderStatusCode.ORDER_STATE_FAILED));
            info.setInAppPurchaseData(IntentUtils.safeGetStringExtra(intent, "inAppPurchaseData"));
            info.setInAppDataSignature(IntentUtils.safeGetStringExtra(intent, "inAppDataSignature"));
            return info;
        }
    }
}
