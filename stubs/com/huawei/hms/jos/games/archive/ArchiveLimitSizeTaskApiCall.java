// Stand-in for the HMS game SDK's ArchiveLimitSizeTaskApiCall: the call that reads an archive size
// limit.
package com.huawei.hms.jos.games.archive;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.GameHmsClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveLimitSizeTaskApiCall extends JosBaseApiCall<GameHmsClient, Integer> {
    private final String sizeType;

    public ArchiveLimitSizeTaskApiCall(String uri, String requestJson, String reportId, String sizeType) {
        super(uri, requestJson, reportId);
        this.sizeType = sizeType;
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<Integer> source) {
        try {
            source.setResult(new JSONObject(body).getInt(sizeType));
        } catch (JSONException e) {
            doCommonFailed(source);
        }
    }
}
