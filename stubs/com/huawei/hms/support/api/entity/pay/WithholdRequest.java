// Stand-in for the HMS pay SDK's WithholdRequest: a withholding (deduction) order.
package com.huawei.hms.support.api.entity.pay;

public class WithholdRequest {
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
    public String tradeType;
    public String signatureAlgorithm;
}
