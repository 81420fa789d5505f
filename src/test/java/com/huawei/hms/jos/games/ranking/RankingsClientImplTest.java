/*
 * Tests the rankings client against HmsCore, where each signIn switches the current player while
 * scores submitted earlier in the test remain. fourPlayers builds the board A 300, Me 250, B 200,
 * C 100 and leaves Me signed in. names flattens a page into "rank+name" tokens so the order is
 * checked as one string. Other tests cover best-score flags per time dimension, summaries, the
 * per-player switch, and intents that need the game assistant app at a minimum version. The last
 * ones cover how API calls turn empty or malformed answers into GAME_STATE_RINGINGS_NOT_FOUND.
 */
package com.huawei.hms.jos.games.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.JosConstant;
import com.huawei.hms.jos.games.GamesStatusCodes;
import com.huawei.hms.jos.games.RankingsClient.RankingScores;
import com.huawei.hms.jos.manager.InnerActivityManager;
import com.huawei.hms.standin.HmsCore;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingsClientImplTest {
    /**
     * Time dimensions 0 through ALL_TIME are looped over when checking best flags.
     */
    private static final int ALL_TIME = 2;
    private Activity activity;
    private RankingsClientImpl me;

    @Before
    public void setUp() {
        HmsCore.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is registered as current; the install redirect is later read from this
        // activity's shadow.
        InnerActivityManager.get().setCurrentActivity(activity);
        me = client("open-me", "Me");
    }

    /**
     * Each call signs its account in, so the most recently built client is the current player.
     */
    private RankingsClientImpl client(String openId, String name) {
        AuthHuaweiId account = new AuthHuaweiId(openId, "union-" + openId, name);
        HmsCore.signIn(account);
        return new RankingsClientImpl(activity, account);
    }

    private static <T> T result(Task<T> task) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("failed: " + task.getException(), task.isSuccessful());
        return task.getResult();
    }

    private static int failure(Task<?> task) {
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(task.isSuccessful());
        return ((ApiException) task.getException()).getStatusCode();
    }

    /** Others score 300, 200 and 100 on "board"; then "Me" scores 250 and is signed in. */
    private void fourPlayers() {
        result(client("open-a", "A").submitScoreWithResult("board", 300));
        result(client("open-b", "B").submitScoreWithResult("board", 200));
        result(client("open-c", "C").submitScoreWithResult("board", 100));
        // Me is built again because building C left C signed in.
        me = client("open-me", "Me");
        result(me.submitScoreWithResult("board", 250));
    }

    private static String names(RankingScores scores) {
        // With A ranked 1 and Me ranked 2, this yields "1A 2Me".
        StringBuilder names = new StringBuilder();
        for (RankingScore score : scores.getRankingScores()) {
            names.append(score.getPlayerRank()).append(score.getScoreOwnerDisplayName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void submitWithoutResultKeepsScoreAndTag() {
        // Only the highest score is kept with its tag: from 40, 70 and 50, the best is 70 with
        // "level 3", and the later 50 with "level 2" does not replace it.
        me.submitRankingScore("board", 40);
        me.submitRankingScore("board", 70, "level 3");
        me.submitRankingScore("board", 50, "level 2");
        RankingScore best = result(me.getCurrentPlayerRankingScore("board", ALL_TIME));
        assertEquals(70, best.getPlayerRawScore());
        assertEquals("70", best.getRankingDisplayScore());
        assertEquals("level 3", best.getScoreTips());
    }

    @Test
    public void submitWithResultFlagsBestPerTimeSpan() {
        ScoreSubmissionInfo first = result(me.submitScoreWithResult("board", 100));
        assertEquals("board", first.getRankingId());
        assertEquals(HmsCore.playerId("open-me"), first.getPlayerId());
        for (int span = 0; span <= ALL_TIME; span++) {
            // The first score is best in every time dimension.
            assertTrue(first.getSubmissionScoreResult(span).isBest);
        }
        assertFalse(result(me.submitScoreWithResult("board", 50)).getSubmissionScoreResult(1).isBest);
        // Equalling the best score of 100 does not count as a new best.
        assertFalse(result(me.submitScoreWithResult("board", 100)).getSubmissionScoreResult(ALL_TIME).isBest);
        ScoreSubmissionInfo.Result better =
            result(me.submitScoreWithResult("board", 150, "boss")).getSubmissionScoreResult(0);
        assertTrue(better.isBest);
        assertEquals(150, better.playerRawScore);
        assertEquals("boss", better.scoreTips);
    }

    @Test
    public void topScoresInRealTimeAndByPage() {
        fourPlayers();
        RankingScores top = result(me.getRankingTopScores("board", ALL_TIME, 2, true));
        assertEquals("board", top.getRanking().getRankingId());
        assertEquals("1A 2Me", names(top));
        // The page call's last two arguments are the starting rank and direction: from rank 2 with
        // direction 0 gives ranks 2 and 3, and from rank 3 with direction 1 gives the two ranks
        // before it.
        assertEquals("2Me 3B", names(result(me.getRankingTopScores("board", ALL_TIME, 2, 2L, 0))));
        assertEquals("1A 2Me", names(result(me.getRankingTopScores("board", ALL_TIME, 2, 3L, 1))));
    }

    @Test
    public void playerCenteredScoresInRealTimeAndByPage() {
        fourPlayers();
        result(client("open-d", "D").submitScoreWithResult("board", 50));
        me = client("open-me", "Me");
        // Centered on Me at rank 2 with size 3, the real-time page is 1A 2Me 3B; the paged call
        // from rank 3 with direction 0 gives ranks 3 to 5.
        assertEquals("1A 2Me 3B", names(result(me.getPlayerCenteredRankingScores("board", ALL_TIME, 3, true))));
        assertEquals("3B 4C 5D", names(result(me.getPlayerCenteredRankingScores("board", ALL_TIME, 3, 3L, 0))));
    }

    @Test
    public void moreScoresFollowTheImplementationsParameterOrder() {
        fourPlayers();
        // Arguments are ranking, starting rank, size, direction, time dimension: from rank 3 with
        // direction 0 only B and C remain, and from rank 2 with direction 1 only A precedes.
        assertEquals("3B 4C", names(result(me.getMoreRankingScores("board", 3L, 5, 0, ALL_TIME))));
        assertEquals("1A", names(result(me.getMoreRankingScores("board", 2L, 5, 1, ALL_TIME))));
    }

    @Test
    public void currentPlayerScoreForTimeDimension() {
        fourPlayers();
        RankingScore mine = result(me.getCurrentPlayerRankingScore("board", 1));
        assertEquals(1, mine.getTimeDimension());
        // In dimension 1, Me's 250 is second behind A's 300.
        assertEquals(2, mine.getPlayerRank());
        assertEquals("Me", mine.getScoreOwnerDisplayName());
        // A player with no score gets a successful task whose result is null.
        assertNull(result(client("open-new", "New").getCurrentPlayerRankingScore("board", 1)));
    }

    @Test
    public void summariesOfOneRankingAndAll() {
        me.submitRankingScore("board", 1);
        me.submitRankingScore("speed", 2);
        assertEquals("board", result(me.getRankingSummary("board", true)).getRankingDisplayName());
        List<Ranking> all = result(me.getRankingSummary(false));
        assertEquals(2, all.size());
        // "speed", submitted second, is at index 1.
        assertEquals("speed", all.get(1).getRankingId());
        // An unknown ranking fails with GAME_STATE_RINGINGS_NOT_FOUND.
        assertEquals(GamesStatusCodes.GAME_STATE_RINGINGS_NOT_FOUND, failure(me.getRankingSummary("nothing", true)));
    }

    @Test
    public void switchStatusIsKeptPerPlayer() {
        // The default is 0, and set answers with the value stored; 5 is refused, and another
        // player still reads 0.
        assertEquals(0, (int) result(me.getRankingSwitchStatus()));
        assertEquals(1, (int) result(me.setRankingSwitchStatus(1)));
        assertEquals(1, (int) result(me.getRankingSwitchStatus()));
        assertEquals(GamesStatusCodes.GAME_STATE_PARAM_ERROR, failure(me.setRankingSwitchStatus(5)));
        assertEquals(0, (int) result(client("open-b", "B").getRankingSwitchStatus()));
    }

    /**
     * Registers a package named com.huawei.gameassistant with the given version code in the shadow
     * package manager.
     */
    private void installGameAssistant(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.huawei.gameassistant";
        info.versionCode = versionCode;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private void assertSentToInstall() {
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.huawei.gameassistant", market.getDataString());
    }

    @Test
    public void rankingIntentsWithGameAssistantInstalled() {
        me.submitRankingScore("board", 1);
        // At exactly APP_ASSISTANT_VERSION_10_3, the intents target the assistant package and no
        // market page is opened.
        installGameAssistant(JosConstant.APP_ASSISTANT_VERSION_10_3);
        Intent byTime = result(me.getRankingIntent("board", 1));
        assertEquals("com.huawei.gameassistant", byTime.getPackage());
        assertEquals("board", byTime.getStringExtra("rankingId"));
        assertEquals(1, byTime.getIntExtra("timeDimension", -1));
        assertEquals("board", result(me.getRankingIntent("board")).getStringExtra("rankingId"));
        result(me.getTotalRankingsIntent());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rankingIntentSendsUserToInstallMissingOrOldGameAssistant() {
        me.submitRankingScore("board", 1);
        // Without the assistant, the call fails with GAME_STATE_RANKINGS_NOT_SUPPORT and opens its
        // market page; a version one below the constant gets the same treatment.
        assertEquals(GamesStatusCodes.GAME_STATE_RANKINGS_NOT_SUPPORT, failure(me.getTotalRankingsIntent()));
        assertSentToInstall();
        installGameAssistant(JosConstant.APP_ASSISTANT_VERSION_10_3 - 1);
        assertEquals(GamesStatusCodes.GAME_STATE_RANKINGS_NOT_SUPPORT, failure(me.getRankingIntent("board")));
        assertSentToInstall();
    }

    @Test
    public void answerWithoutIntentRunsInstallCheck() {
        TaskCompletionSource<Intent> source = new TaskCompletionSource<>();
        // A successful status with a null body still fails with GAME_STATE_RANKINGS_NOT_SUPPORT
        // and sends the user to install.
        new RankingGameAssistantApiCall("game.getAllRankingsIntent", "{}", "r")
            .onResponse(new ResponseErrorCode(0, 0, "ok"), null, source);
        assertEquals(GamesStatusCodes.GAME_STATE_RANKINGS_NOT_SUPPORT, failure(source.getTask()));
        assertSentToInstall();
    }

    @Test
    public void accessRefusedWithoutSignIn() {
        // The client keeps its account, but access is refused because HmsCore no longer has anyone
        // signed in.
        HmsCore.reset();
        assertEquals(GamesStatusCodes.GAME_STATE_NOT_LOGIN, failure(me.submitScoreWithResult("board", 1)));
        assertEquals(GamesStatusCodes.GAME_STATE_NOT_LOGIN, failure(me.getRankingTopScores("board", ALL_TIME, 5, true)));
        assertEquals(GamesStatusCodes.GAME_STATE_NOT_LOGIN, failure(me.getTotalRankingsIntent()));
    }

    @Test
    public void emptyOrMalformedAnswerFailsWith7215() {
        // An empty body, unparsable JSON and a score entry holding only a rank must all fail
        // alike; each body doubles as the assertion message to show which one broke.
        for (String body : new String[] {"", "{not json", "{\"scores\":[{\"rank\":1}]}"}) {
            TaskCompletionSource<RankingScores> scores = new TaskCompletionSource<>();
            new MoreRankingScoresCall("game.loadMoreScores", "{}", "r")
                .onResponse(new ResponseErrorCode(0, 0, "ok"), body, scores);
            assertEquals(body, GamesStatusCodes.GAME_STATE_RINGINGS_NOT_FOUND, failure(scores.getTask()));
        }
        TaskCompletionSource<RankingScore> mine = new TaskCompletionSource<>();
        new CurrentPlayerRankingScoreCall("game.loadCurrentPlayerRankingScore", "{}", 2, "r")
            .onResponse(new ResponseErrorCode(0, 0, "ok"), "", mine);
        assertEquals(GamesStatusCodes.GAME_STATE_RINGINGS_NOT_FOUND, failure(mine.getTask()));
    }
}
