// Stand-in for the HMS game SDK's Games: hands out the game clients for the signed-in account.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.standin.HmsCore;

public class Games {
    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClientImpl(activity, HmsCore.account());
    }

    public static BuoyClient getBuoyClient(Activity activity) {
        return null;
    }

    public static ArchivesClient getArchiveClient(Activity activity) {
        return new ArchivesClientImpl(activity, HmsCore.account());
    }

    public static GamesClient getGamesClient(Activity activity) {
        return new GamesClientImpl(activity, HmsCore.account());
    }
}
