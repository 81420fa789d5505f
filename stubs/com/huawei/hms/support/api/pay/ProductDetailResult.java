// Stand-in for the HMS pay SDK's ProductDetailResult: the status and lists of a product detail query.
package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.ProductDetail;
import com.huawei.hms.support.api.entity.pay.ProductFailObject;

import java.util.List;

public class ProductDetailResult {
    private Status status;
    private List<ProductDetail> productList;
    private List<ProductFailObject> failList;
    private String requestId;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public List<ProductDetail> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductDetail> productList) {
        this.productList = productList;
    }

    public List<ProductFailObject> getFailList() {
        return failList;
    }

    public void setFailList(List<ProductFailObject> failList) {
        this.failList = failList;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
