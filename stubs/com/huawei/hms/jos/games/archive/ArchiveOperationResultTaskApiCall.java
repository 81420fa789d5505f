// Stand-in for the HMS game SDK's ArchiveOperationResultTaskApiCall: the call that opens or updates
// an archive; answers the archive with its content decoded.
package com.huawei.hms.jos.games.archive;

import android.util.Base64;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.GameHmsClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveOperationResultTaskApiCall extends JosBaseApiCall<GameHmsClient, OperationResult> {
    public ArchiveOperationResultTaskApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<OperationResult> source) {
        try {
            JSONObject answer = new JSONObject(body);
            // The content is stored as the client encoded it: "version:<n>&" + Base64 of the bytes.
            String content = answer.getString("content");
            ArchiveDetails details = new ArchiveDetails();
            details.set(Base64.decode(content.substring(content.indexOf('&') + 1), Base64.NO_WRAP));
            ArchiveSummary summary = ArchiveSummary.fromJson(answer.getJSONObject("archive"), null, null);
            source.setResult(new OperationResult(new Archive(summary, details)));
        } catch (JSONException | IllegalArgumentException e) {
            doCommonFailed(source);
        }
    }
}
