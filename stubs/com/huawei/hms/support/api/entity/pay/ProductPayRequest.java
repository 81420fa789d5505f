// Stand-in for the HMS pay SDK's ProductPayRequest: an order for a product number.
package com.huawei.hms.support.api.entity.pay;

public class ProductPayRequest {
    public String productNo;
    public String reservedInfor;
    public String merchantId;
    public String applicationID;
    public String requestId;
    public String url;
    public int sdkChannel;
    public String urlVer;
    public String sign;
    public String merchantName;
    public String serviceCatalog;
    public String extReserved;
    public String expireTime;
    public String validTime;
    public String signatureAlgorithm;

    public String getProductNo() {
        return productNo;
    }

    public String getReservedInfor() {
        return reservedInfor;
    }
}
