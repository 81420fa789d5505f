// Stand-in for the HMS game SDK's ArchiveAddTaskApiCall: the call that adds an archive; answers
// its summary.
package com.huawei.hms.jos.games.archive;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.GameHmsClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveAddTaskApiCall extends JosBaseApiCall<GameHmsClient, ArchiveSummary> {
    public ArchiveAddTaskApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<ArchiveSummary> source) {
        try {
            source.setResult(ArchiveSummary.fromJson(new JSONObject(body), null, null));
        } catch (JSONException e) {
            doCommonFailed(source);
        }
    }
}
