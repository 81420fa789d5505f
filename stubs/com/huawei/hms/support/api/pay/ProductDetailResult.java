// Stand-in for the HMS pay SDK's ProductDetailResult: the status and lists of a product detail query.
package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.client.Status;

import java.util.List;

public class ProductDetailResult {
    private Status status;
    private List<String> productList;
    private List<String> failList;
    private String requestId;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setProductList(List<String> productList) {
        this.productList = productList;
    }

    public void setFailList(List<String> failList) {
        this.failList = failList;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
