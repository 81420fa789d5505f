package com.game.mix.sdk.plugin;

import java.util.List;

/**
 * The backend's product list: one PayGearInfo per goods of the game.
 */
public class PayGearBean {
    private List<PayGearInfo> result;

    public List<PayGearInfo> getResult() {
        return result;
    }

    public void setResult(List<PayGearInfo> result) {
        this.result = result;
    }
}
