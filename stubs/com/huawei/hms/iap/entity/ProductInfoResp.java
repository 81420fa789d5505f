// Stand-in for the HMS IAP SDK's ProductInfoResp: the product lookup answer as JSON fields.
package com.huawei.hms.iap.entity;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

import java.util.List;

public class ProductInfoResp implements IMessageEntity {
    @Packed
    private int returnCode;
    @Packed
    private String errMsg;
    @Packed
    private List<ProductInfo> productInfoList;

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }
}
