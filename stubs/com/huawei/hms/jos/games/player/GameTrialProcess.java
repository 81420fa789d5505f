// Stand-in for the HMS game SDK's GameTrialProcess: told when the game trial runs out.
package com.huawei.hms.jos.games.player;

public interface GameTrialProcess {
    void onTrialTimeout();
}
