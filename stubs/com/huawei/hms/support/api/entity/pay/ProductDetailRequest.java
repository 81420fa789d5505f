// Stand-in for the HMS pay SDK's ProductDetailRequest: the products whose details are asked for.
package com.huawei.hms.support.api.entity.pay;

public class ProductDetailRequest {
    public String applicationID;
    public String merchantId;
    public String productNos;
    public String requestId;
    public String reservedInfor;

    public String getApplicationID() {
        return applicationID;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getProductNos() {
        return productNos;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getReservedInfor() {
        return reservedInfor;
    }
}
