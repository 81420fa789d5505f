// Stand-in for the HMS game SDK's ArchiveSummaryUpdate: the metadata changes of an archive write.
package com.huawei.hms.jos.games.archive;

import android.graphics.Bitmap;

public class ArchiveSummaryUpdate {
    private final Builder values;

    private ArchiveSummaryUpdate(Builder values) {
        this.values = values;
    }

    public Bitmap getThumbnail() {
        return values.thumbnail;
    }

    public String getThumbnailMimeType() {
        return values.thumbnailMimeType;
    }

    public long getCurrentProgress() {
        return values.currentProgress;
    }

    public String getDescInfo() {
        return values.descInfo;
    }

    public long getActiveTime() {
        return values.activeTime;
    }

    public static class Builder {
        private Bitmap thumbnail;
        private String thumbnailMimeType;
        private long currentProgress;
        private String descInfo;
        private long activeTime;

        /** mimeType "JPG" or "PNG". */
        public Builder setThumbnail(Bitmap thumbnail, String mimeType) {
            this.thumbnail = thumbnail;
            this.thumbnailMimeType = mimeType;
            return this;
        }

        public Builder setCurrentProgress(long currentProgress) {
            this.currentProgress = currentProgress;
            return this;
        }

        public Builder setDescInfo(String descInfo) {
            this.descInfo = descInfo;
            return this;
        }

        public Builder setActiveTime(long activeTime) {
            this.activeTime = activeTime;
            return this;
        }

        public ArchiveSummaryUpdate build() {
            Builder copy = new Builder().setThumbnail(thumbnail, thumbnailMimeType).setCurrentProgress(currentProgress)
                .setDescInfo(descInfo).setActiveTime(activeTime);
            return new ArchiveSummaryUpdate(copy);
        }
    }
}
