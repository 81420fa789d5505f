// Stand-in for the IAP full SDK's web pay API: pay screens and queries answered through WebPayCallback.
package com.huawei.hms.iapfull;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.iapfull.bean.PayRequest;
import com.huawei.hms.iapfull.bean.WebProductDetailRequest;
import com.huawei.hms.iapfull.bean.WebProductPayRequest;
import com.huawei.hms.iapfull.webpay.callback.WebPayCallback;

public interface IapFullAPI {
    Intent getPayIntent(Context context, PayRequest request);

    Intent getProductPayIntent(Context context, WebProductPayRequest request);

    Intent getWithholdIntent(Context context, PayRequest request);

    void getProductDetail(WebProductDetailRequest request, WebPayCallback callback);

    void getOrderDetail(String merchantId, String requestId, WebPayCallback callback);

    void getPurchaseInfo(String merchantId, String applicationID, WebPayCallback callback);
}
