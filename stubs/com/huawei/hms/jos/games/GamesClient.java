// Stand-in for the HMS game SDK's GamesClient: general game service calls.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;

public interface GamesClient {
    Task<Boolean> cancelGameService();

    Task<String> getAppId();

    Task<Void> setPopupsPosition(int position);
}
