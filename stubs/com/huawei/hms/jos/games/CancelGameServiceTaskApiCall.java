// Stand-in for the HMS game SDK's CancelGameServiceTaskApiCall: the call that cancels the game
// service.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelGameServiceTaskApiCall extends JosBaseApiCall<GameHmsClient, Boolean> {
    public CancelGameServiceTaskApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<Boolean> source) {
        try {
            source.setResult(new JSONObject(body).getBoolean("result"));
        } catch (JSONException e) {
            doCommonFailed(source);
        }
    }
}
