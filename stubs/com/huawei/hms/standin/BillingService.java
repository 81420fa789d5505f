// Stand-in for HMS Core's billing part (see HmsCore).
package com.huawei.hms.standin;

import org.json.JSONObject;

public final class BillingService implements HmsCore.Service {
    public static final BillingService INSTANCE = new BillingService();

    private BillingService() {
    }

    @Override
    public HmsCore.Answer answer(String uri, JSONObject request) {
        return null;
    }

    public boolean verify(String d, String s) { return false; } // TEMP

    @Override
    public void reset() {
    }
}
