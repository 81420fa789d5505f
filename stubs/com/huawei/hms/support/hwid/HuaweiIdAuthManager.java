// Stand-in for the HMS account SDK's HuaweiIdAuthManager: hands out the sign-in service.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.standin.AccountService;
import com.huawei.hms.standin.HmsCore;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    /**
     * The params are ignored here; the real service uses them to choose what the sign-in asks for.
     */
    public static HuaweiIdAuthService getService(final Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService() {
            @Override
            public Task<AuthHuaweiId> silentSignIn() {
                TaskCompletionSource<AuthHuaweiId> source = new TaskCompletionSource<>();
                AuthHuaweiId account = HmsCore.account();
                if (account != null) {
                    source.setResult(account);
                } else {
                    source.setException(new ApiException(new Status(AccountService.SIGN_IN_REQUIRED, "sign in required")));
                }
                return source.getTask();
            }

            @Override
            public Intent getSignInIntent() {
                return new Intent(AccountService.SIGN_IN_ACTION).putExtra("packageName", activity.getPackageName());
            }
        };
    }
}
