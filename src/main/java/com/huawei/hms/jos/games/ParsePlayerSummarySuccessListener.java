/*
 * Final step when both the player and the local game summary load. It forwards both values to
 * completeParseSummary, together with the source and bundle held by the parent listener.
 */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.jos.games.gamesummary.GameSummary;
import com.huawei.hms.jos.games.player.Player;

class ParsePlayerSummarySuccessListener implements OnSuccessListener<GameSummary> {
    final ParsePlayerSuccessListener parent;
    final Player player;

    ParsePlayerSummarySuccessListener(ParsePlayerSuccessListener parent, Player player) {
        this.parent = parent;
        this.player = player;
    }

    @Override
    public void onSuccess(GameSummary summary) {
        this.parent.outer.completeParseSummary(this.parent.source, this.player, summary, this.parent.bundle);
    }
}
