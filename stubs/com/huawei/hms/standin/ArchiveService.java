// Stand-in for HMS Core's archive part (see HmsCore).
package com.huawei.hms.standin;

import org.json.JSONObject;

public final class ArchiveService implements HmsCore.Service {
    public static final ArchiveService INSTANCE = new ArchiveService();

    private ArchiveService() {
    }

    @Override
    public HmsCore.Answer answer(String uri, JSONObject request) {
        return null;
    }

    @Override
    public void reset() {
    }
}
