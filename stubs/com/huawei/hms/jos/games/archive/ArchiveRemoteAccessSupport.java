// Stand-in for the HMS game SDK's ArchiveRemoteAccessSupport: keeps archive content in the app's
// storage for HMS Core to read through a URI.
package com.huawei.hms.jos.games.archive;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ArchiveRemoteAccessSupport {
    private static final ArchiveRemoteAccessSupport INSTANCE = new ArchiveRemoteAccessSupport();
    private volatile File dir;

    public static ArchiveRemoteAccessSupport get() {
        return INSTANCE;
    }

    /** Content goes under the app's files directory; the archives client sets it. */
    public void setStorage(Context context) {
        dir = new File(context.getFilesDir(), "archives");
    }

    public void saveArchiveContent(byte[] content, String fileName) throws IOException {
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            throw new IOException("no archive storage");
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content);
        }
    }

    public String generateRemoteReadUri(String fileName) {
        return Uri.fromFile(new File(dir, fileName)).toString();
    }
}
