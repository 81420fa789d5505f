// Stand-in for the HMS pay SDK's PurchaseInfoTask: a single-shot task of a purchase info query, completed by PurchaseInfoCallback.
package com.huawei.hms.support.api.paytask.fullsdk;

import android.content.Context;

import com.huawei.hms.iapfull.IapFullAPIFactory;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PurchaseInfoResp;
import com.huawei.hms.support.api.pay.PurchaseInfoResult;

public class PurchaseInfoTask extends WebPayResultTask<PurchaseInfoResult> {
    public PurchaseInfoTask(Context context, String merchantId, String applicationID) {
        // As in ProductDetailTask: without a context the task fails at once with 30001 and sends nothing.
        if (context == null) {
            PurchaseInfoResp resp = new PurchaseInfoResp();
            resp.setCommonStatus(new Status(30001, "param is error"));
            result = new PurchaseInfoResult(resp);
            complete = true;
            return;
        }
        IapFullAPIFactory.createIapFullAPI(context).getPurchaseInfo(merchantId, applicationID, new PurchaseInfoCallback(this));
    }

    @Override
    Status status() {
        return result.getStatus();
    }
}
