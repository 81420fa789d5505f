// Stand-in for the HMS game SDK's TopNoticeService: shows the "welcome, player" notice.
package com.huawei.hms.support.api.game.ui.topnotice;

import android.app.Activity;
import android.widget.Toast;

public class TopNoticeService {
    private static final TopNoticeService INSTANCE = new TopNoticeService();

    public static TopNoticeService getInstance() {
        return INSTANCE;
    }

    public void showLoginNotice(Activity activity, String displayName) {
        Toast.makeText(activity, "Welcome, " + displayName, Toast.LENGTH_SHORT).show();
    }
}
