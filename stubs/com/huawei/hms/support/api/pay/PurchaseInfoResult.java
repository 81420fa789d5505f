// Stand-in for the HMS pay SDK's PurchaseInfoResult: the status and paid orders of a purchase info query.
package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PurchaseInfo;
import com.huawei.hms.support.api.entity.pay.PurchaseInfoResp;

import java.util.List;

public class PurchaseInfoResult {
    private final Status status;
    private final List<PurchaseInfo> purchaseInfoList;

    public PurchaseInfoResult(PurchaseInfoResp resp) {
        status = resp.getCommonStatus() != null ? resp.getCommonStatus()
            : new Status(resp.getReturnCode(), resp.getErrMsg());
        purchaseInfoList = resp.getPurchaseInfoList();
    }

    public Status getStatus() {
        return status;
    }

    public List<PurchaseInfo> getPurchaseInfoList() {
        return purchaseInfoList;
    }
}
