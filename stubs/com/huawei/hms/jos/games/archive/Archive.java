// Stand-in for the HMS game SDK's Archive: an archive's summary and content.
package com.huawei.hms.jos.games.archive;

public class Archive {
    public ArchiveSummary getSummary() {
        return null;
    }

    public ArchiveDetails getDetails() {
        return null;
    }
}
