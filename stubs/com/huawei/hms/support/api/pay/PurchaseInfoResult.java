// Stand-in for the HMS pay SDK's PurchaseInfoResult: the status of a purchase info query.
package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PurchaseInfoResp;

public class PurchaseInfoResult {
    private final Status status;

    public PurchaseInfoResult(PurchaseInfoResp resp) {
        status = resp.getCommonStatus() != null ? resp.getCommonStatus()
            : new Status(resp.getReturnCode(), resp.getErrMsg());
    }

    public Status getStatus() {
        return status;
    }
}
