// Stand-in for the HMS IAP SDK's ProductInfo: one product on sale.
package com.huawei.hms.iap.entity;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

public class ProductInfo implements IMessageEntity {
    @Packed
    private String productId;

    public String getProductId() {
        return productId;
    }
}
