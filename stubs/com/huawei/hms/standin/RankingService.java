// Stand-in for HMS Core's ranking part (see HmsCore).
package com.huawei.hms.standin;

import org.json.JSONObject;

public final class RankingService implements HmsCore.Service {
    public static final RankingService INSTANCE = new RankingService();

    private RankingService() {
    }

    @Override
    public HmsCore.Answer answer(String uri, JSONObject request) {
        return null;
    }

    @Override
    public void reset() {
    }
}
