// Stand-in for HMS Core's archive part and the games client's calls (see HmsCore): keeps each
// player's archives (metadata, thumbnail, content read back through the app's read URI).
package com.huawei.hms.standin;

import android.net.Uri;

import com.huawei.hms.jos.games.GamesStatusCodes;
import com.huawei.hms.jos.util.Utils;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.utils.HEX;
import com.huawei.hms.utils.SHA256;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArchiveService implements HmsCore.Service {
    public static final ArchiveService INSTANCE = new ArchiveService();
    public static final String ARCHIVE_LIST_ACTION = "com.huawei.hms.games.ARCHIVE_LIST";
    private static final int MAX_UPLOAD_SIZE = 3 * 1024 * 1024;
    private static final int MAX_THUMBNAIL_SIZE = 200 * 1024;
    private static final List<String> URIS = Arrays.asList("game.cancelGameService", "game.getArchiveMaxSize",
        "game.addArchive", "game.loadArchiveMetadataList", "game.getSelectArchiveIntent", "game.getThumbnail",
        "game.openArchive", "game.deleteArchive", "game.resolveConflict");
    private static final String[] SUMMARY_KEYS = {
        "archiveId", "uniqueName", "progressValue", "description", "playedTimeMillis", "coverImageMimeType"};

    // player id -> archive id -> archive (its summary keys, "bitmap" and "content")
    private final Map<String, Map<String, JSONObject>> archives = new HashMap<>();
    private int lastId;

    private ArchiveService() {
    }

    @Override
    public synchronized HmsCore.Answer answer(String uri, JSONObject request) throws JSONException {
        if (!URIS.contains(uri)) {
            return null;
        }
        AuthHuaweiId account = HmsCore.caller(request);
        if (account == null) {
            return HmsCore.Answer.fail(GamesStatusCodes.GAME_STATE_NOT_LOGIN, "not signed in");
        }
        Map<String, JSONObject> own = archives.computeIfAbsent(HmsCore.playerId(account.getOpenId()),
            k -> new LinkedHashMap<>());
        switch (uri) {
            case "game.cancelGameService":
                // The player withdraws the game's authorization: the sign-in ends.
                HmsCore.signIn(null);
                return HmsCore.Answer.ok(new JSONObject().put("result", true));
            case "game.getArchiveMaxSize":
                return HmsCore.Answer.ok(new JSONObject().put("maxUploadSize", MAX_UPLOAD_SIZE)
                    .put("maxThumbnailSize", MAX_THUMBNAIL_SIZE));
            case "game.addArchive":
                return add(own, request);
            case "game.loadArchiveMetadataList":
                return HmsCore.Answer.ok(new JSONObject().put("archives", summaries(own, -1)));
            case "game.getSelectArchiveIntent":
                return HmsCore.Answer.ok(new JSONObject().put("action", ARCHIVE_LIST_ACTION)
                    .put("packageName", Utils.HMS_PACKAGE_NAME).put("title", request.opt("title"))
                    .put("allowAddButton", request.getBoolean("allowAddButton"))
                    .put("allowDelete", request.getBoolean("allowDelete"))
                    .put("archives", summaries(own, request.getInt("maxArchive"))));
            default:
                return onArchive(uri, own, request);
        }
    }

    /** The calls on one archive: thumbnail, delete, open and update (game.resolveConflict). */
    private static HmsCore.Answer onArchive(String uri, Map<String, JSONObject> own, JSONObject request)
            throws JSONException {
        boolean delete = "game.deleteArchive".equals(uri);
        String id = request.optString(delete ? "fileId" : "archiveId");
        JSONObject archive = own.get(id);
        if (archive == null || delete && !archive.get("uniqueName").equals(request.opt("uniqueName"))) {
            return HmsCore.Answer.fail(GamesStatusCodes.GAME_STATE_ARCHIVE_NOT_FOUND, "no archive " + id);
        }
        if (delete) {
            own.remove(id);
            return HmsCore.Answer.ok(new JSONObject().put("archiveId", id));
        }
        if ("game.getThumbnail".equals(uri)) {
            return HmsCore.Answer.ok(new JSONObject().put("bitmap", archive.opt("bitmap")));
        }
        if ("game.resolveConflict".equals(uri)) {
            String content = request.has("readArchiveUri") ? readContent(request) : archive.getString("content");
            if (content == null) {
                return HmsCore.Answer.fail(
                    GamesStatusCodes.GAME_STATE_ARCHIVE_ADD_FAILED, "content unreadable or altered");
            }
            if (request.has("archiveMetadataChange")) {
                change(archive, new JSONObject(request.getString("archiveMetadataChange")));
            }
            archive.put("content", content);
        }
        return HmsCore.Answer.ok(new JSONObject().put("archive", new JSONObject(archive, SUMMARY_KEYS))
            .put("content", archive.get("content")));
    }

    private HmsCore.Answer add(Map<String, JSONObject> own, JSONObject request) throws JSONException {
        String content = readContent(request);
        if (content == null) {
            return HmsCore.Answer.fail(GamesStatusCodes.GAME_STATE_ARCHIVE_ADD_FAILED, "content unreadable or altered");
        }
        String id = "archive" + ++lastId;
        JSONObject archive = new JSONObject().put("archiveId", id).put("content", content)
            .put("uniqueName", Uri.parse(request.getString("readArchiveUri")).getLastPathSegment());
        change(archive, request.getJSONObject("metadataChange"));
        own.put(id, archive);
        return HmsCore.Answer.ok(new JSONObject(archive, SUMMARY_KEYS));
    }

    /** Applies the metadata in change; the thumbnail and its type change only when a bitmap is sent. */
    private static void change(JSONObject archive, JSONObject change) throws JSONException {
        for (String key : new String[] {"progressValue", "description", "playedTimeMillis"}) {
            archive.put(key, change.opt(key));
        }
        if (change.has("bitmap")) {
            archive.put("bitmap", change.get("bitmap")).put("coverImageMimeType", change.opt("coverImageMimeType"));
        }
    }

    /** The summaries, at most max of them (-1: all). */
    private static JSONArray summaries(Map<String, JSONObject> own, int max) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject archive : own.values()) {
            if (max != -1 && list.length() >= max) {
                break;
            }
            list.put(new JSONObject(archive, SUMMARY_KEYS));
        }
        return list;
    }

    /** The content behind the request's read URI; null when unreadable or not matching its sha256. */
    private static String readContent(JSONObject request) {
        try {
            String path = Uri.parse(request.getString("readArchiveUri")).getPath();
            byte[] content = Files.readAllBytes(new File(path).toPath());
            String sha256 = HEX.encodeHexString(SHA256.digest(content), false);
            boolean intact = sha256.equalsIgnoreCase(request.getString("sha256"));
            return intact ? new String(content, StandardCharsets.UTF_8) : null;
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public synchronized void reset() {
        archives.clear();
        lastId = 0;
    }
}
