// Stand-in for the mixing SDK's GameMixLoginInterface: receives the mixing account and token.
package com.game.mix.sdk.interfaces;

public interface GameMixLoginInterface {
    void loginSuccess(String gameMixAccount, String gameMixToken);
}
