/*
 * Declares two asynchronous mobile-number checks, each returning a Task of CheckResult.
 */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.HuaweiApiInterface;
import com.huawei.hms.jos.games.mobile.CheckResult;

public interface MobileClient extends HuaweiApiInterface {
    Task<CheckResult> checkMobile(String appId, String appToken, String mobile, String checkScene, String openId, String code);

    /**
     * Unlike the six-argument form, openId comes third and mobile fifth, and a trailing ts is
     * added.
     */
    Task<CheckResult> checkMobile(String appId, String appToken, String openId, String checkScene, String mobile, String code, String ts);
}
