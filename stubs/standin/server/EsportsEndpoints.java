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
        routes.put("/apimatch/NewScheduleView", e::scheduleView);
        routes.put("/mobile_api/2018jan/match_info", e::matchInfo);
        routes.put("/mobile_api/2018jan/game_info", e::gameInfo);
        routes.put("/apimatch/MvpList", e::mvpList);
        routes.put("/apimatch/ThebestteamList", e::bestTeamList);
        routes.put("/apimatch/ThebestteamInfo", e::bestTeamInfo);
        routes.put("/apimatch/FigureGameinfo", e::playerGame);
        routes.put("/apimatch/PsrListinfo", e::strongestList);
        routes.put("/apimatch/PsrFigureinfo", e::strongestPlayer);
        routes.put("/apimatch/MatchDetailInfo", e::matchDetail);
        routes.put("/apimatch/getMatchDetailData", e::matchData);
        routes.put("/apimatch/GetMatchDetailArticle", e::matchArticles);
        routes.put("/apimatch/MatchOutsTwo", e::matchStandings);
        routes.put("/api/daily", e::daily);
        routes.put("/api/calendar", e::calendar);
        routes.put("/api/forecast", e::expertForecast);
        routes.put("/divine/homeTwo", e::forecastHome);
        routes.put("/divine/userdivine", e::predict);
        routes.put("/divine/divineInfo", e::forecastInfo);
        routes.put("/divine/filter", p -> success().fluentPut("data", store.esports("forecast_periods")));
        routes.put("/divine/rankHome", e::rankHome);
        routes.put("/divine/ranking", e::ranking);
        routes.put("/divine/userhome", e::userHome);
    }

    /** The dashboard: the seed's match_home, with its match's standings, MVPs, best line-ups and leaders worked out from the games. */
    static JSONObject home(Store store) {
        EsportsEndpoints e = new EsportsEndpoints(store);
        JSONObject home = new JSONObject(true);
        home.putAll(store.matchHome());
        String mid = home.getString("mid");
        home.put("ranking", e.matchStandings(java.util.Collections.singletonMap("match_id", mid)).getJSONObject("data").getJSONObject("points").get("res_data"));
        home.put("mvp", e.mvps(mid));
        home.put("cast", e.bestTeamList(java.util.Collections.singletonMap("mid", mid)).get("data"));
        home.put("prs", e.leaders(mid));
        return home;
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

    /** The games of a scheduled game in the old format: score, gold, both line-ups and the game's MVP. */
    private JSONObject scheduleView(Map<String, String> p) {
        JSONObject s = store.esportsItem("schedules", "schedule_id", p.get("schedule_id"));
        if (s == null) {
            return refused("赛程不存在");
        }
        List<JSONObject> games = new ArrayList<>();
        int sort = 0;
        for (Object id : s.getJSONArray("game_ids")) {
            JSONObject g = store.esportsItem("games", "id", String.valueOf(id));
            JSONObject info = g.getJSONObject("game_info");
            JSONObject out = new JSONObject(true);
            out.put("game_id", g.getString("id"));
            out.put("match_id", s.getString("match_id"));
            out.put("schedule_id", s.getString("schedule_id"));
            out.put("sort", String.valueOf(++sort));
            out.put("title", "GAME " + sort);
            out.put("state", 3);
            out.put("status", "已结束");
            out.put("state_zb", 1);
            out.put("state_sj", 1);
            out.put("state_video", g.getJSONArray("videos").isEmpty() ? 0 : 1);
            out.put("game_date", format(info.getLongValue("start_at"), "yyyy-MM-dd HH:mm"));
            out.put("pair_a_id", info.getString("blue_team_id"));
            out.put("pair_a_name", info.getString("blue_team_name"));
            out.put("corps_a_logo", info.getString("blue_team_logo"));
            out.put("pair_b_id", info.getString("red_team_id"));
            out.put("pair_b_name", info.getString("red_team_name"));
            out.put("corps_b_logo", info.getString("red_team_logo"));
            out.put("winner", info.getString("win_team_name"));
            int[] kills = new int[2];
            double[] gold = new double[2];
            JSONObject mvp = null;
            List<JSONObject> a = new ArrayList<>();
            List<JSONObject> b = new ArrayList<>();
            for (Object o : g.getJSONArray("players")) {
                JSONObject pl = (JSONObject) o;
                int side = info.getString("blue_team_id").equals(pl.getString("team_id")) ? 0 : 1;
                kills[side] += pl.getIntValue("kill");
                gold[side] += pl.getDoubleValue("gold");
                mvp = mvp == null || pl.getDoubleValue("dvp") > mvp.getDoubleValue("dvp") ? pl : mvp;
                (side == 0 ? a : b).add(new JSONObject(true).fluentPut("figure_name", pl.getString("name"))
                        .fluentPut("figure_id", pl.getString("id")).fluentPut("avatar", pl.getString("logo")).fluentPut("hero_img", pl.getString("hero_logo")));
            }
            for (JSONObject f : concat(a, b)) {
                f.put("is_mvp", f.getString("figure_id").equals(mvp.getString("id")) ? 1 : 0);
            }
            out.put("corps_a_ko", String.valueOf(kills[0]));
            out.put("corps_b_ko", String.valueOf(kills[1]));
            out.put("corps_a_money", gold[0] / 1000);
            out.put("corps_b_money", gold[1] / 1000);
            out.put("corps_a_figure", a);
            out.put("corps_b_figure", b);
            out.put("mvp", new JSONObject(true).fluentPut("figure_name", mvp.getString("name")).fluentPut("figure_id", mvp.getString("id"))
                    .fluentPut("figure", mvp.getString("logo")).fluentPut("avatar", mvp.getString("logo")).fluentPut("hero", mvp.getString("hero_logo"))
                    .fluentPut("hero_img", mvp.getString("hero_logo")).fluentPut("duty_id", mvp.getString("duty_id"))
                    .fluentPut("dvp", mvp.getString("dvp")).fluentPut("kda", String.valueOf(round(kda(mvp))))
                    .fluentPut("data", String.valueOf(round(mvp.getDoubleValue("damage") / 1000))).fluentPut("data_name", "伤害"));
            games.add(out);
        }
        return tool(new JSONObject(true).fluentPut("data", games));
    }

    private static List<JSONObject> concat(List<JSONObject> a, List<JSONObject> b) {
        List<JSONObject> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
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
        JSONObject m = match(matchId);
        return new JSONObject(true).fluentPut("id", matchId).fluentPut("title", m == null ? "" : m.getString("title"));
    }

    // ---- players: everything is worked out from the games' player rows

    /** The MVPs of a match, from its games. */
    private JSONObject mvpList(Map<String, String> p) {
        List<JSONObject> mvps = mvps(p.get("match_id"));
        return tool(new JSONObject(true).fluentPut("match_id", p.get("match_id")).fluentPut("match_title", tournament(p.get("match_id")).getString("title"))
                .fluentPut("match_mvp_pic", mvps.isEmpty() ? "" : mvps.get(0).getString("mvp_img")).fluentPut("mvp", mvps));
    }

    /** Per game day of a match, newest first, the player with the best rating (dvp) in that day's games. */
    private List<JSONObject> mvps(String matchId) {
        Map<String, JSONObject> best = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (JSONObject r : rows(matchId)) {
            String day = format(r.getJSONObject("game").getJSONObject("game_info").getLongValue("start_at"), "yyyy-MM-dd");
            best.merge(day, r, (a, b) -> b.getDoubleValue("dvp") > a.getDoubleValue("dvp") ? b : a);
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : best.values()) {
            long day = dayStart(r.getJSONObject("game").getJSONObject("game_info").getLongValue("start_at"));
            list.add(new JSONObject(true).fluentPut("id", r.getJSONObject("game").getString("id")).fluentPut("corps_id", r.getString("team_id"))
                    .fluentPut("corps_name", team(r.getString("team_id")).getString("name")).fluentPut("figure_id", r.getString("id"))
                    .fluentPut("figure_name", r.getString("name")).fluentPut("duty_name", DUTY_NAMES[r.getIntValue("duty_id")])
                    .fluentPut("figure_state", 1).fluentPut("figure_avatar", r.getString("logo")).fluentPut("figure_avatar_squre", r.getString("logo"))
                    .fluentPut("title", format(day, "MM-dd") + " MVP").fluentPut("time", format(day, "yyyy-MM-dd")).fluentPut("timestamp", day)
                    .fluentPut("mvp_img", r.getString("logo")));
        }
        return list;
    }

    /** The player rows of a match's games, each with its game and whether the player's team won. */
    private List<JSONObject> rows(String matchId) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : store.esports("games")) {
            JSONObject g = (JSONObject) o;
            JSONObject s = store.esportsItem("schedules", "schedule_id", g.getString("schedule_id"));
            if (matchId != null && !matchId.equals(s.getString("match_id"))) {
                continue;
            }
            for (Object pl : g.getJSONArray("players")) {
                JSONObject r = new JSONObject(true);
                r.putAll((JSONObject) pl);
                r.put("game", g);
                r.put("won", g.getJSONObject("game_info").getString("win_team_id").equals(r.getString("team_id")));
                rows.add(r);
            }
        }
        return rows;
    }

    private static final String[] DUTY_NAMES = {"", "上单", "打野", "中单", "射手", "辅助"};

    private static double kda(JSONObject row) {
        return (row.getIntValue("kill") + row.getIntValue("assist")) / (double) Math.max(1, row.getIntValue("dead"));
    }

    /**
     * One player's totals over some rows: games, wins, average KDA and shares, and the damage dealt
     * and taken for each gold earned (the conversion rates, zhl).
     */
    private JSONObject playerStats(List<JSONObject> rows) {
        JSONObject first = rows.get(0);
        int wins = 0;
        double kda = 0;
        double damage = 0;
        double creeps = 0;
        double tank = 0;
        double[] shares = new double[5];
        for (JSONObject r : rows) {
            wins += r.getBooleanValue("won") ? 1 : 0;
            kda += kda(r);
            damage += r.getDoubleValue("damage");
            creeps += r.getDoubleValue("creeps");
            tank += r.getDoubleValue("tank");
            shares[0] += share(r, "kill", "assist");
            shares[1] += share(r, "damage");
            shares[2] += share(r, "tank");
            shares[3] += r.getDoubleValue("damage") / Math.max(1, r.getDoubleValue("gold"));
            shares[4] += r.getDoubleValue("tank") / Math.max(1, r.getDoubleValue("gold"));
        }
        int n = rows.size();
        JSONObject team = team(first.getString("team_id"));
        JSONObject st = new JSONObject(true);
        st.put("player_id", first.getIntValue("id"));
        st.put("cp_id", first.getIntValue("id"));
        st.put("duty_id", first.getIntValue("duty_id"));
        st.put("game_name", first.getString("name"));
        st.put("figure_name", first.getString("name"));
        st.put("figure_img", first.getString("logo"));
        st.put("figure_img_head", first.getString("logo"));
        st.put("figure_avatar_squre", first.getString("logo"));
        st.put("img", first.getString("logo"));
        st.put("corps_img", team.getString("logo"));
        st.put("corps_logo", team.getString("logo"));
        st.put("appear", n);
        st.put("win", wins);
        st.put("win_rate", (double) wins / n);
        st.put("kda", round(kda / n));
        st.put("psr", round(kda / n * 10));
        st.put("pr_score", round(shares[0] / n * 100));
        st.put("czl", round(shares[0] / n));
        st.put("sh_zb", round(shares[1] / n));
        st.put("cs_zb", round(shares[2] / n));
        st.put("sh_zhl", round(shares[3] / n));
        st.put("cs_zhl", round(shares[4] / n));
        st.put("fj_sh", round(damage / n / 30));
        st.put("fj_cs", round(tank / n / 30));
        st.put("damage_per_minute", round(damage / n / 30));
        st.put("twenty_minutes_creeps_per_game", round(creeps / n * 0.6));
        return st;
    }

    /** A player's part of the team's total of the keys in the same game (participation: kills and assists). */
    private static double share(JSONObject row, String... keys) {
        double own = 0;
        double team = 0;
        for (String key : keys) {
            own += row.getDoubleValue(key);
            for (Object o : row.getJSONObject("game").getJSONArray("players")) {
                JSONObject pl = (JSONObject) o;
                team += pl.getString("team_id").equals(row.getString("team_id")) ? pl.getDoubleValue(key) : 0;
            }
        }
        return team == 0 ? 0 : own / team;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private Map<String, List<JSONObject>> byPlayer(List<JSONObject> rows) {
        Map<String, List<JSONObject>> map = new LinkedHashMap<>();
        for (JSONObject r : rows) {
            map.computeIfAbsent(r.getString("id"), k -> new ArrayList<>()).add(r);
        }
        return map;
    }

    /** Per position, the players of a match, best average KDA first. */
    private JSONObject strongestList(Map<String, String> p) {
        Map<Integer, List<JSONObject>> duties = new java.util.TreeMap<>();
        for (int duty = 1; duty <= 5; duty++) {
            duties.put(duty, new ArrayList<>());
        }
        for (List<JSONObject> rows : byPlayer(rows(p.get("mid"))).values()) {
            JSONObject st = playerStats(rows);
            duties.get(st.getIntValue("duty_id")).add(st);
        }
        List<JSONObject> data = new ArrayList<>();
        for (Map.Entry<Integer, List<JSONObject>> d : duties.entrySet()) {
            d.getValue().sort((a, b) -> Double.compare(b.getDoubleValue("kda"), a.getDoubleValue("kda")));
            data.add(new JSONObject(true).fluentPut("duty_id", d.getKey()).fluentPut("data", d.getValue()));
        }
        return tool(data);
    }

    private JSONObject history(JSONObject r) {
        JSONObject g = r.getJSONObject("game");
        JSONObject info = g.getJSONObject("game_info");
        boolean blue = info.getString("blue_team_id").equals(r.getString("team_id"));
        return new JSONObject(true).fluentPut("time", info.getString("start_at"))
                .fluentPut("figure_id", r.getString("id")).fluentPut("schedule_id", g.getString("schedule_id"))
                .fluentPut("game_id", g.getString("id")).fluentPut("corps_id", r.getString("team_id"))
                .fluentPut("hero_id", r.getString("hero_name")).fluentPut("hero_img", r.getString("hero_logo"))
                .fluentPut("ko_num", r.getString("kill")).fluentPut("dead_num", r.getString("dead"))
                .fluentPut("assists_num", r.getString("assist")).fluentPut("is_win", r.getBooleanValue("won") ? 1 : 0)
                .fluentPut("corps_b_name", blue ? info.getString("red_team_name") : info.getString("blue_team_name"))
                .fluentPut("corps_local", blue ? info.getString("blue_team_name") : info.getString("red_team_name"));
    }

    /** One player of a match: averages and every game played. */
    private JSONObject strongestPlayer(Map<String, String> p) {
        List<JSONObject> rows = byPlayer(rows(p.get("mid"))).get(p.get("cp_id"));
        if (rows == null) {
            return refused("选手不存在");
        }
        JSONObject st = playerStats(rows);
        st.put("duty_name", DUTY_NAMES[st.getIntValue("duty_id")]);
        st.put("datas", averages(rows));
        List<JSONObject> history = new ArrayList<>();
        for (JSONObject r : rows) {
            history.add(history(r));
        }
        st.put("history", history);
        return tool(st);
    }

    private static JSONObject averages(List<JSONObject> rows) {
        String[][] keys = {{"cj_k", "kill"}, {"cj_d", "dead"}, {"cj_a", "assist"}, {"cj_sh", "damage"}, {"cj_cs", "tank"},
                {"cj_jj", "gold"}, {"cj_bd", "creeps"}, {"cj_eye", "dvp"}};
        JSONObject avg = new JSONObject(true);
        for (String[] k : keys) {
            double sum = 0;
            for (JSONObject r : rows) {
                sum += r.getDoubleValue(k[1]);
            }
            avg.put(k[0], round(sum / rows.size()));
        }
        double[] shares = new double[2];
        for (JSONObject r : rows) {
            shares[0] += share(r, "damage");
            shares[1] += share(r, "tank");
        }
        avg.put("cj_sh_zb", round(shares[0] / rows.size()));
        avg.put("cj_cs_zb", round(shares[1] / rows.size()));
        return avg;
    }

    /** One player in one game, beside the player's averages over all games. */
    private JSONObject playerGame(Map<String, String> p) {
        JSONObject row = null;
        List<JSONObject> all = byPlayer(rows(null)).get(p.get("figure_id"));
        for (JSONObject r : all == null ? new ArrayList<JSONObject>() : all) {
            row = r.getJSONObject("game").getString("id").equals(p.get("game_id")) ? r : row;
        }
        if (row == null) {
            return refused("比赛数据不存在");
        }
        JSONObject dc = new JSONObject(true).fluentPut("k", row.getString("kill")).fluentPut("d", row.getString("dead"))
                .fluentPut("a", row.getString("assist")).fluentPut("sh", row.getString("damage")).fluentPut("cs", row.getString("tank"))
                .fluentPut("jj", row.getString("gold")).fluentPut("bd", row.getString("creeps"))
                .fluentPut("sh_zb", round(share(row, "damage"))).fluentPut("cs_zb", round(share(row, "tank")))
                .fluentPut("dvp", row.getDoubleValue("dvp"));
        return tool(new JSONObject(true).fluentPut("figure_name", row.getString("name")).fluentPut("figure_img", row.getString("logo"))
                .fluentPut("hero_name", row.getString("hero_name")).fluentPut("hero_img", row.getString("hero_logo"))
                .fluentPut("dc", dc).fluentPut("cj", averages(all)));
    }

    /** The Monday 00:00 (seconds) of the week a game was played in. */
    private static long weekStart(long seconds) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(dayStart(seconds) * 1000);
        int back = (c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -back);
        return c.getTimeInMillis() / 1000;
    }

    /** A week's best line-up: per position, the player with the best average KDA that week. */
    private List<JSONObject> bestOfWeek(List<JSONObject> rows) {
        Map<Integer, JSONObject> best = new java.util.TreeMap<>();
        for (List<JSONObject> own : byPlayer(rows).values()) {
            JSONObject st = playerStats(own);
            st.put("rows", own);
            JSONObject cur = best.get(st.getIntValue("duty_id"));
            if (cur == null || st.getDoubleValue("kda") > cur.getDoubleValue("kda")) {
                best.put(st.getIntValue("duty_id"), st);
            }
        }
        return new ArrayList<>(best.values());
    }

    private Map<Long, List<JSONObject>> weeks(String matchId) {
        Map<Long, List<JSONObject>> weeks = new java.util.TreeMap<>();
        for (JSONObject r : rows(matchId)) {
            weeks.computeIfAbsent(weekStart(r.getJSONObject("game").getJSONObject("game_info").getLongValue("start_at")),
                    k -> new ArrayList<>()).add(r);
        }
        return weeks;
    }

    private JSONObject bestTeamList(Map<String, String> p) {
        List<JSONObject> data = new ArrayList<>();
        int n = 0;
        for (Map.Entry<Long, List<JSONObject>> w : weeks(p.get("mid")).entrySet()) {
            long end = w.getKey() + 7 * 86400 - 1;
            List<JSONObject> lineup = bestOfWeek(w.getValue());
            lineup.forEach(st -> st.remove("rows"));
            data.add(0, new JSONObject(true).fluentPut("week", String.valueOf(++n)).fluentPut("beg_md", format(w.getKey(), "MM.dd"))
                    .fluentPut("end_md", format(end, "MM.dd")).fluentPut("beg_time", w.getKey()).fluentPut("end_time", end)
                    .fluentPut("data", lineup));
        }
        return tool(data);
    }

    /** The best line-up of the week from beg_time to end_time (yyyy-MM-dd), with each player's games. */
    private JSONObject bestTeamInfo(Map<String, String> p) {
        long from;
        try {
            from = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(String.valueOf(p.get("beg_time"))).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return refused("时间格式错误");
        }
        List<JSONObject> rows = weeks(p.get("mid")).get(weekStart(from));
        if (rows == null) {
            return refused("本周暂无数据");
        }
        List<JSONObject> lineup = new ArrayList<>();
        for (JSONObject st : bestOfWeek(rows)) {
            List<JSONObject> history = new ArrayList<>();
            for (Object r : (List<?>) st.remove("rows")) {
                history.add(history((JSONObject) r));
            }
            st.put("history", history);
            st.put("itemType", 1);
            lineup.add(st);
        }
        String title = tournament(p.get("mid")).getString("title");
        return tool(new JSONObject(true).fluentPut("title", new JSONObject(true).fluentPut("title", title)).fluentPut("data", lineup));
    }

    // ---- tournament page

    private JSONObject match(String id) {
        return store.esportsItem("matches", "id", id);
    }

    /** The tournament page: head, next game, highlights, schedule, player data, articles and other tournaments. */
    private JSONObject matchDetail(Map<String, String> p) {
        JSONObject m = match(p.get("mid"));
        if (m == null) {
            return refused("赛事不存在");
        }
        String mid = m.getString("id");
        JSONObject data = new JSONObject(true);
        data.put("matchinfo", new JSONObject(true).fluentPut("id", mid).fluentPut("title", m.getString("title"))
                .fluentPut("share_url", m.getString("share_url")).fluentPut("match_head_pic", m.getString("match_head_pic")));
        JSONObject prospect = new JSONObject(true).fluentPut("aname", "");
        List<JSONObject> highlights = new ArrayList<>();
        for (JSONObject s : schedulesOf(mid)) {
            JSONObject h = header(s);
            if (s.getIntValue("state") != 3 && prospect.getString("aname").isEmpty()) {
                prospect = new JSONObject(true).fluentPut("id", s.getString("schedule_id")).fluentPut("schedule_id", s.getString("schedule_id"))
                        .fluentPut("time", format(s.getLongValue("time"), "yyyy-MM-dd HH:mm")).fluentPut("images", m.getString("match_pic"))
                        .fluentPut("content", s.getString("content")).fluentPut("is_issue", "1")
                        .fluentPut("aname", h.getString("pair_a_name")).fluentPut("bname", h.getString("pair_b_name"));
            }
            if (s.getIntValue("state") == 3 && highlights.size() < 2) {
                JSONObject best = null;
                for (JSONObject r : rows(mid)) {
                    boolean inGame = r.getJSONObject("game").getString("schedule_id").equals(s.getString("schedule_id"));
                    best = inGame && (best == null || kda(r) > kda(best)) ? r : best;
                }
                JSONObject own = team(best.getString("team_id"));
                String foe = best.getString("team_id").equals(s.getString("pair_a_id")) ? s.getString("pair_b_id") : s.getString("pair_a_id");
                highlights.add(new JSONObject(true).fluentPut("schedule_id", s.getString("schedule_id"))
                        .fluentPut("game_id", best.getJSONObject("game").getString("id")).fluentPut("figure_id", best.getString("id"))
                        .fluentPut("duty_id", best.getString("duty_id")).fluentPut("figure_name", best.getString("name"))
                        .fluentPut("my_corps_id", best.getString("team_id")).fluentPut("my_corps_name", own.getString("name"))
                        .fluentPut("foe_corps_id", foe).fluentPut("foe_corps_name", team(foe).getString("name"))
                        .fluentPut("type", "1").fluentPut("dataname", "KDA").fluentPut("data", String.valueOf(round(kda(best))))
                        .fluentPut("describe", best.getString("name") + " 本场 KDA 最高").fluentPut("img", best.getString("logo")));
            }
        }
        data.put("prospect", prospect);
        data.put("splendid", highlights);
        data.put("schedule", scheduleList(new java.util.HashMap<>(java.util.Collections.singletonMap("mid", mid))).getJSONObject("data").get("schedule"));
        data.put("prs", leaders(mid));
        data.put("cast", bestTeamList(java.util.Collections.singletonMap("mid", mid)).get("data"));
        data.put("article", articlesOf(m));
        List<JSONObject> related = new ArrayList<>();
        for (Object o : store.esports("matches")) {
            JSONObject other = (JSONObject) o;
            if (!other.getString("id").equals(mid)) {
                related.add(new JSONObject(true).fluentPut("id", other.getString("id")).fluentPut("title", other.getString("title"))
                        .fluentPut("match_pic", other.getString("match_pic")));
            }
        }
        data.put("matchrelated", related);
        return tool(data);
    }

    /** The positions that have players, each with its players best first. */
    @SuppressWarnings("unchecked")
    private List<JSONObject> leaders(String mid) {
        List<JSONObject> duties = new ArrayList<>((List<JSONObject>) strongestList(java.util.Collections.singletonMap("mid", mid)).get("data"));
        duties.removeIf(d -> d.getJSONArray("data").isEmpty());
        return duties;
    }

    /** Articles tagged with the tournament's tag, newest first. */
    private List<JSONObject> articlesOf(JSONObject m) {
        List<JSONObject> list = articles(tagged(m));
        list.sort((a, b) -> Integer.compare(b.getIntValue("ID"), a.getIntValue("ID")));
        return list;
    }

    /** The ids of the articles tagged with the tournament's tag. */
    private JSONArray tagged(JSONObject m) {
        JSONArray ids = new JSONArray();
        for (Object o : store.articles()) {
            JSONObject a = (JSONObject) o;
            if (a.getJSONArray("tags").contains(m.getString("tag"))) {
                ids.add(a.getIntValue("id"));
            }
        }
        return ids;
    }

    private JSONObject matchArticles(Map<String, String> p) {
        for (Object o : store.esports("matches")) {
            JSONObject m = (JSONObject) o;
            if (m.getString("title").equals(p.get("match_title"))) {
                return tool(new JSONObject(true).fluentPut("article", articlesOf(m)));
            }
        }
        return refused("赛事不存在");
    }

    private JSONObject matchData(Map<String, String> p) {
        Map<String, String> mid = java.util.Collections.singletonMap("mid", p.get("mid"));
        return tool(new JSONObject(true).fluentPut("prs", leaders(p.get("mid"))).fluentPut("cast", bestTeamList(mid).get("data"))
                .fluentPut("mvp", mvpList(java.util.Collections.singletonMap("match_id", p.get("mid"))).getJSONObject("data").get("mvp")));
    }

    /**
     * Standings from the finished games (3 points a series won), and the final between the first
     * two teams.
     */
    private JSONObject matchStandings(Map<String, String> p) {
        JSONObject m = match(p.get("match_id"));
        if (m == null) {
            return refused("赛事不存在");
        }
        String mid = m.getString("id");
        Map<String, int[]> table = new LinkedHashMap<>();
        for (JSONObject s : schedulesOf(mid)) {
            int[] a = table.computeIfAbsent(s.getString("pair_a_id"), k -> new int[4]);
            int[] b = table.computeIfAbsent(s.getString("pair_b_id"), k -> new int[4]);
            if (s.getIntValue("state") != 3) {
                continue;
            }
            int winsA = wins(s.getJSONObject("play_result").getJSONArray("pair_a"));
            int winsB = wins(s.getJSONObject("play_result").getJSONArray("pair_b"));
            int[] winner = winsA > winsB ? a : b;
            int[] loser = winsA > winsB ? b : a;
            winner[0]++;
            loser[1]++;
            a[2] += winsA;
            a[3] += winsB;
            b[2] += winsB;
            b[3] += winsA;
        }
        List<JSONObject> corps = new ArrayList<>();
        for (Map.Entry<String, int[]> t : table.entrySet()) {
            JSONObject team = team(t.getKey());
            int[] r = t.getValue();
            corps.add(new JSONObject(true).fluentPut("match_id", mid).fluentPut("corps_id", t.getKey()).fluentPut("corps_name", team.getString("name"))
                    .fluentPut("corps_logo", team.getString("logo")).fluentPut("corps_logo_squ", team.getString("logo")).fluentPut("group", "A")
                    .fluentPut("win", String.valueOf(r[0])).fluentPut("defeat", String.valueOf(r[1])).fluentPut("draw", "0")
                    .fluentPut("points", String.valueOf(r[0] * 3)).fluentPut("win_all", String.valueOf(r[2]))
                    .fluentPut("defeat_all", String.valueOf(r[3])).fluentPut("wduce", String.valueOf(r[2] - r[3])));
        }
        corps.sort((x, y) -> x.getIntValue("points") != y.getIntValue("points") ? y.getIntValue("points") - x.getIntValue("points")
                : y.getIntValue("wduce") - x.getIntValue("wduce"));
        JSONObject points = new JSONObject(true).fluentPut("res_data", java.util.Collections.singletonList(
                new JSONObject(true).fluentPut("group", "A").fluentPut("corps", corps)));
        List<JSONObject> rank = new ArrayList<>();
        for (JSONObject c : corps) {
            rank.add(new JSONObject(true).fluentPut("corps_id", c.getString("corps_id")).fluentPut("corps_name", c.getString("corps_name"))
                    .fluentPut("corps_logo", c.getString("corps_logo")));
        }
        JSONObject promotion = new JSONObject(true).fluentPut("type", "1");
        if (corps.size() >= 2) {
            JSONObject first = corps.get(0);
            JSONObject second = corps.get(1);
            JSONObject fin = new JSONObject(true).fluentPut("id", mid + "-final").fluentPut("match_id", mid).fluentPut("state_title", "决赛")
                    .fluentPut("pair_a_id", first.getString("corps_id")).fluentPut("pair_a_name", first.getString("corps_name"))
                    .fluentPut("corps_a_logo", first.getString("corps_logo")).fluentPut("corps_a_logo_squ", first.getString("corps_logo"))
                    .fluentPut("pair_b_id", second.getString("corps_id")).fluentPut("pair_b_name", second.getString("corps_name"))
                    .fluentPut("corps_b_logo", second.getString("corps_logo")).fluentPut("corps_b_logo_squ", second.getString("corps_logo"))
                    .fluentPut("score_a", "0").fluentPut("score_b", "0").fluentPut("play_result", "0:0").fluentPut("game_bo", "BO5");
            promotion.put("res_data", java.util.Collections.singletonList(java.util.Collections.singletonList(fin)));
        }
        JSONObject data = new JSONObject(true).fluentPut("match_id", mid).fluentPut("matchtype", m.getString("matchtype")).fluentPut("stage", m.getIntValue("stage"))
                .fluentPut("state_title", "小组赛").fluentPut("is_finalist", 0).fluentPut("explain", m.getString("explain"))
                .fluentPut("rank", new JSONObject(true).fluentPut("data", rank)).fluentPut("points", points).fluentPut("promotion", promotion);
        // An all-star tournament (matchtype 7): the same standings and final, its games as the solo plan, and a solo bracket of the first two.
        List<JSONObject> finalists = new ArrayList<>();
        for (JSONObject c : corps.subList(0, Math.min(2, corps.size()))) {
            finalists.add(new JSONObject(true).fluentPut("pair_id", c.getString("corps_id")).fluentPut("pair_name", c.getString("corps_name"))
                    .fluentPut("corps_logo", c.getString("corps_logo")).fluentPut("score", c.getString("win")).fluentPut("children", new JSONArray()));
        }
        JSONObject solo = new JSONObject(true).fluentPut("pair_name", corps.isEmpty() ? "" : corps.get(0).getString("corps_name"))
                .fluentPut("corps_logo", corps.isEmpty() ? "" : corps.get(0).getString("corps_logo")).fluentPut("children", finalists);
        data.put("data", new JSONObject(true).fluentPut("group_stage", points).fluentPut("taotai_stage", promotion).fluentPut("solo_taotai", solo)
                .fluentPut("solo_group", scheduleList(java.util.Collections.singletonMap("mid", mid)).getJSONObject("data").get("schedule")));
        return tool(data);
    }

    // ---- daily report (days are yyyy-MM-dd)

    private List<JSONObject> schedulesOn(String matchId, String day) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.esports("schedules")) {
            JSONObject s = (JSONObject) o;
            if ((matchId == null || matchId.equals(s.getString("match_id"))) && format(s.getLongValue("time"), "yyyy-MM-dd").equals(day)) {
                list.add(s);
            }
        }
        return list;
    }

    /** A match's day: its games, articles, flash news, MVP and the experts' picks, with the game days before and after. */
    private JSONObject daily(Map<String, String> p) {
        String mid = p.get("mid");
        String day = p.get("day");
        String yesterday = "";
        String tomorrow = "";
        for (JSONObject s : schedulesOf(mid)) {
            String d = format(s.getLongValue("time"), "yyyy-MM-dd");
            yesterday = d.compareTo(day) < 0 ? d : yesterday;
            tomorrow = d.compareTo(day) > 0 && tomorrow.isEmpty() ? d : tomorrow;
        }
        JSONObject data = new JSONObject(true).fluentPut("day", day).fluentPut("yesterday", yesterday).fluentPut("tomorrow", tomorrow);
        List<JSONObject> games = schedulesOn(mid, day);
        JSONArray linked = new JSONArray();
        List<JSONObject> gameRows = new ArrayList<>();
        for (JSONObject s : games) {
            linked.addAll(s.getJSONArray("article_ids"));
            JSONObject h = header(s);
            List<?> score = h.getJSONArray("paly_result");
            gameRows.add(new JSONObject(true).fluentPut("sch_id", s.getString("schedule_id")).fluentPut("game_time", s.getLongValue("time"))
                    .fluentPut("state", s.getIntValue("state"))
                    .fluentPut("score", score.isEmpty() ? "VS" : score.get(0) + ":" + score.get(1))
                    .fluentPut("blue_corps", h.getString("pair_a_id")).fluentPut("blue_corps_name", h.getString("pair_a_name"))
                    .fluentPut("blue_corps_logo", h.getString("corps_a_logo")).fluentPut("red_corps", h.getString("pair_b_id"))
                    .fluentPut("red_corps_name", h.getString("pair_b_name")).fluentPut("red_corps_logo", h.getString("corps_b_logo")));
        }
        data.put("game", gameRows);
        data.put("prospect", summaries(linked, null));
        data.put("selected", summaries(null, day));
        JSONObject m = match(mid);
        data.put("daily", m == null ? new JSONArray() : summaries(tagged(m), day));
        JSONArray flashes = new JSONArray();
        for (Object o : store.flashes()) {
            JSONObject f = (JSONObject) o;
            if (day.equals(f.getString("timeymd"))) {
                JSONObject out = new JSONObject(true);
                out.putAll(f);
                out.remove("liked_by");
                flashes.add(out);
            }
        }
        data.put("flash", flashes);
        for (JSONObject mvp : mvps(mid)) {
            if (day.equals(mvp.getString("time"))) {
                data.put("mvp", mvp);
            }
        }
        List<JSONObject> score = new ArrayList<>();
        if (prediction(day) != null) {
            for (Object o : store.esports("experts")) {
                JSONObject x = (JSONObject) o;
                score.add(new JSONObject(true).fluentPut("role_name", x.getString("role_name")).fluentPut("avatar", x.getString("avatar")));
            }
        }
        data.put("score", score);
        return tool(data);
    }

    private List<JSONObject> summaries(JSONArray ids, String day) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : Endpoints.sortedById(store.articles())) {
            if ((ids == null || ids.contains(a.getIntValue("id"))) && (day == null || a.getString("date").startsWith(day))) {
                JSONObject cate = store.cate(a.getIntValue("cate_id"));
                list.add(new JSONObject(true).fluentPut("id", a.getString("id")).fluentPut("title", a.getString("title"))
                        .fluentPut("excerpt", a.getString("excerpt")).fluentPut("cover", a.getString("cover"))
                        .fluentPut("cate_name", cate == null ? "" : cate.getString("name")));
            }
        }
        return list;
    }

    /** The game days of a month, with how many games each and the match. */
    private JSONObject calendar(Map<String, String> p) {
        int year = intParam(p, "year", 0);
        int month = intParam(p, "month", 0);
        String prefix = String.format(Locale.US, "%04d-%02d", year, month);
        Map<String, JSONObject> days = new java.util.TreeMap<>();
        for (Object o : store.esports("schedules")) {
            JSONObject s = (JSONObject) o;
            String day = format(s.getLongValue("time"), "yyyy-MM-dd");
            if (day.startsWith(prefix)) {
                JSONObject d = days.computeIfAbsent(day + s.getString("match_id"), k -> new JSONObject(true).fluentPut("day", day)
                        .fluentPut("count", "0").fluentPut("mid", s.getString("match_id")));
                d.put("count", String.valueOf(d.getIntValue("count") + 1));
            }
        }
        return tool(new ArrayList<>(days.values()));
    }

    private JSONObject prediction(String day) {
        return store.esportsItem("predictions", "day", day);
    }

    /** The experts' picks of a scheduled game ({role_id: [team id, score]}), or null. */
    private JSONObject picks(String sid) {
        for (Object o : store.esports("predictions")) {
            JSONObject picks = ((JSONObject) o).getJSONObject("picks").getJSONObject(sid);
            if (picks != null) {
                return picks;
            }
        }
        return null;
    }

    /** One game's expert picks by side: those for pair a, then those for pair b. */
    private JSONArray[] expertSides(JSONObject picks, String pairA) {
        JSONArray[] sides = {new JSONArray(), new JSONArray()};
        for (Map.Entry<String, Object> pick : picks.entrySet()) {
            JSONObject x = store.esportsItem("experts", "role_id", pick.getKey());
            JSONArray choice = (JSONArray) pick.getValue();
            sides[choice.getString(0).equals(pairA) ? 0 : 1].add(new JSONObject(true).fluentPut("role_id", pick.getKey())
                    .fluentPut("role_name", x.getString("role_name")).fluentPut("avatar", x.getString("avatar")).fluentPut("score", choice.getString(1)));
        }
        return sides;
    }

    /** The experts' picks for a day's games, and each expert's record on finished games. */
    private JSONObject expertForecast(Map<String, String> p) {
        JSONObject day = prediction(p.get("day"));
        if (day == null) {
            return refused("当日暂无预测");
        }
        List<JSONObject> games = new ArrayList<>();
        for (Map.Entry<String, Object> e : day.getJSONObject("picks").entrySet()) {
            JSONObject h = header(store.esportsItem("schedules", "schedule_id", e.getKey()));
            JSONObject s = store.esportsItem("schedules", "schedule_id", e.getKey());
            JSONArray[] sides = expertSides((JSONObject) e.getValue(), h.getString("pair_a_id"));
            JSONArray blue = sides[0];
            JSONArray red = sides[1];
            games.add(new JSONObject(true).fluentPut("game_time", format(s.getLongValue("time"), "HH:mm")).fluentPut("game_bo", h.getString("bo"))
                    .fluentPut("corps_blue", h.getString("pair_a_name")).fluentPut("corps_blue_logo", h.getString("corps_a_logo"))
                    .fluentPut("corps_red", h.getString("pair_b_name")).fluentPut("corps_red_logo", h.getString("corps_b_logo"))
                    .fluentPut("forecast_blue", blue).fluentPut("forecast_red", red));
        }
        List<JSONObject> rates = new ArrayList<>();
        for (Object o : store.esports("experts")) {
            JSONObject x = (JSONObject) o;
            int count = 0;
            int right = 0;
            for (Object d : store.esports("predictions")) {
                for (Map.Entry<String, Object> e : ((JSONObject) d).getJSONObject("picks").entrySet()) {
                    JSONArray choice = ((JSONObject) e.getValue()).getJSONArray(x.getString("role_id"));
                    JSONObject h = header(store.esportsItem("schedules", "schedule_id", e.getKey()));
                    List<?> score = h.getJSONArray("paly_result");
                    if (choice != null && !score.isEmpty()) {
                        count++;
                        String winner = Integer.parseInt((String) score.get(0)) > Integer.parseInt((String) score.get(1))
                                ? h.getString("pair_a_id") : h.getString("pair_b_id");
                        right += winner.equals(choice.getString(0)) ? 1 : 0;
                    }
                }
            }
            float rate = count == 0 ? 0 : (float) right / count;
            rates.add(new JSONObject(true).fluentPut("role_id", x.getString("role_id")).fluentPut("role_name", x.getString("role_name"))
                    .fluentPut("avatar", x.getString("avatar")).fluentPut("count", String.valueOf(count)).fluentPut("score", String.valueOf(right))
                    .fluentPut("acc_rate", rate).fluentPut("acc_rate_yesday", rate));
        }
        rates.sort((a, b) -> Float.compare(b.getFloatValue("acc_rate"), a.getFloatValue("acc_rate")));
        return tool(new JSONObject(true).fluentPut("day", day.getString("day")).fluentPut("title", day.getString("title"))
                .fluentPut("interview", day.getString("interview")).fluentPut("schedule", games).fluentPut("role_rate", rates));
    }

    // ---- forecast game: a right guess on a finished game is worth FORECAST_POINTS

    private static final int FORECAST_POINTS = 3;

    /** The forecast games by day, with this user's guess and the share of guesses per team. */
    private JSONObject forecastHome(Map<String, String> p) {
        Map<String, JSONObject> days = new LinkedHashMap<>();
        for (JSONObject f : forecasts(null)) {
            JSONObject item = forecastItem(f, p.get("user_id"));
            days.computeIfAbsent(item.getString("date"), d -> new JSONObject(true).fluentPut("date", d)
                    .fluentPut("schedule", new JSONArray())).getJSONArray("schedule").add(item);
        }
        List<JSONObject> newestFirst = new ArrayList<>(days.values());
        java.util.Collections.reverse(newestFirst);
        return success().fluentPut("data", newestFirst).fluentPut("rule", "猜中一场得" + FORECAST_POINTS + "分");
    }

    private List<JSONObject> forecasts(String did) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.esports("forecasts")) {
            JSONObject f = (JSONObject) o;
            if (did == null || did.equals(f.getString("did"))) {
                list.add(f);
            }
        }
        return list;
    }

    private JSONObject forecastItem(JSONObject f, String uid) {
        JSONObject s = store.esportsItem("schedules", "schedule_id", f.getString("sid"));
        JSONObject votes = f.getJSONObject("votes");
        String a = s.getString("pair_a_id");
        String b = s.getString("pair_b_id");
        int forA = 0;
        for (Object pick : votes.values()) {
            forA += a.equals(pick) ? 1 : 0;
        }
        float aPer = votes.isEmpty() ? 0 : (float) forA / votes.size();
        float bPer = votes.isEmpty() ? 0 : 1 - aPer;
        String mine = uid == null ? null : votes.getString(uid);
        JSONObject item = new JSONObject(true);
        item.put("sid", f.getString("sid"));
        item.put("dsid", f.getString("dsid"));
        long time = s.getLongValue("time");
        item.put("date", format(time, "yyyy-MM-dd"));
        item.put("time", format(time, "HH:mm"));
        item.put("timestamp", String.valueOf(time));
        item.put("end_time", String.valueOf(time));
        item.put("game_bo", s.getString("bo"));
        item.put("corps_a_id", a);
        item.put("corps_b_id", b);
        putTeams(item, s);
        item.put("corps_a_name", item.remove("pair_a_name"));
        item.put("corps_b_name", item.remove("pair_b_name"));
        item.put("a_per", aPer);
        item.put("b_per", bPer);
        item.put("blue_per", aPer);
        item.put("red_per", bPer);
        item.put("a_play", String.valueOf(forA));
        item.put("b_play", String.valueOf(votes.size() - forA));
        item.put("a_win", "0");
        item.put("b_win", "0");
        item.put("award_a", String.valueOf(FORECAST_POINTS));
        item.put("award_b", String.valueOf(FORECAST_POINTS));
        item.put("pvite", String.valueOf(FORECAST_POINTS));
        item.put("is_hot", "0");
        item.put("is_detail", picks(f.getString("sid")) == null ? 0 : 1);
        item.put("status", f.getIntValue("status"));
        item.put("end_state", f.getIntValue("status") == 0 ? 0 : 1);
        item.put("score", f.getString("score"));
        item.put("win_c_score", f.getString("score"));
        item.put("winner", f.getString("winner"));
        item.put("is_join", mine == null ? 0 : 1);
        item.put("divine_select", mine == null ? "" : mine);
        item.put("divine_state", f.getIntValue("status") != 2 || mine == null ? 0 : mine.equals(f.getString("winner")) ? 1 : 2);
        return item;
    }

    /** One guess a user and game, for one of its teams, while the game is open. */
    private JSONObject predict(Map<String, String> p) {
        String uid = p.get("user_id");
        JSONObject f = store.esportsItem("forecasts", "dsid", p.get("dsid"));
        if (store.userByUid(uid) == null) {
            return forecastError("用户不存在");
        }
        if (f == null) {
            return forecastError("竞猜不存在");
        }
        JSONObject s = store.esportsItem("schedules", "schedule_id", f.getString("sid"));
        String pick = p.get("win_id");
        if (pick == null || !(pick.equals(s.getString("pair_a_id")) || pick.equals(s.getString("pair_b_id")))) {
            return forecastError("战队不存在");
        }
        if (f.getIntValue("status") != 0) {
            return forecastError("预测已截止！");
        }
        if (f.getJSONObject("votes").containsKey(uid)) {
            return forecastError("已经预测过了");
        }
        f.getJSONObject("votes").put(uid, pick);
        return success();
    }

    private static JSONObject forecastError(String msg) {
        return error("ERROR").fluentPut("msg", msg);
    }

    private JSONObject forecastInfo(Map<String, String> p) {
        JSONObject f = store.esportsItem("forecasts", "dsid", p.get("dsid"));
        if (f == null) {
            return forecastError("竞猜不存在");
        }
        JSONObject s = store.esportsItem("schedules", "schedule_id", f.getString("sid"));
        JSONArray teamData = s.getJSONArray("team_data");
        JSONObject data = new JSONObject(true);
        data.put("info", f.getJSONObject("info"));
        JSONObject picks = picks(f.getString("sid"));
        JSONArray[] sides = expertSides(picks == null ? new JSONObject() : picks, s.getString("pair_a_id"));
        data.put("expert", new JSONObject(true).fluentPut("red_expert_count", String.valueOf(sides[1].size())).fluentPut("blue_expert_count", String.valueOf(sides[0].size()))
                .fluentPut("red_expert", sides[1]).fluentPut("blue_expert", sides[0]));
        data.put("data", new JSONObject(true).fluentPut("blue", teamForecast(teamData.getJSONObject(0)))
                .fluentPut("red", teamForecast(teamData.getJSONObject(1))));
        return success().fluentPut("data", data);
    }

    private static JSONObject teamForecast(JSONObject stats) {
        return new JSONObject(true).fluentPut("corps_id", stats.getString("corps_id"))
                .fluentPut("dragon_percent", stats.getFloatValue("fb_win_per") / 100)
                .fluentPut("baron_nashor_percent", stats.getFloatValue("ft_win_per") / 100)
                .fluentPut("kill_per_minute", stats.getDoubleValue("team_kda") / 10)
                .fluentPut("twenty_minutes_gold_per_game", 35000 + stats.getDoubleValue("win_per") * 10);
    }

    /**
     * The users who guessed in a scope (a period did, or null for the season), best first: by
     * points (type 1) or by the share of right guesses (type 2).
     */
    private List<JSONObject> ladder(String did, String type) {
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (JSONObject f : forecasts(did)) {
            JSONObject s = store.esportsItem("schedules", "schedule_id", f.getString("sid"));
            for (Map.Entry<String, Object> vote : f.getJSONObject("votes").entrySet()) {
                JSONObject user = store.userByUid(vote.getKey());
                JSONObject r = rows.computeIfAbsent(vote.getKey(), uid -> ladderRow(user, did));
                r.put("count", String.valueOf(r.getIntValue("count") + 1));
                if (f.getIntValue("status") == 2) {
                    boolean right = f.getString("winner").equals(vote.getValue());
                    int streak = right ? r.getIntValue("win_c") + 1 : 0;
                    r.put("win", String.valueOf(r.getIntValue("win") + (right ? 1 : 0)));
                    r.put("win_c", String.valueOf(streak));
                    r.put("win_c_max", String.valueOf(Math.max(streak, r.getIntValue("win_c_max"))));
                    r.put("pvite", String.valueOf(r.getIntValue("pvite") + (right ? FORECAST_POINTS : 0)));
                    r.put("finished", r.getIntValue("finished") + 1);
                    countCrops(r.getJSONObject("crops_data"), String.valueOf(vote.getValue()), right, s);
                }
            }
        }
        List<JSONObject> list = new ArrayList<>(rows.values());
        for (JSONObject r : list) {
            int finished = r.getIntValue("finished");
            r.remove("finished");
            r.put("pvite_total", r.getString("pvite"));
            r.put("ppoints", finished == 0 ? 0f : (float) r.getIntValue("win") / finished);
            r.put("win_per", r.getFloatValue("ppoints"));
        }
        list.sort((x, y) -> Float.compare(y.getFloatValue("ppoints"), x.getFloatValue("ppoints")));
        rank(list, "points_rank");
        list.sort((x, y) -> Integer.compare(y.getIntValue("pvite"), x.getIntValue("pvite")));
        rank(list, "rank");
        if ("2".equals(type)) {
            list.sort((x, y) -> Float.compare(y.getFloatValue("ppoints"), x.getFloatValue("ppoints")));
        }
        return list;
    }

    private JSONObject ladderRow(JSONObject user, String did) {
        JSONObject r = new JSONObject(true);
        r.put("user_id", user.getString("uid"));
        r.put("user_name", user.getString("display_name"));
        r.put("avatar", user.getString("avatar"));
        r.put("did", did);
        r.put("match_title", store.matchHome().getString("match_title"));
        r.put("is_finished", false);
        r.put("status", 1);
        r.put("txt", "");
        for (String key : new String[]{"count", "win", "win_c", "win_c_max", "pvite"}) {
            r.put(key, "0");
        }
        JSONObject crops = new JSONObject(true);
        for (String key : new String[]{"total", "points", "accuracy", "error"}) {
            crops.put(key, new JSONObject(true).fluentPut("total", 0).fluentPut("crops_id", "").fluentPut("crops_pic", "").fluentPut("number", 0f));
        }
        r.put("crops_data", crops);
        return r;
    }

    /** The team this user picked most (total), won most points on, and was most often right or wrong about. */
    private void countCrops(JSONObject crops, String pick, boolean right, JSONObject s) {
        String logo = team(pick).getString("logo");
        JSONObject tally = crops.getJSONObject("tally_" + pick);
        if (tally == null) {
            tally = new JSONObject();
            crops.put("tally_" + pick, tally);
        }
        tally.put("total", tally.getIntValue("total") + 1);
        tally.put(right ? "right" : "wrong", tally.getIntValue(right ? "right" : "wrong") + 1);
        String[][] keys = {{"total", "total"}, {"points", "right"}, {"accuracy", "right"}, {"error", "wrong"}};
        for (String[] k : keys) {
            JSONObject best = crops.getJSONObject(k[0]);
            int n = tally.getIntValue(k[1]);
            if (n > best.getIntValue("total")) {
                float number = "points".equals(k[0]) ? n * FORECAST_POINTS : "accuracy".equals(k[0]) ? (float) n / tally.getIntValue("total") : n;
                best.fluentPut("total", n).fluentPut("crops_id", pick).fluentPut("crops_pic", logo).fluentPut("number", number);
            }
        }
    }

    private static void rank(List<JSONObject> list, String key) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).put(key, String.valueOf(i + 1));
        }
    }

    private static List<JSONObject> clean(List<JSONObject> ladder) {
        for (JSONObject r : ladder) {
            r.getJSONObject("crops_data").keySet().removeIf(k -> k.startsWith("tally_"));
        }
        return ladder;
    }

    private JSONObject rankHome(Map<String, String> p) {
        JSONArray periods = store.esports("forecast_periods");
        JSONObject current = periods.getJSONObject(periods.size() - 1);
        String did = current.getString("did");
        JSONObject data = new JSONObject(true);
        data.put("did", did);
        data.put("match_id", current.getString("match_id"));
        data.put("sj", current.getString("match_title"));
        data.put("sd", current.getString("process"));
        data.put("jf", new JSONObject(true).fluentPut("sj", clean(ladder(null, "1"))).fluentPut("sd", clean(ladder(did, "1"))));
        data.put("jfl", new JSONObject(true).fluentPut("sj", clean(ladder(null, "2"))).fluentPut("sd", clean(ladder(did, "2"))));
        return success().fluentPut("data", data);
    }

    /** A ladder of a period (did) or, without one, of the season, with the asking user's row. */
    private JSONObject ranking(Map<String, String> p) {
        String did = p.get("did");
        JSONObject period = did == null || did.isEmpty() ? null : store.esportsItem("forecast_periods", "did", did);
        if (did != null && !did.isEmpty() && period == null) {
            return forecastError("期数不存在");
        }
        List<JSONObject> ladder = clean(ladder(period == null ? null : did, p.get("type")));
        JSONObject me = store.userByToken(p.get("access_token"));
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject r : ladder) {
            if (me != null && me.getString("uid").equals(r.getString("user_id"))) {
                mine.add(r);
            }
        }
        JSONArray periods = store.esports("forecast_periods");
        String start = period == null ? periods.getJSONObject(0).getString("process_start") : period.getString("process_start");
        String end = period == null ? periods.getJSONObject(periods.size() - 1).getString("process_end") : period.getString("process_end");
        JSONObject info = new JSONObject(true).fluentPut("title", period == null ? store.matchHome().getString("match_title")
                : period.getString("process")).fluentPut("start", start).fluentPut("end", end);
        return success().fluentPut("data", ladder).fluentPut("my_rank", mine).fluentPut("info", info).fluentPut("end_time", end);
    }

    /** A user's guesses by period, with that period's ladder row, and the season's row. */
    private JSONObject userHome(Map<String, String> p) {
        String uid = p.get("user_id");
        if (store.userByUid(uid) == null) {
            return forecastError("用户不存在");
        }
        List<JSONObject> data = new ArrayList<>();
        for (Object o : store.esports("forecast_periods")) {
            JSONObject period = (JSONObject) o;
            JSONObject row = null;
            for (JSONObject r : clean(ladder(period.getString("did"), "1"))) {
                row = uid.equals(r.getString("user_id")) ? r : row;
            }
            if (row == null) {
                continue;
            }
            Map<String, JSONObject> days = new LinkedHashMap<>();
            for (JSONObject f : forecasts(period.getString("did"))) {
                if (f.getJSONObject("votes").containsKey(uid)) {
                    JSONObject item = forecastItem(f, uid);
                    days.computeIfAbsent(item.getString("date"), d -> new JSONObject(true).fluentPut("date", d)
                            .fluentPut("schedule", new JSONArray())).getJSONArray("schedule").add(item);
                }
            }
            row.put("divine", new ArrayList<>(days.values()));
            boolean open = false;
            for (JSONObject f : forecasts(period.getString("did"))) {
                open |= f.getIntValue("status") != 2;
            }
            JSONObject d = new JSONObject(true);
            d.putAll(period);
            d.remove("id");
            d.put("process_status", open ? 1 : 2);
            d.put("divine_data", row);
            data.add(d);
        }
        JSONObject season = null;
        for (JSONObject r : clean(ladder(null, "1"))) {
            season = uid.equals(r.getString("user_id")) ? r : season;
        }
        return success().fluentPut("data", data).fluentPut("season_data", season == null ? ladderRow(store.userByUid(uid), null) : season);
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
