// Stand-in for the HMS game SDK's GameAssistantInstallListener: told the outcome of the game assistant install check.
package com.huawei.hms.game;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hms.support.log.HMSLog;

public class GameAssistantInstallListener {
    private final Activity activity;

    public GameAssistantInstallListener(Activity activity) {
        this.activity = activity;
    }

    /** Opens the app market's page of the package, so the user can install or update it. */
    public void onInstallNeeded(String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            HMSLog.e("GameAssistantInstallListener", "no app market to install " + packageName);
        }
    }
}
