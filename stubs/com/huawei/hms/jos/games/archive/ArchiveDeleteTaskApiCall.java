// Stand-in for the HMS game SDK's ArchiveDeleteTaskApiCall: the call that deletes an archive.
package com.huawei.hms.jos.games.archive;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.GameHmsClient;

public class ArchiveDeleteTaskApiCall extends JosBaseApiCall<GameHmsClient, String> {
    public ArchiveDeleteTaskApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<String> source) {
    }
}
