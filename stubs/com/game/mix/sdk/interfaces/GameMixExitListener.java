// Stand-in for the mixing SDK's GameMixExitListener: told whether the game may exit.
package com.game.mix.sdk.interfaces;

public interface GameMixExitListener {
    void onSdkExit(boolean exit);
}
