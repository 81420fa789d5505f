// Stand-in for the HMS game SDK's ShowArchiveListIntentTaskApiCall: the call that asks for the
// archive list screen's Intent.
package com.huawei.hms.jos.games.archive;

import android.content.Intent;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.GameHmsClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowArchiveListIntentTaskApiCall extends JosBaseApiCall<GameHmsClient, Intent> {
    public ShowArchiveListIntentTaskApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<Intent> source) {
        try {
            JSONObject screen = new JSONObject(body);
            source.setResult(new Intent(screen.getString("action")).setPackage(screen.getString("packageName"))
                .putExtra("title", screen.optString("title", null))
                .putExtra("allowAddButton", screen.getBoolean("allowAddButton"))
                .putExtra("allowDelete", screen.getBoolean("allowDelete"))
                .putExtra("archives", screen.getJSONArray("archives").toString()));
        } catch (JSONException e) {
            doCommonFailed(source);
        }
    }
}
