/*
 * Builds the Intent for paying for a product by its product number through the full SDK:
 * buildIntent converts the inherited req into a WebProductPayRequest and asks the factory-created
 * API for a product pay intent.
 */
package com.huawei.hms.support.api.paytask.fullsdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.iapfull.IapFullAPIFactory;
import com.huawei.hms.iapfull.bean.WebProductPayRequest;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;

public class ProductPayTask extends AbstractPayTask<ProductPayRequest> {

    public ProductPayTask(Context context, ProductPayRequest productPayRequest) {
        super(context, productPayRequest);
    }


    private WebProductPayRequest buildWebProductPayRequest() {
        // Unlike the PayRequest-based tasks, this request carries a product number and a valid
        // time instead of name, amount and currency; a null req yields null.
        if (req == null) return null;
        WebProductPayRequest request = new WebProductPayRequest();
        request.setProductNo(req.getProductNo());
        request.setReservedInfor(req.getReservedInfor());
        request.setMerchantId(req.merchantId);
        request.setApplicationID(req.applicationID);
        request.setRequestId(req.requestId);
        request.setUrl(req.url);
        request.setSdkChannel(req.sdkChannel);
        request.setUrlVer(req.urlVer);
        request.setSign(req.sign);
        request.setMerchantName(req.merchantName);
        request.setServiceCatalog(req.serviceCatalog);
        request.setExtReserved(req.extReserved);
        request.setExpireTime(req.expireTime);
        request.setValidTime(req.validTime);
        // The algorithm is set only when non-empty and isValidField accepts that field name on the
        // request; otherwise it stays unset.
        String algorithm = req.signatureAlgorithm;
        if (!TextUtils.isEmpty(algorithm) && isValidField(request, "signatureAlgorithm")) {
            request.setSignatureAlgorithm(algorithm);
        }
        return request;
    }

    @Override
    protected Intent buildIntent() {
        // Returns null rather than an Intent when context or req is null.
        if (context == null) return null;
        WebProductPayRequest request = buildWebProductPayRequest();
        if (request == null) return null;
        return IapFullAPIFactory.createIapFullAPI(context).getProductPayIntent(context, request);
    }
}
