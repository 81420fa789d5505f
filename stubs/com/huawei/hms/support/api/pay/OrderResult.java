// Stand-in for the HMS pay SDK's OrderResult: the status of an order query.
package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.OrderResp;

public class OrderResult {
    private final Status status;

    public OrderResult(OrderResp resp) {
        status = resp.getCommonStatus() != null ? resp.getCommonStatus()
            : new Status(resp.getReturnCode(), resp.getErrMsg());
    }

    public Status getStatus() {
        return status;
    }
}
