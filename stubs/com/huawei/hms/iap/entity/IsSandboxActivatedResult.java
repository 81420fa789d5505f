// Stand-in for the HMS IAP SDK's IsSandboxActivatedResult: the sandbox check result.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class IsSandboxActivatedResult {
    private int returnCode;
    private String errMsg;
    private boolean isSandboxUser;
    private boolean isSandboxApk;
    private String versionInApk;
    private String versionFrMarket;
    private Status status;

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setIsSandboxUser(boolean isSandboxUser) {
        this.isSandboxUser = isSandboxUser;
    }

    public void setIsSandboxApk(boolean isSandboxApk) {
        this.isSandboxApk = isSandboxApk;
    }

    public void setVersionInApk(String versionInApk) {
        this.versionInApk = versionInApk;
    }

    public void setVersionFrMarket(String versionFrMarket) {
        this.versionFrMarket = versionFrMarket;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
