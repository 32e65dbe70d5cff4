// Stand-in for the app's servers: the esports routes (schedules, games, tournaments, players, forecast game, daily report).
package standin.server;

import static standin.server.Endpoints.error;
import static standin.server.Endpoints.intParam;
import static standin.server.Endpoints.success;
import static standin.server.Endpoints.tool;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Content comes from the seed's esports_* keys; support votes and predictions change the store.
 * TOOL answers carry status 1, or status 0 with a msg for a refused request.
 */
final class EsportsEndpoints {

    private static final String[] SCHEDULE_FIELDS = {"schedule_id", "match_id", "title", "bo", "state", "game_mvp", "pair_a_id", "pair_b_id"};

    private final Store store;

    private EsportsEndpoints(Store store) {
        this.store = store;
    }

    static void register(Store store, Map<String, Endpoints.Handler> routes) {
        EsportsEndpoints e = new EsportsEndpoints(store);
        routes.put("/apimatch/ScheduleListinfo", e::scheduleList);
        routes.put("/apimatch/ScheduleListinfoTwo", e::scheduleList);
        routes.put("/apimatch/GetScheduleHeader", p -> e.withSchedule(p.get("sid"), s -> tool(e.header(s))));
        routes.put("/website/SetSchedulelike", e::setScheduleLike);
        routes.put("/apimatch/ScheduleInfoBefore", p -> e.withSchedule(p.get("sid"), e::before));
        routes.put("/apimatch/ScheduleArticleList", p -> e.withSchedule(p.get("sid"),
                s -> tool(new JSONObject(true).fluentPut("article", e.articles(s.getJSONArray("article_ids"))))));
        routes.put("/mobile_api/2018jan/match_info", e::matchInfo);
        routes.put("/mobile_api/2018jan/game_info", e::gameInfo);
    }

    // ---- schedules

    /**
     * A match's game days, newest first. With last_type 0 and a last_id (a day's timeYmd), only
     * the days after that day; an unknown match has no days.
     */
    private JSONObject scheduleList(Map<String, String> p) {
        long after = intParam(p, "last_type", 1) == 0 ? intParam(p, "last_id", 0) : 0;
        Map<Long, JSONObject> days = new LinkedHashMap<>();
        for (JSONObject s : schedulesOf(p.get("mid"))) {
            long day = dayStart(s.getLongValue("time"));
            if (day <= after) {
                continue;
            }
            JSONObject d = days.computeIfAbsent(day, k -> new JSONObject(true).fluentPut("timeYmd", k)
                    .fluentPut("week", format(k, "MM-dd EEE")).fluentPut("is_mvp", 0).fluentPut("data", new JSONArray()));
            d.getJSONArray("data").add(game(s));
        }
        List<JSONObject> schedule = new ArrayList<>(days.values());
        schedule.sort((a, b) -> Long.compare(b.getLongValue("timeYmd"), a.getLongValue("timeYmd")));
        return tool(new JSONObject(true).fluentPut("schedule", schedule));
    }

    private List<JSONObject> schedulesOf(String matchId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.esports("schedules")) {
            JSONObject s = (JSONObject) o;
            if (s.getString("match_id").equals(matchId)) {
                list.add(s);
            }
        }
        list.sort((a, b) -> Long.compare(a.getLongValue("time"), b.getLongValue("time")));
        return list;
    }

    /** One game card of a schedule list. */
    private JSONObject game(JSONObject s) {
        JSONObject g = new JSONObject(true);
        for (String field : SCHEDULE_FIELDS) {
            g.put(field, s.get(field));
        }
        long time = s.getLongValue("time");
        g.put("paly_result", s.get("play_result"));
        g.put("time", String.valueOf(time));
        g.put("time_group", format(time, "MM-dd"));
        g.put("time_hour", format(time, "HH:mm"));
        g.put("status", s.getIntValue("state") == 3 ? "已结束" : s.getIntValue("state") == 2 ? "进行中" : "未开始");
        putTeams(g, s);
        return g;
    }

    private void putTeams(JSONObject g, JSONObject s) {
        JSONObject a = team(s.getString("pair_a_id"));
        JSONObject b = team(s.getString("pair_b_id"));
        g.put("pair_a_name", a.getString("name"));
        g.put("corps_a_logo", a.getString("logo"));
        g.put("pair_b_name", b.getString("name"));
        g.put("corps_b_logo", b.getString("logo"));
    }

    private JSONObject team(String id) {
        return store.esportsObject("teams").getJSONObject(id);
    }

    private JSONObject withSchedule(String sid, java.util.function.Function<JSONObject, JSONObject> answer) {
        JSONObject s = store.esportsItem("schedules", "schedule_id", sid);
        return s == null ? refused("赛程不存在") : answer.apply(s);
    }

    /** The head of a scheduled game: teams, date, games won and the support counts. */
    private JSONObject header(JSONObject s) {
        JSONObject h = new JSONObject(true);
        h.put("title", s.getString("title"));
        h.put("bo", s.getString("bo"));
        h.put("pair_a_id", s.getString("pair_a_id"));
        h.put("pair_b_id", s.getString("pair_b_id"));
        putTeams(h, s);
        h.put("contest_date", s.getString("time"));
        h.put("corps_a_like", s.getJSONArray("likes_a").size());
        h.put("corps_b_like", s.getJSONArray("likes_b").size());
        JSONObject result = s.getJSONObject("play_result");
        List<String> score = new ArrayList<>();
        if (!result.getJSONArray("pair_a").isEmpty()) {
            score.add(String.valueOf(wins(result.getJSONArray("pair_a"))));
            score.add(String.valueOf(wins(result.getJSONArray("pair_b"))));
        }
        h.put("paly_result", score);
        h.put("share_url", s.getString("share_url"));
        h.put("share_logo", h.getString("corps_a_logo"));
        return h;
    }

    private static int wins(JSONArray games) {
        int n = 0;
        for (Object o : games) {
            n += ((Number) o).intValue();
        }
        return n;
    }

    /**
     * One support a user and scheduled game, for one of its two teams.
     */
    private JSONObject setScheduleLike(Map<String, String> p) {
        JSONObject s = store.esportsItem("schedules", "schedule_id", p.get("schedule_id"));
        if (s == null) {
            return refused("赛程不存在");
        }
        String uid = p.get("user_id");
        if (store.userByUid(uid) == null) {
            return refused("用户不存在");
        }
        String corps = p.get("corps_id");
        String side = corps == null ? null : corps.equals(s.getString("pair_a_id")) ? "likes_a"
                : corps.equals(s.getString("pair_b_id")) ? "likes_b" : null;
        if (side == null) {
            return refused("战队不存在");
        }
        if (s.getJSONArray("likes_a").contains(uid) || s.getJSONArray("likes_b").contains(uid)) {
            return refused("已经支持过了");
        }
        s.getJSONArray(side).add(uid);
        return tool(new JSONObject(true).fluentPut("like", s.getJSONArray(side).size()));
    }

    /** Before the game: both teams' season data, earlier meetings, ban/pick and the forecast. */
    private JSONObject before(JSONObject s) {
        JSONArray teamData = s.getJSONArray("team_data");
        JSONObject data = new JSONObject(true);
        data.put("data", new JSONObject(true).fluentPut("data_a", teamData.get(0)).fluentPut("data_b", teamData.get(1)));
        data.put("content", s.getString("content"));
        data.put("schedule", header(s));
        List<JSONObject> meetings = new ArrayList<>();
        for (JSONObject other : schedulesOf(s.getString("match_id"))) {
            boolean sameTeams = (other.getString("pair_a_id") + other.getString("pair_b_id")).equals(s.getString("pair_a_id") + s.getString("pair_b_id"))
                    || (other.getString("pair_b_id") + other.getString("pair_a_id")).equals(s.getString("pair_a_id") + s.getString("pair_b_id"));
            if (sameTeams && other != s && other.getIntValue("state") == 3) {
                JSONObject h = header(other);
                h.put("schedule_id", other.getString("schedule_id"));
                meetings.add(h);
            }
        }
        data.put("bf", meetings);
        data.put("bp", s.getJSONObject("bp"));
        data.put("forecast", new JSONObject(true).fluentPut("corps_a", forecastSide(s, "a")).fluentPut("corps_b", forecastSide(s, "b")));
        return tool(data);
    }

    private JSONObject forecastSide(JSONObject s, String side) {
        JSONObject t = team(s.getString("pair_" + side + "_id"));
        return new JSONObject(true).fluentPut("name", t.getString("name")).fluentPut("logo", t.getString("logo"))
                .fluentPut("count", String.valueOf(s.getJSONArray("likes_" + side).size())).fluentPut("score", new JSONArray());
    }

    private List<JSONObject> articles(JSONArray ids) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.articles()) {
            JSONObject a = (JSONObject) o;
            if (ids.contains(a.getIntValue("id"))) {
                list.add(new JSONObject(true).fluentPut("ID", a.getString("id")).fluentPut("post_title", a.getString("title"))
                        .fluentPut("post_excerpt", a.getString("excerpt")).fluentPut("image", a.getString("cover")));
            }
        }
        return list;
    }

    // ---- 2018jan api (state "SUCCESS")

    /** The games of a scheduled game; a schedule of the old format answers without api_version. */
    private JSONObject matchInfo(Map<String, String> p) {
        JSONObject s = store.esportsItem("schedules", "schedule_id", p.get("schedule_id"));
        if (s == null) {
            return error("SCHEDULE_NOT_EXIST");
        }
        List<JSONObject> games = new ArrayList<>();
        for (Object id : s.getJSONArray("game_ids")) {
            JSONObject g = store.esportsItem("games", "id", String.valueOf(id));
            JSONObject info = g.getJSONObject("game_info");
            JSONObject out = new JSONObject(true);
            out.put("id", g.getString("id"));
            out.put("eco_offset", g.get("eco_offset"));
            out.put("team_a_id", info.getString("blue_team_id"));
            out.put("team_a_name", info.getString("blue_team_name"));
            out.put("team_a_logo", info.getString("blue_team_logo"));
            out.put("team_b_id", info.getString("red_team_id"));
            out.put("team_b_name", info.getString("red_team_name"));
            out.put("team_b_logo", info.getString("red_team_logo"));
            out.put("win_team_id", info.getString("win_team_id"));
            out.put("start_at", info.getLongValue("start_at"));
            out.put("duration", String.valueOf(info.getIntValue("duration") / 60));
            List<JSONObject> teams = new ArrayList<>();
            for (Object t : g.getJSONArray("teams")) {
                JSONObject team = (JSONObject) t;
                List<Object> players = new ArrayList<>();
                for (Object pl : g.getJSONArray("players")) {
                    if (team.getString("id").equals(((JSONObject) pl).getString("team_id"))) {
                        players.add(pl);
                    }
                }
                teams.add(new JSONObject(true).fluentPut("id", team.getString("id")).fluentPut("name", team.getString("team_name"))
                        .fluentPut("logo", team.getString("team_logo")).fluentPut("players", players));
            }
            out.put("teams", teams);
            games.add(out);
        }
        JSONObject data = new JSONObject(true).fluentPut("tournament_info", tournament(s.getString("match_id"))).fluentPut("games", games);
        return success().fluentPut("api_version", s.getString("api_version")).fluentPut("data", data);
    }

    private JSONObject gameInfo(Map<String, String> p) {
        JSONObject g = store.esportsItem("games", "id", p.get("game_id"));
        return g == null ? error("GAME_NOT_EXIST") : success().fluentPut("data", g);
    }

    private JSONObject tournament(String matchId) {
        JSONObject home = store.matchHome();
        return new JSONObject(true).fluentPut("id", matchId).fluentPut("title", home.getString("match_title"));
    }

    // ---- helpers

    static JSONObject refused(String msg) {
        return new JSONObject(true).fluentPut("status", 0).fluentPut("msg", msg);
    }

    private static long dayStart(long seconds) {
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return day.parse(day.format(new Date(seconds * 1000))).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
