// Stand-in for the HMS game SDK's ArchiveSummary: an archive's metadata.
package com.huawei.hms.jos.games.archive;

import android.os.Bundle;

import com.huawei.hms.jos.games.gamesummary.GameSummary;
import com.huawei.hms.jos.games.player.Player;

public class ArchiveSummary {
    public static ArchiveSummary fromBundle(Bundle bundle, Player player, GameSummary gameSummary) {
        return null;
    }

    public String getId() {
        return null;
    }

    public String getFileName() {
        return null;
    }

    public long getCurrentProgress() {
        return 0;
    }

    public String getDescInfo() {
        return null;
    }

    public long getActiveTime() {
        return 0;
    }
}
