// Stand-in for the HMS game SDK's AntiAddictionService: starts the rest-time countdown.
package com.huawei.hms.jos.games.player;

public class AntiAddictionService {
    private static final AntiAddictionService INSTANCE = new AntiAddictionService();

    public static AntiAddictionService getInstance() {
        return INSTANCE;
    }

    public void startAntiAddiction(int restTime, String tips) {
    }
}
