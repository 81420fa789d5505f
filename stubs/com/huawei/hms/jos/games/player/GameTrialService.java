// Stand-in for the HMS game SDK's GameTrialService: starts the game trial that HMS Core asks for.
package com.huawei.hms.jos.games.player;

import android.os.Bundle;

public class GameTrialService {
    private static final GameTrialService INSTANCE = new GameTrialService();

    public static GameTrialService getInstance() {
        return INSTANCE;
    }

    public void startGameTrial(Bundle durationMessage) {
    }
}
