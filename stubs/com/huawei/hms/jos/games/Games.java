// Stand-in for the HMS game SDK's Games: hands out the game clients for the signed-in account.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.standin.HmsCore;

public class Games {
    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClientImpl(activity, HmsCore.account());
    }

    public static BuoyClient getBuoyClient(final Activity activity) {
        return new BuoyClient() {
            @Override
            public void showFloatWindow() {
                send("jos.showFloatWindow");
            }

            @Override
            public void hideFloatWindow() {
                send("jos.hideFloatWindow");
            }

            private void send(String uri) {
                if (activity != null) {
                    HmsCore.answer(uri, "{\"packageName\":\"" + activity.getPackageName() + "\"}");
                }
            }
        };
    }

    public static ArchivesClient getArchiveClient(Activity activity) {
        return new ArchivesClientImpl(activity, HmsCore.account());
    }

    public static GamesClient getGamesClient(Activity activity) {
        return new GamesClientImpl(activity, HmsCore.account());
    }
}
