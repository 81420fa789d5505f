/*
 * Requests an Intent from HMS for the game assistant and completes the task with it. When HMS
 * fails with GAME_STATE_RANKINGS_NOT_SUPPORT, or succeeds without an Intent parcelable,
 * launchGameAssistant asks AppInstallHelper to check the assistant package at the required version
 * against the current activity, and the task still ends in failure.
 */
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
import com.huawei.hms.jos.JosConstant;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.jos.games.GamesStatusCodes;
import com.huawei.hms.jos.manager.InnerActivityManager;
import com.huawei.hms.support.api.client.Status;

/**
 * API call that returns an Intent for the game assistant.
 */
class RankingGameAssistantApiCall extends JosBaseApiCall<GameHmsClient, Intent> {
    /**
     * Each call carries its own uri, request JSON and report id, which are passed straight to
     * the base class.
     */
    RankingGameAssistantApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    /**
     * Declares HMS 4.0.0 as the lowest HMS version this call requires.
     */
    @Override
    public int getMinApkVersion() {
        return JosConstant.APP_HMS_VERSION_4_0_0;
    }

    @Override
    protected void doExecuteFailed(ResponseErrorCode code, TaskCompletionSource<Intent> source) {
        // Check the game assistant app on error 7205.
        if (GamesStatusCodes.GAME_STATE_RANKINGS_NOT_SUPPORT == code.getErrorCode()) {
            launchGameAssistant();
        }
        // The install check does not replace the error; the base class still fails the task with
        // the original response code.
        super.doExecuteFailed(code, source);
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<Intent> source) {
        Parcelable data = code.getParcelable();
        // Any other parcelable, or none at all, is treated as unsupported, so the caller gets an
        // ApiException with GAME_STATE_RANKINGS_NOT_SUPPORT and the response's error reason.
        if (data instanceof Intent) {
            source.setResult((Intent) data);
        } else {
            Status status = new Status(GamesStatusCodes.GAME_STATE_RANKINGS_NOT_SUPPORT,
                code.getErrorReason());
            launchGameAssistant();
            source.setException(new ApiException(status));
        }
    }

    private void launchGameAssistant() {
        // The activity may be null when none is known, and it is passed as it is to both the
        // installer and its listener.
        Activity currentActivity = InnerActivityManager.get().getCurrentActivity();
        AppInstallHelper.getInstance().checkInstall(currentActivity, JosConstant.APP_ASSISTANT_PACKAGE, JosConstant.APP_ASSISTANT_VERSION_10_3,
            new GameAssistantInstallListener(currentActivity));
    }
}
