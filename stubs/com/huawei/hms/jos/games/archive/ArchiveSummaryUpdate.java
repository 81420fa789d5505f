// Stand-in for the HMS game SDK's ArchiveSummaryUpdate: the metadata changes of an archive write.
package com.huawei.hms.jos.games.archive;

import android.graphics.Bitmap;

public class ArchiveSummaryUpdate {
    public Bitmap getThumbnail() {
        return null;
    }

    public String getThumbnailMimeType() {
        return null;
    }

    public long getCurrentProgress() {
        return 0;
    }

    public String getDescInfo() {
        return null;
    }

    public long getActiveTime() {
        return 0;
    }

    public static class Builder {
        public Builder setCurrentProgress(long currentProgress) {
            return this;
        }

        public Builder setDescInfo(String descInfo) {
            return this;
        }

        public Builder setActiveTime(long activeTime) {
            return this;
        }

        public ArchiveSummaryUpdate build() {
            return null;
        }
    }
}
