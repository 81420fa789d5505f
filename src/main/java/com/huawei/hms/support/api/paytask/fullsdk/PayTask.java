/*
 * Turns a PayReq into the Intent that starts a full-SDK web payment: buildIntent copies the
 * inherited req into a PayRequest and asks the factory-created API for the pay intent, using the
 * context and req handed to the constructor.
 */
package com.huawei.hms.support.api.paytask.fullsdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.iapfull.IapFullAPIFactory;
import com.huawei.hms.iapfull.bean.PayRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;

public class PayTask extends AbstractPayTask<PayReq> {
    public PayTask(Context context, PayReq payReq) {
        super(context, payReq);
    }

    @Override
    protected Intent buildIntent() {
        // A null context or null req makes buildIntent return null instead of an Intent, so
        // callers must handle that case.
        if (context == null) return null;
        PayRequest payRequest = buildPayRequest();
        if (payRequest == null) return null;
        return IapFullAPIFactory.createIapFullAPI(context).getPayIntent(context, payRequest);
    }

    protected PayRequest buildPayRequest() {
        if (req == null) return null;
        PayRequest payRequest = new PayRequest();
        payRequest.setProductName(req.getProductName());
        payRequest.setReservedInfor(req.getReservedInfor());
        payRequest.setProductDesc(req.productDesc);
        payRequest.setMerchantId(req.merchantId);
        payRequest.setApplicationID(req.applicationID);
        payRequest.setAmount(req.amount);
        payRequest.setRequestId(req.requestId);
        payRequest.setUrl(req.url);
        payRequest.setSdkChannel(req.sdkChannel);
        payRequest.setUrlver(req.urlVer);
        payRequest.setCountry(req.country);
        payRequest.setCurrency(req.currency);
        payRequest.setSign(req.sign);
        payRequest.setMerchantName(req.merchantName);
        payRequest.setServiceCatalog(req.serviceCatalog);
        payRequest.setExtReserved(req.extReserved);
        payRequest.setExpireTime(req.expireTime);
        // The signature algorithm is copied only when it is non-empty and isValidField accepts the
        // signatureAlgorithm name for this PayRequest; otherwise that field is left unset.
        String algorithm = req.signatureAlgorithm;
        if (!TextUtils.isEmpty(algorithm) && isValidField(payRequest, "signatureAlgorithm")) {
            payRequest.setSignatureAlgorithm(algorithm);
        }
        return payRequest;
    }

}
