/*
 * Second stage of parseSummary, run once the current player loads. It starts the local
 * game-summary lookup and passes the player to both child listeners, and either child finishes the
 * parse. Its fields are the shared state those children read through their parent reference.
 */
package com.huawei.hms.jos.games;

import android.os.Bundle;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.jos.games.gamesummary.GameSummaryClientImpl;
import com.huawei.hms.jos.games.player.Player;

class ParsePlayerSuccessListener implements OnSuccessListener<Player> {
    final ArchivesClientImpl outer;
    final TaskCompletionSource source;
    final Bundle bundle;

    ParsePlayerSuccessListener(ArchivesClientImpl outer, TaskCompletionSource source, Bundle bundle) {
        this.outer = outer;
        this.source = source;
        this.bundle = bundle;
    }

    @Override
    public void onSuccess(Player player) {
        // A new GameSummaryClientImpl is built from the outer client's activity and account, so
        // both lookups use the same sign-in.
        new GameSummaryClientImpl(this.outer.activity, this.outer.authId).getLocalGameSummary().addOnSuccessListener(new ParsePlayerSummarySuccessListener(this, player)).addOnFailureListener(new ParsePlayerFailureListener(this, player));
    }
}
