// Stand-in for the HMS pay SDK's ProductDetail: one product of a product detail answer.
package com.huawei.hms.support.api.entity.pay;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

public class ProductDetail implements IMessageEntity {
    @Packed
    public String productNo;
    @Packed
    public String productName;
    @Packed
    public String price;
    @Packed
    public String currency;
}
