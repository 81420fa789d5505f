// Stand-in for the HMS game SDK's GameSummaryClientImpl: looks up the game's summary.
package com.huawei.hms.jos.games.gamesummary;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.GamesBaseClientImpl;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.utils.Util;

public class GameSummaryClientImpl extends GamesBaseClientImpl {
    public GameSummaryClientImpl(Activity activity, AuthHuaweiId authHuaweiId) {
        super(activity, authHuaweiId);
    }

    /** The summary read from the app itself: its app id and label. */
    public Task<GameSummary> getLocalGameSummary() {
        TaskCompletionSource<GameSummary> source = new TaskCompletionSource<>();
        ApiException exception = checkAccess();
        if (exception != null) {
            source.setException(exception);
        } else {
            Context context = getContext();
            source.setResult(new GameSummary(Util.getAppId(context),
                String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()))));
        }
        return source.getTask();
    }
}
