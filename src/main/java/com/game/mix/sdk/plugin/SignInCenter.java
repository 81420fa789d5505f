/*
 * Holds one process-wide record of the HUAWEI ID signed in last, written through
 * updateAuthHuaweiId and read through the single instance that get returns.
 */
package com.game.mix.sdk.plugin;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Keeps the HUAWEI ID of the last sign-in.
 */
public class SignInCenter {
    private static final SignInCenter INSTANCE = new SignInCenter();
    /**
     * Volatile, so a write on one thread is seen by readers on other threads; it is null until the
     * first update.
     */
    private volatile AuthHuaweiId authHuaweiId;

    private SignInCenter() {
    }

    public static SignInCenter get() {
        return INSTANCE;
    }

    public void updateAuthHuaweiId(AuthHuaweiId authHuaweiId) {
        this.authHuaweiId = authHuaweiId;
    }

    public AuthHuaweiId getAuthHuaweiId() {
        return authHuaweiId;
    }
}
