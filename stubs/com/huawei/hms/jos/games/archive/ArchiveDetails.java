// Stand-in for the HMS game SDK's ArchiveDetails: an archive's content bytes.
package com.huawei.hms.jos.games.archive;

import java.io.IOException;

public class ArchiveDetails {
    private byte[] content;

    public byte[] get() throws IOException {
        return content;
    }

    public void set(byte[] content) {
        this.content = content;
    }
}
