// Stand-in for the HMS game SDK's AchievementNoticeManager: shows an unlocked achievement.
package com.huawei.hms.game;

import android.app.Activity;

public class AchievementNoticeManager {
    private static final AchievementNoticeManager INSTANCE = new AchievementNoticeManager();

    public static AchievementNoticeManager getInstance() {
        return INSTANCE;
    }

    public void showAchievement(Activity activity, String achievementDataJson) {
    }
}
