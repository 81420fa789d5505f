// Stand-in for HMS Core's rankings part (see HmsCore): keeps every score submitted per ranking and
// player and computes each ranking answer from them. With no console to configure rankings, a
// ranking comes into being with its first score and its name is its id.
package com.huawei.hms.standin;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.game.AppInstallHelper;
import com.huawei.hms.jos.JosConstant;
import com.huawei.hms.jos.games.GamesStatusCodes;
import com.huawei.hms.jos.manager.InnerActivityManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RankingService implements HmsCore.Service {
    public static final RankingService INSTANCE = new RankingService();
    private static final String RANKING_SCREEN = "com.huawei.hms.standin.RANKING_SCREEN";
    private static final String SWITCH = "ranking_switch_status";
    private static final int DAY = 0;
    private static final int WEEK = 1;
    private static final int ALL_TIME = 2;

    private static final class Submission {
        final long score;
        final String tag;
        final long time;

        Submission(long score, String tag, long time) {
            this.score = score;
            this.tag = tag;
            this.time = time;
        }
    }

    private static final class Player {
        final String id;
        String name;
        final List<Submission> submissions = new ArrayList<>();

        Player(String id) {
            this.id = id;
        }

        /** The first highest score submitted since the given time, or null. */
        Submission best(long since) {
            Submission best = null;
            for (Submission s : submissions) {
                if (s.time >= since && (best == null || s.score > best.score)) {
                    best = s;
                }
            }
            return best;
        }
    }

    private final Map<String, Map<String, Player>> rankings = new LinkedHashMap<>();
    private final Map<String, Integer> switches = new HashMap<>();

    private RankingService() {
    }

    @Override
    public synchronized HmsCore.Answer answer(String uri, JSONObject request) throws JSONException {
        String openId = request.optString("openId", null);
        String playerId = HmsCore.playerId(openId);
        String rankingId = request.optString("rankingId", null);
        switch (uri) {
            case "game.submitScore":
            case "game.submitScoreTag":
            case "game.submitScoreImmediate":
            case "game.submitScoreImmediateTag":
                if (rankingId == null) {
                    return HmsCore.Answer.fail(GamesStatusCodes.GAME_STATE_PARAM_ERROR, "no ranking id");
                }
                AuthHuaweiId caller = HmsCore.caller(request);
                String name = caller == null ? playerId : caller.getDisplayName();
                return HmsCore.Answer.ok(submit(rankingId, playerId, name, request.getLong("score"),
                    request.optString("scoreTag", null)));
            case "game.getRankingsSwitchStatus":
                Integer status = switches.get(playerId);
                return HmsCore.Answer.ok(new JSONObject().put(SWITCH, status == null ? 0 : status));
            case "game.setRankingsSwitchStatus":
                int wanted = request.optInt(SWITCH, -1);
                if (wanted != 0 && wanted != 1) {
                    return HmsCore.Answer.fail(GamesStatusCodes.GAME_STATE_PARAM_ERROR, "switch status must be 0 or 1");
                }
                switches.put(playerId, wanted);
                return HmsCore.Answer.ok(new JSONObject().put(SWITCH, wanted));
            case "game.loadRankingsMetadata":
                JSONArray all = new JSONArray();
                for (String id : rankings.keySet()) {
                    all.put(ranking(id));
                }
                return HmsCore.Answer.ok(all);
            case "game.getAllRankingsIntent":
                return screen(null, -1);
            case "game.loadRankingMetadata":
            case "game.getRankingIntent":
            case "game.getRankingByTimeIntent":
            case "game.loadCurrentPlayerRankingScore":
            case "game.loadTopScore":
            case "game.loadTopScorePage":
            case "game.loadMoreScores":
            case "game.loadPlayerCenteredPageScores":
            case "game.loadPlayerCenteredScores":
                break;
            default:
                return null;
        }
        if (!rankings.containsKey(rankingId)) {
            return HmsCore.Answer.fail(GamesStatusCodes.GAME_STATE_RINGINGS_NOT_FOUND, "no such ranking");
        }
        // loadTopScore* name their fields timeSpan, offset, direct and count; the others as below.
        int span = request.optInt("timeDimension", request.optInt("timeSpan", ALL_TIME));
        if (span < DAY || span > ALL_TIME) {
            return HmsCore.Answer.fail(GamesStatusCodes.GAME_STATE_PARAM_ERROR, "unknown time dimension");
        }
        int count = request.optInt("maxResults", request.optInt("count"));
        long offset = request.optLong("offsetPlayerRank", request.optLong("offset", 1));
        boolean previous = request.optInt("pageDirection", request.optInt("direct")) == 1;
        switch (uri) {
            case "game.loadRankingMetadata":
                return HmsCore.Answer.ok(ranking(rankingId));
            case "game.getRankingIntent":
                return screen(rankingId, -1);
            case "game.getRankingByTimeIntent":
                return screen(rankingId, span);
            case "game.loadCurrentPlayerRankingScore":
                JSONArray mine = new JSONArray();
                for (int dimension = DAY; dimension <= ALL_TIME; dimension++) {
                    for (JSONObject score : standings(rankingId, dimension)) {
                        if (score.getString("playerId").equals(playerId)) {
                            mine.put(score);
                        }
                    }
                }
                return HmsCore.Answer.ok(new JSONObject().put("leaderboard", ranking(rankingId).put("myScores", mine)));
            case "game.loadTopScore":
                return scores(rankingId, span, 0, count);
            case "game.loadPlayerCenteredScores":
                List<JSONObject> standings = standings(rankingId, span);
                for (int i = 0; i < standings.size(); i++) {
                    if (standings.get(i).getString("playerId").equals(playerId)) {
                        return scores(rankingId, span, Math.max(0, Math.min(i - count / 2, standings.size() - count)), count);
                    }
                }
                return scores(rankingId, span, 0, 0);
            default:
                // A page of ranks from offset on, or, turning back, the ranks before it.
                return scores(rankingId, span, (int) offset - 1 - (previous ? count : 0), count);
        }
    }

    @Override
    public synchronized void reset() {
        rankings.clear();
        switches.clear();
    }

    private JSONObject submit(String rankingId, String playerId, String name, long score, String tag)
        throws JSONException {
        Map<String, Player> players = rankings.get(rankingId);
        if (players == null) {
            players = new LinkedHashMap<>();
            rankings.put(rankingId, players);
        }
        Player player = players.get(playerId);
        if (player == null) {
            player = new Player(playerId);
            players.put(playerId, player);
        }
        player.name = name;
        long now = System.currentTimeMillis();
        JSONArray results = new JSONArray();
        for (int span = DAY; span <= ALL_TIME; span++) {
            Submission best = player.best(since(span, now));
            // displayScore is always the bare number here, while HMS formats it by the ranking's
            // configured score format, such as a time or an amount.
            results.put(new JSONObject().put("timeSpan", span).put("score", score)
                .put("displayScore", String.valueOf(score)).put("scoreTag", tag)
                .put("newBest", best == null || score > best.score ? 1 : 0));
        }
        player.submissions.add(new Submission(score, tag, now));
        return new JSONObject().put("rankingId", rankingId).put("playerId", playerId).put("scoreResults", results);
    }

    /** Start of the time span (today, this week, all time) that holds the given moment. */
    private static long since(int span, long now) {
        if (span == ALL_TIME) {
            return Long.MIN_VALUE;
        }
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(now);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (span == WEEK) {
            start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        }
        return start.getTimeInMillis();
    }

    /** Each player's best score in the span, highest first (the earlier of equal scores first), ranked from 1. */
    private List<JSONObject> standings(String rankingId, int span) throws JSONException {
        final Map<Player, Submission> best = new HashMap<>();
        List<Player> ranked = new ArrayList<>();
        long since = since(span, System.currentTimeMillis());
        for (Player player : rankings.get(rankingId).values()) {
            Submission submission = player.best(since);
            if (submission != null) {
                best.put(player, submission);
                ranked.add(player);
            }
        }
        // The highest score always ranks first here, while a ranking set up in HMS can also be
        // sorted ascending, lowest score first.
        Collections.sort(ranked, (a, b) -> best.get(a).score != best.get(b).score
            ? Long.compare(best.get(b).score, best.get(a).score) : Long.compare(best.get(a).time, best.get(b).time));
        List<JSONObject> standings = new ArrayList<>();
        for (Player player : ranked) {
            Submission submission = best.get(player);
            standings.add(new JSONObject().put("playerId", player.id).put("playerName", player.name)
                .put("rank", standings.size() + 1).put("score", submission.score)
                .put("displayScore", String.valueOf(submission.score)).put("scoreTag", submission.tag)
                .put("timeDimension", span));
        }
        return standings;
    }

    /** The ranking and at most count of its standings from index from on. */
    private HmsCore.Answer scores(String rankingId, int span, int from, int count) throws JSONException {
        List<JSONObject> standings = standings(rankingId, span);
        JSONArray page = new JSONArray();
        for (int i = Math.max(0, from); i < Math.min(standings.size(), from + count); i++) {
            page.put(standings.get(i));
        }
        return HmsCore.Answer.ok(new JSONObject().put("leaderboard", ranking(rankingId)).put("scores", page));
    }

    private static JSONObject ranking(String rankingId) throws JSONException {
        return new JSONObject().put("rankingId", rankingId).put("rankingName", rankingId);
    }

    /** The game assistant's ranking screen, when a new enough game assistant is installed. */
    private static HmsCore.Answer screen(String rankingId, int span) {
        Activity host = InnerActivityManager.get().getCurrentActivity();
        if (host == null || AppInstallHelper.installedVersion(host, JosConstant.APP_ASSISTANT_PACKAGE)
                < JosConstant.APP_ASSISTANT_VERSION_10_3) {
            return HmsCore.Answer.fail(GamesStatusCodes.GAME_STATE_RANKINGS_NOT_SUPPORT, "game assistant missing");
        }
        HmsCore.Answer answer = HmsCore.Answer.ok(null);
        answer.code.setParcelable(new Intent(RANKING_SCREEN).setPackage(JosConstant.APP_ASSISTANT_PACKAGE)
            .putExtra("rankingId", rankingId).putExtra("timeDimension", span));
        return answer;
    }
}
