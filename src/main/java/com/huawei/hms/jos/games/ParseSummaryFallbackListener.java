/*
 * Runs when the current-player lookup fails. It still fetches the local game summary and finishes
 * parseSummary through one of two child listeners, each passing a null player. It holds the
 * client, source and bundle those children read.
 */
package com.huawei.hms.jos.games;

import android.os.Bundle;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.jos.games.gamesummary.GameSummaryClientImpl;

class ParseSummaryFallbackListener implements OnFailureListener {
    final ArchivesClientImpl outer;
    final TaskCompletionSource source;
    final Bundle bundle;

    ParseSummaryFallbackListener(ArchivesClientImpl outer, TaskCompletionSource source, Bundle bundle) {
        this.outer = outer;
        this.source = source;
        this.bundle = bundle;
    }

    @Override
    public void onFailure(Exception e) {
        new GameSummaryClientImpl(this.outer.activity, this.outer.authId).getLocalGameSummary().addOnSuccessListener(new ParseSummaryFallbackSuccessListener(this)).addOnFailureListener(new ParseSummaryFallbackFailureListener(this));
    }
}
