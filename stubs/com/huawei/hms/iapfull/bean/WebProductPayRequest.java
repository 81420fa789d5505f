// Stand-in for the IAP full SDK's WebProductPayRequest: a product-number order sent to the web pay screen.
package com.huawei.hms.iapfull.bean;

public class WebProductPayRequest {
    private String productNo;
    private String reservedInfor;
    private String merchantId;
    private String applicationID;
    private String requestId;
    private String url;
    private int sdkChannel;
    private String urlVer;
    private String sign;
    private String merchantName;
    private String serviceCatalog;
    private String extReserved;
    private String expireTime;
    private String validTime;
    private String signatureAlgorithm;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setReservedInfor(String reservedInfor) {
        this.reservedInfor = reservedInfor;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSdkChannel(int sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    public void setUrlVer(String urlVer) {
        this.urlVer = urlVer;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setServiceCatalog(String serviceCatalog) {
        this.serviceCatalog = serviceCatalog;
    }

    public void setExtReserved(String extReserved) {
        this.extReserved = extReserved;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }
}
