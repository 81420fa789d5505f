// Stand-in for the HMS game SDK's ArchiveThumbnailTaskApiCall: the call that reads an archive's thumbnail.
package com.huawei.hms.jos.games.archive;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosBaseApiCall;
import com.huawei.hms.jos.games.GameHmsClient;

public class ArchiveThumbnailTaskApiCall extends JosBaseApiCall<GameHmsClient, Bitmap> {
    public ArchiveThumbnailTaskApiCall(String uri, String requestJson, String reportId) {
        super(uri, requestJson, reportId);
    }

    @Override
    protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<Bitmap> source) {
    }
}
