// Stand-in for the HMS game SDK's GameSummaryClientImpl: looks up the game's summary.
package com.huawei.hms.jos.games.gamesummary;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.GamesBaseClientImpl;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class GameSummaryClientImpl extends GamesBaseClientImpl {
    public GameSummaryClientImpl(Activity activity, AuthHuaweiId authHuaweiId) {
        super(activity, authHuaweiId);
    }

    public Task<GameSummary> getLocalGameSummary() {
        return null;
    }
}
