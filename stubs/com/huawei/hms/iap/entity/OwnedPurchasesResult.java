// Stand-in for the HMS IAP SDK's OwnedPurchasesResult: one page of owned purchases and their signatures.
package com.huawei.hms.iap.entity;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

import java.util.List;

public class OwnedPurchasesResult implements IMessageEntity {
    @Packed
    private List<String> inAppPurchaseDataList;
    @Packed
    private List<String> inAppSignature;
    @Packed
    private String continuationToken;

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    public List<String> getInAppSignature() {
        return inAppSignature;
    }

    public String getContinuationToken() {
        return continuationToken;
    }
}
