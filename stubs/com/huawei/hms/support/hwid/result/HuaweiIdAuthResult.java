// Stand-in for the HMS account SDK's HuaweiIdAuthResult: the sign-in screen's result as JSON.
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {
    private Status status;
    private AuthHuaweiId huaweiId;

    public HuaweiIdAuthResult() {
    }

    public HuaweiIdAuthResult(Status status, AuthHuaweiId huaweiId) {
        this.status = status;
        this.huaweiId = huaweiId;
    }

    public HuaweiIdAuthResult fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        JSONObject jsonStatus = object.getJSONObject("status");
        status = new Status(jsonStatus.getInt("statusCode"), jsonStatus.optString("statusMessage"));
        JSONObject id = object.optJSONObject("huaweiId");
        huaweiId = id == null ? null
            : new AuthHuaweiId(id.getString("openId"), id.optString("unionId"), id.optString("displayName"));
        return this;
    }

    public String toJson() throws JSONException {
        JSONObject object = new JSONObject().put("status",
            new JSONObject().put("statusCode", status.getStatusCode()).put("statusMessage", status.getStatusMessage()));
        if (huaweiId != null) {
            object.put("huaweiId", new JSONObject().put("openId", huaweiId.getOpenId())
                .put("unionId", huaweiId.getUnionId()).put("displayName", huaweiId.getDisplayName()));
        }
        return object.toString();
    }

    public Status getStatus() {
        return status;
    }

    public AuthHuaweiId getHuaweiId() {
        return huaweiId;
    }
}
