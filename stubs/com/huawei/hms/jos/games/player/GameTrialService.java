// Stand-in for the HMS game SDK's GameTrialService: runs the game trial that HMS Core asks for and
// tells the game's GameTrialProcess when its time (bundle key "trialTime", seconds) runs out.
package com.huawei.hms.jos.games.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GameTrialService {
    private static final GameTrialService INSTANCE = new GameTrialService();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile GameTrialProcess process;
    private final Runnable timeout = () -> {
        GameTrialProcess current = process;
        if (current != null) {
            current.onTrialTimeout();
        }
    };

    public static GameTrialService getInstance() {
        return INSTANCE;
    }

    void setGameTrialProcess(GameTrialProcess gameTrialProcess) {
        process = gameTrialProcess;
    }

    public void startGameTrial(Bundle durationMessage) {
        MAIN.removeCallbacks(timeout);
        MAIN.postDelayed(timeout, durationMessage.getLong("trialTime") * 1000);
    }
}
