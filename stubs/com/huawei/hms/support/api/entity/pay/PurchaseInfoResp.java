// Stand-in for the HMS pay SDK's PurchaseInfoResp: the answer to a purchase info query as JSON fields.
package com.huawei.hms.support.api.entity.pay;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.client.Status;

import java.util.List;

public class PurchaseInfoResp implements IMessageEntity {
    @Packed
    private int returnCode;
    @Packed
    private String errMsg;
    @Packed
    private List<PurchaseInfo> purchaseInfoList;
    private Status commonStatus;

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<PurchaseInfo> getPurchaseInfoList() {
        return purchaseInfoList;
    }

    public Status getCommonStatus() {
        return commonStatus;
    }

    public void setCommonStatus(Status commonStatus) {
        this.commonStatus = commonStatus;
    }
}
