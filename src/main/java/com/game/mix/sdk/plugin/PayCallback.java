package com.game.mix.sdk.plugin;

/**
 * The backend's delivery answer; result "0" means the goods were delivered.
 */
public class PayCallback {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
