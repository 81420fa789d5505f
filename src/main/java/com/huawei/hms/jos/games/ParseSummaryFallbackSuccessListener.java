/*
 * Completes parseSummary with a null player and the loaded game summary. This is the case where
 * only the player lookup failed.
 */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.jos.games.gamesummary.GameSummary;

class ParseSummaryFallbackSuccessListener implements OnSuccessListener<GameSummary> {
    final ParseSummaryFallbackListener parent;

    ParseSummaryFallbackSuccessListener(ParseSummaryFallbackListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(GameSummary summary) {
        this.parent.outer.completeParseSummary(this.parent.source, null, summary, this.parent.bundle);
    }
}
