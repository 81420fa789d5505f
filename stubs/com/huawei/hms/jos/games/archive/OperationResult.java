// Stand-in for the HMS game SDK's OperationResult: the outcome of opening or writing an archive.
package com.huawei.hms.jos.games.archive;

public class OperationResult {
    private final Archive archive;

    OperationResult(Archive archive) {
        this.archive = archive;
    }

    public Archive getArchive() {
        return archive;
    }
}
