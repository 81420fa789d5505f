package com.huawei.hms.jos.games.ranking;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.game.AppInstallHelper;
import com.huawei.hms.game.GameAssistantInstallListener;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.jos.manager.InnerActivityManager;
import com.huawei.hms.support.api.client.Status;

/**
 * API call that returns an Intent for the game assistant.
 */
class RankingGameAssistantApiCall extends JosBaseApiCall<GameHmsClient, Intent> {
    /**
     * Each call carries its own uri, transaction id and API number, which are passed straight to
     * the base class.
     */
    RankingGameAssistantApiCall(String uri, String transactionId, String apiNo) {
        super(uri, transactionId, apiNo);
    }

    @Override
    public int getMinApkVersion() {
        return 40000000;
    }

    /**
     * On error 7205 the install check for the game assistant is started before the task is failed
     * by the base class.
     */
    @Override
    protected void doExecuteFailed(ResponseErrorCode code, TaskCompletionSource<Intent> source) {
        // Check the game assistant app on error 7205.
        if (7205 == code.getErrorCode()) {
            launchGameAssistant();
        }
        super.doExecuteFailed(code, source);
    }

    /**
     * The task succeeds only when the response parcelable is an Intent. Anything else, including
     * null, fails it with code 7205 and triggers the same install check as the error path.
     */
    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String str, TaskCompletionSource<Intent> source) {
        Parcelable data = code.getParcelable();
        if (data instanceof Intent) {
            source.setResult((Intent) data);
        } else {
            Status status = new Status(7205,
                code.getErrorReason());
            launchGameAssistant();
            source.setException(new ApiException(status));
        }
    }

    /**
     * Uses the activity currently tracked by InnerActivityManager as the host for the install
     * check and its listener.
     */
    private void launchGameAssistant() {
        Activity currentActivity = InnerActivityManager.get().getCurrentActivity();
        AppInstallHelper.getInstance().checkInstall(currentActivity, "com.huawei.gameassistant", 1003000000,
            new GameAssistantInstallListener(currentActivity));
    }
}
