// Stand-in for the mixing SDK's ActivityTool: holds the game's current activity, set by the host.
package com.game.mix.sdk.utils.platform;

import android.app.Activity;

public class ActivityTool {
    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity current) {
        activity = current;
    }
}
