// Stand-in for the mixing SDK's GameMixListener: login, logout and pay results for the game.
package com.game.mix.sdk.interfaces;

import com.game.mix.sdk.define.bean.GameMixUserData;

public interface GameMixListener {
    void onLogout();

    void onLogin(int status, GameMixUserData userData);

    void onPay(int status, String msg);
}
