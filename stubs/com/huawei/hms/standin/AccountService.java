// Stand-in for HMS Core's account part (see HmsCore).
package com.huawei.hms.standin;

import org.json.JSONObject;

public final class AccountService implements HmsCore.Service {
    public static final AccountService INSTANCE = new AccountService();

    private AccountService() {
    }

    @Override
    public HmsCore.Answer answer(String uri, JSONObject request) {
        return null;
    }

    @Override
    public void reset() {
    }
}
