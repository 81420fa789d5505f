/*
 * Builds the Intent for a withholding payment through the full SDK: buildIntent copies the
 * inherited WithholdRequest into a PayRequest and asks the factory-created API for the withhold
 * intent.
 */
package com.huawei.hms.support.api.paytask.fullsdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.iapfull.IapFullAPIFactory;
import com.huawei.hms.iapfull.bean.PayRequest;
import com.huawei.hms.support.api.entity.pay.WithholdRequest;

public class WithholdPayTask extends AbstractPayTask<WithholdRequest> {

    public WithholdPayTask(Context context, WithholdRequest withholdRequest) {
        super(context, withholdRequest);
    }

    @Override
    protected Intent buildIntent() {
        // A null context or null req gives null in place of an Intent.
        if (context == null) return null;
        PayRequest payRequest = buildWithholdPayRequest();
        if (payRequest == null) return null;
        // The intent is only returned here; whoever receives it has to launch it.
        return IapFullAPIFactory.createIapFullAPI(context).getWithholdIntent(context, payRequest);
    }

    /**
     * Fills the same PayRequest type PayTask uses, adding tradeType and leaving expireTime unset.
     */
    protected PayRequest buildWithholdPayRequest() {
        if (req == null) return null;
        PayRequest payRequest = new PayRequest();
        payRequest.setMerchantId(req.merchantId);
        payRequest.setProductName(req.productName);
        payRequest.setApplicationID(req.applicationID);
        payRequest.setProductDesc(req.productDesc);
        payRequest.setAmount(req.amount);
        payRequest.setRequestId(req.requestId);
        payRequest.setCountry(req.country);
        payRequest.setCurrency(req.currency);
        payRequest.setSdkChannel(req.sdkChannel);
        payRequest.setUrlver(req.urlVer);
        payRequest.setTradeType(req.tradeType);
        payRequest.setReservedInfor(req.reservedInfor);
        payRequest.setSign(req.sign);
        payRequest.setUrl(req.url);
        payRequest.setMerchantName(req.merchantName);
        payRequest.setServiceCatalog(req.serviceCatalog);
        payRequest.setExtReserved(req.extReserved);
        // The signature algorithm is copied only if non-empty and isValidField approves the
        // signatureAlgorithm field for this PayRequest.
        String algorithm = req.signatureAlgorithm;
        if (!TextUtils.isEmpty(algorithm) && isValidField(payRequest, "signatureAlgorithm")) {
            payRequest.setSignatureAlgorithm(algorithm);
        }
        return payRequest;
    }
}
