// Stand-in for the IAP full SDK's WebPayCallback: the answer to a web pay query.
package com.huawei.hms.iapfull.webpay.callback;

public interface WebPayCallback {
    void onSuccess(String value);

    void onFailure(int returnCode, String message);
}
