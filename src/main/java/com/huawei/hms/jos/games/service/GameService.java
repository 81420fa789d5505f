/*
 * Bound Android service whose binder lets the HMS app push three events into the game: a duration
 * message that starts a game trial, a display name shown as a login notice, and an unlocked
 * achievement shown as a notice. Each binder method first resolves the calling uid to a package
 * name. It returns early unless that name equals the HMS package name that Utils reports. The
 * display-name path retries on the main thread until InnerActivityManager yields a live activity,
 * and it keeps its attempt counter in a service field.
 */
package com.huawei.hms.jos.games.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hms.game.AchievementNoticeManager;
import com.huawei.hms.jos.IGameService;
import com.huawei.hms.jos.games.player.GameTrialService;
import com.huawei.hms.jos.manager.InnerActivityManager;
import com.huawei.hms.jos.util.Utils;
import com.huawei.hms.support.api.game.ui.topnotice.TopNoticeService;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.StringUtil;

/**
 * AIDL service of the game. Its methods accept calls only from the HMS package.
 */
public class GameService extends Service {
    /**
     * Every client that binds gets this same binder instance.
     */
    GameBinder binder = new GameBinder();
    /**
     * All showDisplayName calls share this counter. Each call resets it to 0, so a new call also
     * restarts the count of any retry loop still pending from an earlier call.
     */
    private int attemptCount;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private class GameBinder extends IGameService.Stub {
        @Override
        public void notifyDurationMessage(Bundle durationMessage) {
            // Binder.getCallingUid only identifies the caller during the incoming transaction, so
            // the caller is resolved before any other work.
            String callingPackageName = getApplicationContext().getPackageManager().getNameForUid(Binder.getCallingUid());
            String hmsPackageName = Utils.getHMSPackageName(getApplicationContext());
            // Without a known HMS package no caller can be matched, so the call is dropped.
            if (TextUtils.isEmpty(hmsPackageName)) {
                HMSLog.e("GameService", "hmsPackageName is null.");
                return;
            }
            if (!hmsPackageName.equals(callingPackageName)) {
                HMSLog.i("GameService", "calling packageName:" + callingPackageName);
                return;
            }
            // A null or empty bundle carries no trial data and is not forwarded.
            if (durationMessage == null || durationMessage.isEmpty()) {
                HMSLog.w("GameService", "duration message is empty");
                return;
            }

            GameTrialService.getInstance().startGameTrial(durationMessage);
        }

        @Override
        public void showDisplayName(final String displayName) {
            String callingPackageName = getApplicationContext().getPackageManager().getNameForUid(Binder.getCallingUid());
            String hmsPackageName = Utils.getHMSPackageName(getApplicationContext());
            if (TextUtils.isEmpty(hmsPackageName)) {
                HMSLog.e("GameService", "hmsPackageName is null.");
                return;
            }
            if (!hmsPackageName.equals(callingPackageName)) {
                HMSLog.i("GameService", "calling packageName:" + callingPackageName);
                return;
            }

            HMSLog.i("GameService", "start show displayName");
            attemptCount = 0;
            // Binder methods run on a binder thread, so the notice is shown from a runnable posted
            // to the main looper.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Trace: the first run and each retry check the activity and bump the counter
                    // after a miss. After five misses, with four 100 ms delays between checks, the
                    // sixth run sees 5 and stops without showing anything.
                    if (attemptCount >= 5) {
                        handler.removeCallbacks(this);
                        return;
                    }
                    Activity currentActivity = InnerActivityManager.get().getCurrentActivity();
                    // A null, destroyed or finishing activity counts as a miss and schedules
                    // another check.
                    if (isActivityValid(currentActivity)) {
                        TopNoticeService.getInstance().showLoginNotice(currentActivity, displayName);
                        handler.removeCallbacks(this);
                    } else {
                        // Delay 100 ms for retry.
                        handler.postDelayed(this, 100);
                        attemptCount++;
                    }
                }
            });
        }

        @Override
        public void showUnlockAchievement(String packageName, String achievementDataJsonString) {
            String callingPackageName = getApplicationContext().getPackageManager().getNameForUid(Binder.getCallingUid());
            String hmsPackageName = Utils.getHMSPackageName(getApplicationContext());
            if (TextUtils.isEmpty(hmsPackageName)) {
                HMSLog.e("GameService", "hmsPackageName is null.");
                return;
            }
            if (!hmsPackageName.equals(callingPackageName)) {
                HMSLog.i("GameService", "calling packageName:" + callingPackageName);
                return;
            }
            // No validity check is made on this path; the activity, possibly null, goes straight
            // to AchievementNoticeManager together with the raw JSON string.
            Activity currentActivity = InnerActivityManager.get().getCurrentActivity();
            // Display the unlocked achievement.
            AchievementNoticeManager.getInstance().showAchievement(currentActivity, achievementDataJsonString);
        }
    }

    /**
     * Logs the activity's description either way, so the display-name retries can be followed in
     * the log.
     */
    private boolean isActivityValid(Activity activity) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            HMSLog.e("GameService", "activity is invalid: " + StringUtil.objDesc(activity));
            return false;
        } else {
            HMSLog.i("GameService", "activity is valid: " + StringUtil.objDesc(activity));
            return true;
        }
    }
}
