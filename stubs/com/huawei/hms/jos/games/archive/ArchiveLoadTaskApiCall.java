// Stand-in for the HMS game SDK's ArchiveLoadTaskApiCall: the call that lists the archive summaries.
package com.huawei.hms.jos.games.archive;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.GameHmsClient;

import java.util.List;

public class ArchiveLoadTaskApiCall extends JosBaseApiCall<GameHmsClient, List<ArchiveSummary>> {
    public ArchiveLoadTaskApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<List<ArchiveSummary>> source) {
    }
}
