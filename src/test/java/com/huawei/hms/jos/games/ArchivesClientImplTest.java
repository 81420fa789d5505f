/*
 * Tests the saved-game archive client for a signed-in player. It covers adding archives with
 * content and summary fields, listing them, loading by summary or by id, updating, removing,
 * thumbnails, size limits, the archive-list intent and parsing that screen's answer. setUp resets
 * HmsCore and signs in "open-a" before building the client. The static result and failure helpers
 * drain the main looper and unwrap the task, and GamesClientImplTest reuses them. Archive content
 * is saved under the app's files directory in "archives", which one test replaces with a plain
 * file to make saving fail.
 */
package com.huawei.hms.jos.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.archive.Archive;
import com.huawei.hms.jos.games.archive.ArchiveDetails;
import com.huawei.hms.jos.games.archive.ArchiveSummary;
import com.huawei.hms.jos.games.archive.ArchiveSummaryUpdate;
import com.huawei.hms.jos.games.archive.OperationResult;
import com.huawei.hms.standin.ArchiveService;
import com.huawei.hms.standin.HmsCore;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArchivesClientImplTest {
    /**
     * 3 * 1024 * 1024 = 3145728 bytes, the details size limit: content of exactly this size is
     * accepted and one byte more is refused.
     */
    private static final int THREE_MB = 3 * 1024 * 1024;
    private ArchivesClient client;

    @Before
    public void setUp() {
        HmsCore.reset();
        HmsCore.signIn(new AuthHuaweiId("open-a", "union-a", "Ann"));
        client = Games.getArchiveClient(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * The assertion message carries the task's exception, so a failing call shows why it failed.
     */
    static <T> T result(Task<T> task) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("failed: " + task.getException(), task.isSuccessful());
        return task.getResult();
    }

    /**
     * Expects an ApiException; any other failure type breaks the test on the cast.
     */
    static int failure(Task<?> task) {
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(task.isSuccessful());
        return ((ApiException) task.getException()).getStatusCode();
    }

    private static ArchiveDetails details(byte... content) {
        ArchiveDetails details = new ArchiveDetails();
        details.set(content);
        return details;
    }

    /**
     * Every archive made through this helper gets progress 5 and active time 60000, which the
     * listing test checks.
     */
    private static ArchiveSummaryUpdate.Builder update(String desc) {
        return new ArchiveSummaryUpdate.Builder().setDescInfo(desc).setCurrentProgress(5).setActiveTime(60000);
    }

    private ArchiveSummary add(String desc, byte... content) {
        return result(client.addArchive(details(content), update(desc).build(), true));
    }

    private byte[] load(String id) throws Exception {
        return result(client.loadArchiveDetails(id)).getArchive().getDetails().get();
    }

    @Test
    public void addedArchiveIsListedAndLoadsBackItsBytesBySummaryAndById() throws Exception {
        ArchiveSummary added = add("level 1", (byte) 1, (byte) 2, (byte) 3);
        List<ArchiveSummary> list = result(client.getArchiveSummaryList(true));
        assertEquals(1, list.size());
        assertEquals(added.getId(), list.get(0).getId());
        assertEquals("level 1", list.get(0).getDescInfo());
        assertEquals(5, list.get(0).getCurrentProgress());
        assertEquals(60000, list.get(0).getActiveTime());
        // Loading by the summary and loading by its id (next line) must return the same bytes.
        assertArrayEquals(new byte[] {1, 2, 3}, result(client.loadArchiveDetails(added)).getArchive().getDetails().get());
        assertArrayEquals(new byte[] {1, 2, 3}, load(added.getId()));
        // An id that was never added fails with GAME_STATE_ARCHIVE_NOT_FOUND.
        assertEquals(GamesStatusCodes.GAME_STATE_ARCHIVE_NOT_FOUND, failure(client.loadArchiveDetails("none")));
    }

    @Test
    public void reportsBothSizeLimits() {
        assertEquals(THREE_MB, (int) result(client.getLimitDetailsSize()));
        // The thumbnail limit is 200 * 1024 = 204800 bytes.
        assertEquals(200 * 1024, (int) result(client.getLimitThumbnailSize()));
    }

    @Test
    public void archiveListIntentShowsAtMostMaxArchiveAndRefusesZero() throws Exception {
        add("a", (byte) 1);
        add("b", (byte) 2);
        // With two archives saved and a maximum of 1, the "archives" extra holds a JSON array of
        // one entry; -1 below returns both, while 0 and -2 are refused with
        // GAME_STATE_PARAM_ERROR.
        Intent intent = result(client.getShowArchiveListIntent("Saves", true, false, 1));
        assertEquals(ArchiveService.ARCHIVE_LIST_ACTION, intent.getAction());
        assertEquals("Saves", intent.getStringExtra("title"));
        assertEquals(1, new JSONArray(intent.getStringExtra("archives")).length());
        intent = result(client.getShowArchiveListIntent("Saves", true, true, -1));
        assertEquals(2, new JSONArray(intent.getStringExtra("archives")).length());
        assertEquals(GamesStatusCodes.GAME_STATE_PARAM_ERROR, failure(client.getShowArchiveListIntent("Saves", true, true, 0)));
        assertEquals(GamesStatusCodes.GAME_STATE_PARAM_ERROR, failure(client.getShowArchiveListIntent("Saves", true, true, -2)));
    }

    @Test
    public void thumbnailComesBackAsBitmapForJpgAndPngAndOtherTypesAreRefused() {
        Bitmap thumbnail = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // Both upper-case "JPG" and lower-case "png" are accepted, and the 8 by 6 size survives
        // the round trip through getThumbnail.
        for (String type : new String[] {"JPG", "png"}) {
            ArchiveSummary added = result(client.addArchive(details((byte) 1), update(type).setThumbnail(thumbnail, type).build(), false));
            Bitmap back = result(client.getThumbnail(added.getId()));
            assertEquals(8, back.getWidth());
            assertEquals(6, back.getHeight());
        }
        ArchiveSummaryUpdate gif = update("gif").setThumbnail(thumbnail, "GIF").build();
        assertEquals(GamesStatusCodes.GAME_STATE_ARCHIVE_IMAGE_NOT_SUPPORT, failure(client.addArchive(details((byte) 1), gif, false)));
        // Updating with the same GIF summary fails with the same code.
        assertEquals(GamesStatusCodes.GAME_STATE_ARCHIVE_IMAGE_NOT_SUPPORT, failure(client.updateArchive("archive1", gif, null)));
    }

    @Test
    public void removedArchiveIsGone() {
        ArchiveSummary added = add("a", (byte) 1);
        // removeArchive answers with the removed id; removing it a second time fails with
        // GAME_STATE_ARCHIVE_NOT_FOUND.
        assertEquals(added.getId(), result(client.removeArchive(added)));
        assertTrue(result(client.getArchiveSummaryList(false)).isEmpty());
        assertEquals(GamesStatusCodes.GAME_STATE_ARCHIVE_NOT_FOUND, failure(client.removeArchive(added)));
    }

    @Test
    public void updatesByArchiveAndById() throws Exception {
        ArchiveSummary added = add("start", (byte) 1);
        Archive archive = result(client.loadArchiveDetails(added)).getArchive();
        // The loaded archive's details are changed in place, and passing the archive back to
        // updateArchive saves them.
        archive.getDetails().set(new byte[] {9, 9});
        result(client.updateArchive(archive));
        assertArrayEquals(new byte[] {9, 9}, load(added.getId()));

        // Update by id with both a summary and details returns the new state; the call after it
        // passes null for both and leaves "boss", 80 and {7} unchanged.
        OperationResult updated = result(client.updateArchive(added.getId(), update("boss").setCurrentProgress(80).build(), details((byte) 7)));
        assertEquals("boss", updated.getArchive().getSummary().getDescInfo());
        assertArrayEquals(new byte[] {7}, updated.getArchive().getDetails().get());
        result(client.updateArchive(added.getId(), null, null));
        ArchiveSummary listed = result(client.getArchiveSummaryList(true)).get(0);
        assertEquals("boss", listed.getDescInfo());
        assertEquals(80, listed.getCurrentProgress());
        assertArrayEquals(new byte[] {7}, load(added.getId()));
    }

    @Test
    public void refusesNullInputAndContentOverThreeMegabytes() {
        // A null details or a null summary fails with GAME_STATE_ERROR rather than a parameter
        // error.
        assertEquals(GamesStatusCodes.GAME_STATE_ERROR, failure(client.addArchive(null, update("a").build(), true)));
        assertEquals(GamesStatusCodes.GAME_STATE_ERROR, failure(client.addArchive(details((byte) 1), null, true)));
        assertEquals(GamesStatusCodes.GAME_STATE_ARCHIVE_SIZE_MAX_LIMIT, failure(client.addArchive(details(new byte[THREE_MB + 1]), update("a").build(), true)));
        ArchiveSummary exact = result(client.addArchive(details(new byte[THREE_MB]), update("a").build(), true));
        // Updates enforce the same limit: replacing a full-size archive's content with one byte
        // more is refused.
        assertEquals(GamesStatusCodes.GAME_STATE_ARCHIVE_SIZE_MAX_LIMIT, failure(client.updateArchive(exact.getId(), null, details(new byte[THREE_MB + 1]))));
    }

    @Test
    public void updateFailsWhenItsContentCannotBeSaved() throws Exception {
        ArchiveSummary added = add("a", (byte) 1);
        File storage = new File(RuntimeEnvironment.getApplication().getFilesDir(), "archives");
        // The folder must be emptied first because File.delete does not remove a directory that
        // still has files in it.
        for (File saved : storage.listFiles()) {
            assertTrue(saved.delete());
        }
        assertTrue(storage.delete() && storage.createNewFile()); // a file where the folder was
        // With the folder replaced by a plain file, saving the new content fails and surfaces as
        // GAME_STATE_ERROR.
        assertEquals(GamesStatusCodes.GAME_STATE_ERROR, failure(client.updateArchive(added.getId(), null, details((byte) 2))));
    }

    @Test
    public void parseSummaryOfTheListScreensAnswerAddsThePlayerAndTheLocalGameSummary() throws Exception {
        ArchiveSummary added = add("chosen", (byte) 1);
        Intent intent = result(client.getShowArchiveListIntent("Saves", false, false, -1));
        // What the archive-list screen answers when the player picks the archive.
        Bundle picked = new Bundle();
        // The first entry of the intent's "archives" array is handed back under
        // ArchiveSummary.BUNDLE_KEY, as the screen's answer.
        picked.putString(ArchiveSummary.BUNDLE_KEY, new JSONArray(intent.getStringExtra("archives")).getString(0));
        ArchiveSummary parsed = result(client.parseSummary(picked));
        assertEquals(added.getId(), parsed.getId());
        assertEquals("chosen", parsed.getDescInfo());
        // parseSummary adds the signed-in player, whose id is HmsCore.playerId of "open-a", and
        // the local game's app id.
        assertEquals(HmsCore.playerId("open-a"), parsed.getPlayer().getPlayerId());
        assertEquals("10086000", parsed.getGameSummary().getAppId());
        // A bundle without the key gives a successful task whose result is null.
        assertNull(result(client.parseSummary(new Bundle())));
    }
}
