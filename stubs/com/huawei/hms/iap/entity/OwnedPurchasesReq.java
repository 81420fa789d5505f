// Stand-in for the HMS IAP SDK's OwnedPurchasesReq: one page of the owned purchases of a type.
package com.huawei.hms.iap.entity;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

public class OwnedPurchasesReq implements IMessageEntity {
    @Packed
    private int priceType;
    @Packed
    private String continuationToken;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }
}
