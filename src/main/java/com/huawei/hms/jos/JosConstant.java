/*
 * Gathers shared constants: package names, integer version values whose names give the version
 * each represents, a string key, and API level numbers grouped under ApiLevel.
 */
package com.huawei.hms.jos;

/**
 * jos constant
 *
 */
@SuppressWarnings("checkstyle:HideUtilityClassConstructor")
public class JosConstant {
    public static final String APP_MARKET_PACKAGE = "com.huawei.appmarket";
    public static final int APP_MARKET_VER_BUOY = 90000000;

    public static final String APP_ASSISTANT_PACKAGE = "com.huawei.gameassistant";
    public static final int APP_HMS_VERSION_3_0_0 = 30000000;
    public static final int APP_HMS_VERSION_3_0_3 = 30003300;
    public static final int APP_HMS_VERSION_4_0_0 = 40000000;
    public static final int APP_HMS_VERSION_5_0_1 = 50001000;
    public static final int APP_HMS_VERSION_5_0_2 = 50002000;
    public static final int APP_HMS_VERSION_5_0_5 = 50005000;
    public static final int APP_HMS_VERSION_6_1_0 = 60100000;
    public static final int APP_ASSISTANT_VERSION = 1001000000;

    /**
     * A key string, distinct from the integer version values around it.
     */
    public static final String APP_ASSISTANT_APK_SIZE = "app_assistant_apk_size";

    public static final int APP_ASSISTANT_VERSION_10_3 = 1003000000;


    /**
     * Fields of an interface are implicitly public, static and final, so these act as plain int
     * constants.
     */
    public interface ApiLevel {
        int API_LEVEL_1 = 1;
        int API_LEVEL_2 = 2;
        int API_LEVEL_3 = 3;
        int API_LEVEL_14 = 14;
    }
}
