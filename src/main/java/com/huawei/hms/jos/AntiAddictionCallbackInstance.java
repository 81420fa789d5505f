package com.huawei.hms.jos;

/**
 * This class contains a static field, which provides callback instances.
 * The callback instance is globally unique.
 *
 */
public class AntiAddictionCallbackInstance {
    private AntiAddictionCallback antiAddictionCallback;

    /**
     * One eagerly created instance for the process, so every caller shares the callback it holds.
     */
    private static AntiAddictionCallbackInstance antiAddictionCallbackInstance = new AntiAddictionCallbackInstance();

    private AntiAddictionCallbackInstance() {
    }

    public static AntiAddictionCallbackInstance getInstance() {
        return antiAddictionCallbackInstance;
    }

    public AntiAddictionCallback getAntiAddictionCallback() {
        return antiAddictionCallback;
    }

    /**
     * Last call wins; passing null clears the shared callback.
     */
    public void setAntiAddictionCallback(AntiAddictionCallback antiAddictionCallback) {
        this.antiAddictionCallback = antiAddictionCallback;
    }
}
