// Stand-in for the HMS game SDK's AntiAddictionService: shows the rest-time tips and, when the rest
// time (seconds) is up, tells the registered AntiAddictionCallback to exit.
package com.huawei.hms.jos.games.player;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AntiAddictionCallbackInstance;
import com.huawei.hms.jos.manager.InnerActivityManager;

public class AntiAddictionService {
    private static final AntiAddictionService INSTANCE = new AntiAddictionService();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Runnable exit = () -> {
        AntiAddictionCallback callback = AntiAddictionCallbackInstance.getInstance().getAntiAddictionCallback();
        if (callback != null) {
            callback.onExit();
        }
    };

    public static AntiAddictionService getInstance() {
        return INSTANCE;
    }

    public void startAntiAddiction(int restTime, String tips) {
        Activity activity = InnerActivityManager.get().getCurrentActivity();
        if (activity != null && !TextUtils.isEmpty(tips)) {
            Toast.makeText(activity, tips, Toast.LENGTH_LONG).show();
        }
        MAIN.removeCallbacks(exit);
        MAIN.postDelayed(exit, restTime * 1000L);
    }
}
