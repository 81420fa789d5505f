// Stand-in for the HMS IAP SDK's ProductInfo: one product on sale.
package com.huawei.hms.iap.entity;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

public class ProductInfo implements IMessageEntity {
    @Packed
    private String productId;
    @Packed
    private String productName;
    @Packed
    private String price;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }
}
