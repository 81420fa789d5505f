// Stand-in for the HMS game SDK's ArchiveThumbnailTaskApiCall: the call that reads an archive's
// thumbnail (null when it has none).
package com.huawei.hms.jos.games.archive;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.GameHmsClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveThumbnailTaskApiCall extends JosBaseApiCall<GameHmsClient, Bitmap> {
    public ArchiveThumbnailTaskApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<Bitmap> source) {
        try {
            String base64 = new JSONObject(body).optString("bitmap", null);
            byte[] image = base64 == null ? null : Base64.decode(base64, Base64.NO_WRAP);
            source.setResult(image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length));
        } catch (JSONException e) {
            doCommonFailed(source);
        }
    }
}
