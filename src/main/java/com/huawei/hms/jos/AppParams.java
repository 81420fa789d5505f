/*
 * Holds account authorization parameters together with an anti-addiction callback so both travel
 * as one value. The chosen constructor decides which are set, and any field not given stays null
 * until a setter fills it. Setters replace the stored reference directly.
 */
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

/**
 * Encapsulates huawei id authentication information.
 * Authentication information includes: huawei id authorization Parameters, anti-indulgence callback,
 */
public class AppParams {
    /**
     * Holds the AccountAuthParams object, not a list of scopes.
     */
    private AccountAuthParams authScope;

    /**
     * Null unless passed to the two-argument constructor or set later.
     */
    private AntiAddictionCallback antiAddictionCallback;

    public AppParams() {

    }

    public AppParams(AccountAuthParams authScope) {
        this.authScope = authScope;
    }

    public AppParams(AccountAuthParams authScope, AntiAddictionCallback antiAddictionCallback) {
        this.authScope = authScope;
        this.antiAddictionCallback = antiAddictionCallback;
    }

    public AntiAddictionCallback getAntiAddictionCallback() {
        return antiAddictionCallback;
    }

    public AccountAuthParams getAuthScope() {
        return authScope;
    }

    public void setAntiAddictionCallback(AntiAddictionCallback antiAddictionCallback) {
        this.antiAddictionCallback = antiAddictionCallback;
    }

    public void setAuthScope(AccountAuthParams authScope) {
        this.authScope = authScope;
    }
}
