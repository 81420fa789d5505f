// Stand-in for the HMS game SDK's ArchiveDeleteTaskApiCall: the call that deletes an archive;
// answers its id.
package com.huawei.hms.jos.games.archive;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.GameHmsClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveDeleteTaskApiCall extends JosBaseApiCall<GameHmsClient, String> {
    public ArchiveDeleteTaskApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<String> source) {
        try {
            source.setResult(new JSONObject(body).getString("archiveId"));
        } catch (JSONException e) {
            doCommonFailed(source);
        }
    }
}
