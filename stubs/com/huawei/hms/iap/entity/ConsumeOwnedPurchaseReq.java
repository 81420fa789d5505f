// Stand-in for the HMS IAP SDK's ConsumeOwnedPurchaseReq: which purchase to consume.
package com.huawei.hms.iap.entity;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

public class ConsumeOwnedPurchaseReq implements IMessageEntity {
    @Packed
    private String purchaseToken;
    @Packed
    private String developerChallenge;

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setDeveloperChallenge(String developerChallenge) {
        this.developerChallenge = developerChallenge;
    }
}
