// Stand-in for the HMS IAP SDK's IsSandboxActivatedResp: the sandbox check answer as JSON fields.
package com.huawei.hms.iap.entity;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

public class IsSandboxActivatedResp implements IMessageEntity {
    @Packed
    private int returnCode;
    @Packed
    private String errMsg;
    @Packed
    private boolean isSandboxUser;
    @Packed
    private boolean isSandboxApk;
    @Packed
    private String versionInApk;
    @Packed
    private String versionFrMarket;

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean getIsSandboxUser() {
        return isSandboxUser;
    }

    public boolean getIsSandboxApk() {
        return isSandboxApk;
    }

    public String getVersionInApk() {
        return versionInApk;
    }

    public String getVersionFrMarket() {
        return versionFrMarket;
    }
}
