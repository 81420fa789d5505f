// Stand-in for the IAP full SDK's IapFullAPIFactory: makes the web pay API for a context.
package com.huawei.hms.iapfull;

import android.content.Context;

import com.huawei.hms.standin.WebBillingService;

public final class IapFullAPIFactory {
    private IapFullAPIFactory() {
    }

    /** The web pay API is the billing stand-in's web part. */
    public static IapFullAPI createIapFullAPI(Context context) {
        return WebBillingService.INSTANCE;
    }
}
