// Stand-in for the HMS pay SDK's OrderResultTask: a single-shot task of an order query, completed by OrderResultCallback.
package com.huawei.hms.support.api.paytask.fullsdk;

import android.content.Context;

import com.huawei.hms.iapfull.IapFullAPIFactory;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.OrderResp;
import com.huawei.hms.support.api.pay.OrderResult;

public class OrderResultTask extends WebPayResultTask<OrderResult> {
    public OrderResultTask(Context context, String merchantId, String requestId) {
        // As in ProductDetailTask: without a context the task fails at once with 30001 and sends nothing.
        if (context == null) {
            OrderResp resp = new OrderResp();
            resp.setCommonStatus(new Status(30001, "param is error"));
            result = new OrderResult(resp);
            complete = true;
            return;
        }
        IapFullAPIFactory.createIapFullAPI(context).getOrderDetail(merchantId, requestId, new OrderResultCallback(this));
    }

    @Override
    Status status() {
        return result.getStatus();
    }
}
