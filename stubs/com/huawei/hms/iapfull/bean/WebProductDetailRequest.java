// Stand-in for the IAP full SDK's WebProductDetailRequest: the products whose details are asked for.
package com.huawei.hms.iapfull.bean;

public class WebProductDetailRequest {
    private String applicationID;
    private String merchantId;
    private String productNos;
    private String requestId;
    private String reservedInfor;

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setProductNos(String productNos) {
        this.productNos = productNos;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setReservedInfor(String reservedInfor) {
        this.reservedInfor = reservedInfor;
    }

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
}
