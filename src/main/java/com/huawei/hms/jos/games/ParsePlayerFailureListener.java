/*
 * Handles failure of the game-summary lookup after the player was found. It completes parseSummary
 * with that player and a null summary, reading source and bundle through its parent listener.
 */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.jos.games.player.Player;

class ParsePlayerFailureListener implements OnFailureListener {
    final ParsePlayerSuccessListener parent;
    final Player player;

    ParsePlayerFailureListener(ParsePlayerSuccessListener parent, Player player) {
        this.parent = parent;
        this.player = player;
    }

    @Override
    public void onFailure(Exception e) {
        this.parent.outer.completeParseSummary(this.parent.source, this.player, null, this.parent.bundle);
    }
}
