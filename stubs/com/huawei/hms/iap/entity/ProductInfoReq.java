// Stand-in for the HMS IAP SDK's ProductInfoReq: the products of a type to look up.
package com.huawei.hms.iap.entity;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

import java.util.List;

public class ProductInfoReq implements IMessageEntity {
    @Packed
    private int priceType;
    @Packed
    private List<String> productIds;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }
}
