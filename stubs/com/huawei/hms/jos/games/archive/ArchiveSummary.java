// Stand-in for the HMS game SDK's ArchiveSummary: an archive's metadata.
package com.huawei.hms.jos.games.archive;

import android.os.Bundle;

import com.huawei.hms.jos.games.gamesummary.GameSummary;
import com.huawei.hms.jos.games.player.Player;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveSummary {
    /** Key of the chosen archive's summary JSON in the bundle that the archive-list screen answers. */
    public static final String BUNDLE_KEY = "archiveSummary";

    private String id;
    private String fileName;
    private long currentProgress;
    private String descInfo;
    private long activeTime;
    private Player player;
    private GameSummary gameSummary;

    /** Reads a summary as HMS Core answers it. */
    static ArchiveSummary fromJson(JSONObject json, Player player, GameSummary gameSummary) {
        ArchiveSummary summary = new ArchiveSummary();
        summary.id = json.optString("archiveId");
        summary.fileName = json.optString("uniqueName");
        summary.currentProgress = json.optLong("progressValue");
        summary.descInfo = json.optString("description", null);
        summary.activeTime = json.optLong("playedTimeMillis");
        summary.player = player;
        summary.gameSummary = gameSummary;
        return summary;
    }

    /** Null when the bundle holds no archive (e.g. the player chose "add"). */
    public static ArchiveSummary fromBundle(Bundle bundle, Player player, GameSummary gameSummary) {
        String json = bundle == null ? null : bundle.getString(BUNDLE_KEY);
        try {
            return json == null ? null : fromJson(new JSONObject(json), player, gameSummary);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public String getDescInfo() {
        return descInfo;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public Player getPlayer() {
        return player;
    }

    public GameSummary getGameSummary() {
        return gameSummary;
    }
}
