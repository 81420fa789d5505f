// Stand-in for the HMS game SDK's JosAppsClient: initialises the game services.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public interface JosAppsClient {
    Task<Void> init(AppParams appParams);
}
