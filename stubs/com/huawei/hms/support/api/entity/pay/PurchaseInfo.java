// Stand-in for the HMS pay SDK's PurchaseInfo: one paid order of a purchase info answer.
package com.huawei.hms.support.api.entity.pay;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

public class PurchaseInfo implements IMessageEntity {
    @Packed
    public String requestId;
    @Packed
    public String productName;
    @Packed
    public String amount;
}
