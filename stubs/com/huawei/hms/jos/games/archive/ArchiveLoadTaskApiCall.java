// Stand-in for the HMS game SDK's ArchiveLoadTaskApiCall: the call that lists the archive
// summaries.
package com.huawei.hms.jos.games.archive;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.GameHmsClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveLoadTaskApiCall extends JosBaseApiCall<GameHmsClient, List<ArchiveSummary>> {
    public ArchiveLoadTaskApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<List<ArchiveSummary>> source) {
        try {
            JSONArray archives = new JSONObject(body).getJSONArray("archives");
            List<ArchiveSummary> summaries = new ArrayList<>();
            for (int i = 0; i < archives.length(); i++) {
                summaries.add(ArchiveSummary.fromJson(archives.getJSONObject(i), null, null));
            }
            source.setResult(summaries);
        } catch (JSONException e) {
            doCommonFailed(source);
        }
    }
}
