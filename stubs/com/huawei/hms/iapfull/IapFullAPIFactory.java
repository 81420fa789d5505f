// Stand-in for the IAP full SDK's IapFullAPIFactory: makes the web pay API for a context.
package com.huawei.hms.iapfull;

import android.content.Context;

public final class IapFullAPIFactory {
    private IapFullAPIFactory() {
    }

    public static IapFullAPI createIapFullAPI(Context context) {
        return null;
    }
}
