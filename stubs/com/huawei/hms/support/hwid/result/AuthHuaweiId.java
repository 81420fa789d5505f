// Stand-in for the HMS account SDK's AuthHuaweiId: the signed-in HUAWEI ID.
package com.huawei.hms.support.hwid.result;

/**
 * Holds only three fields of the real signed-in account, which also carries tokens and more.
 */
public class AuthHuaweiId {
    private final String openId;
    private final String unionId;
    private final String displayName;

    public AuthHuaweiId(String openId, String unionId, String displayName) {
        this.openId = openId;
        this.unionId = unionId;
        this.displayName = displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
