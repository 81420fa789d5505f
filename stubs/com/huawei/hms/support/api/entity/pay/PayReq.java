// Stand-in for the HMS pay SDK's PayReq: an order the game asks the user to pay.
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
    public String productName;
    public String reservedInfor;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public String url;
    public int sdkChannel;
    public String urlVer;
    public String country;
    public String currency;
    public String sign;
    public String merchantName;
    public String serviceCatalog;
    public String extReserved;
    public String expireTime;
    public String signatureAlgorithm;

    public String getProductName() {
        return productName;
    }

    public String getReservedInfor() {
        return reservedInfor;
    }
}
