// Stand-in for the HMS game SDK's ArchiveRemoteAccessSupport: stores archive content for HMS Core to read.
package com.huawei.hms.jos.games.archive;

import java.io.IOException;

public class ArchiveRemoteAccessSupport {
    private static final ArchiveRemoteAccessSupport INSTANCE = new ArchiveRemoteAccessSupport();

    public static ArchiveRemoteAccessSupport get() {
        return INSTANCE;
    }

    public void saveArchiveContent(byte[] content, String fileName) throws IOException {
    }

    public String generateRemoteReadUri(String fileName) {
        return null;
    }
}
