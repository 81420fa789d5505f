// Stand-in for the HMS pay SDK's ProductDetailResp: the product detail answer as JSON fields.
package com.huawei.hms.support.api.entity.pay;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

import java.util.List;

public class ProductDetailResp implements IMessageEntity {
    @Packed
    public int returnCode;
    @Packed
    public String errMsg;
    @Packed
    public String requestId;
    @Packed
    public List<ProductDetail> productList;
    @Packed
    public List<ProductFailObject> failList;

    public String getRequestId() {
        return requestId;
    }

    public List<ProductDetail> getProductList() {
        return productList;
    }

    public List<ProductFailObject> getFailList() {
        return failList;
    }
}
