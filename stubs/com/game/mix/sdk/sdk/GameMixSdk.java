// Stand-in for the mixing SDK's GameMixSdk: the status codes passed to GameMixListener.
package com.game.mix.sdk.sdk;

public class GameMixSdk {
    public static final int Success = 1;
    public static final int Failed = 0;
}
