// Stand-in for the HMS game SDK's AchievementNoticeManager: shows an unlocked achievement, named by
// the "name" of the achievement JSON that HMS Core sends.
package com.huawei.hms.game;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.huawei.hms.support.log.HMSLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AchievementNoticeManager {
    private static final AchievementNoticeManager INSTANCE = new AchievementNoticeManager();

    public static AchievementNoticeManager getInstance() {
        return INSTANCE;
    }

    public void showAchievement(final Activity activity, String achievementDataJson) {
        final String name;
        try {
            name = new JSONObject(achievementDataJson).getString("name");
        } catch (JSONException e) {
            HMSLog.e("AchievementNoticeManager", "bad achievement data");
            return;
        }
        if (activity == null) {
            HMSLog.e("AchievementNoticeManager", "no activity for " + name);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
            Toast.makeText(activity, "Achievement unlocked: " + name, Toast.LENGTH_LONG).show());
    }
}
