// Stand-in for the app's match, club, figure and match-image endpoints (/apimatch/*, /tool/* and /tool/api/*), from the seed's match data.
package standin.server;

import static standin.server.Endpoints.intParam;
import static standin.server.Endpoints.isEmpty;
import static standin.server.Endpoints.tool;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Paths are as the app calls them, "/tool" dropped (so "/tool//apimatch/x" is "//apimatch/x").
 * Lists page by last_id (the rows after it) or by page (from 1); an unknown id answers status 0.
 */
final class MatchEndpoints {

    private static final int PAGE = 10;

    private final Store store;

    private MatchEndpoints(Store store) {
        this.store = store;
    }

    static void register(Map<String, Endpoints.Handler> routes, Store store) {
        MatchEndpoints m = new MatchEndpoints(store);
        routes.put("/apimatch/MatchList/", m::matchList);
        routes.put("service.example/apimatch/MatchList", m::yearCards);
        routes.put("//apimatch/matchviewvp/", m::matchHub);
        routes.put("//apimatch/ArticleList", m::reports);
        routes.put("//apimatch/MatchSchedule", m::schedule);
        routes.put("/apimatch/MatchAll", p -> tool(store.array("match_all")));
        routes.put("//apimatch/ScheduleView", p -> found(store.matchObject("match_schedule_views", p.get("schedule_id"))));
        routes.put("/apimatch/VideoInfo", m::videos);
        routes.put("/apimatch/matchouts", p -> found(store.matchArray("match_outs", p.get("match_id"))));
        routes.put("/NewGetGameAllDay/", p -> tool(after(objects(store.array("match_result_days")), "id", p.get("last_id"), true)));
        routes.put("/api/GetGameAllDay/", m::pkDays);
        routes.put("/api/getmatchimg/", m::image);
        routes.put("/api/RecordViewMatchIntegral/", m::recordView);
        routes.put("/CorpsList/", p -> tool(after(objects(store.array("clubs")), "id", p.get("last_id"), false)));
        routes.put("/corpshome/", p -> found(store.matchObject("club_details", p.get("corps_id"))));
        routes.put("/corpshistory/", m::clubHistory);
        routes.put("/figurelist/", m::figures);
        routes.put("/corpsgallery/", m::atlas);
    }

    private static JSONObject found(Object data) {
        return data == null ? error("not found") : tool(data);
    }

    private static JSONObject error(String msg) {
        return new JSONObject(true).fluentPut("status", 0).fluentPut("msg", msg);
    }

    private JSONObject matchList(Map<String, String> p) {
        int year = intParam(p, "year", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject match : objects(store.array("match_seasons"))) {
            // A season still running (state 1) is one of the current year's too.
            if (match.getIntValue("year") == year || match.getIntValue("state") == 1
                    && year == java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)) {
                list.add(match);
            }
        }
        return tool(list);
    }

    /**
     * The ButterKnife match pager's {state, data}: a card a year from the asked year on, newest
     * first, holding that year's seasons under "match_list".
     */
    private JSONObject yearCards(Map<String, String> p) {
        TreeMap<Integer, JSONArray> years = new TreeMap<>(Comparator.reverseOrder());
        for (JSONObject match : objects(store.array("match_seasons"))) {
            if (match.getIntValue("year") >= intParam(p, "year", 0)) {
                years.computeIfAbsent(match.getIntValue("year"), year -> new JSONArray()).add(match);
            }
        }
        JSONArray cards = new JSONArray();
        years.forEach((year, list) -> cards.add(new JSONObject(true).fluentPut("year", year).fluentPut("match_list", list)));
        return new JSONObject(true).fluentPut("state", 1).fluentPut("msg", "success").fluentPut("data", cards);
    }

    /**
     * The hub's schedule column holds the days of the current week.
     */
    private JSONObject matchHub(Map<String, String> p) {
        String id = p.get("match_id");
        JSONObject hub = store.matchObject("match_hubs", id);
        if (hub == null) {
            return error("no match " + id);
        }
        JSONObject out = (JSONObject) hub.clone();
        JSONArray columns = new JSONArray();
        JSONObject week = currentWeek(id);
        for (JSONObject column : objects(hub.getJSONArray("column"))) {
            if ("schedule".equals(column.getString("slug"))) {
                column = (JSONObject) column.clone();
                column.put("data", days(intParam(p, "match_id", 0), "0",
                        week == null ? "" : week.getString("begin"), week == null ? "" : week.getString("end")));
            }
            columns.add(column);
        }
        out.put("column", columns);
        return tool(out);
    }

    private JSONObject currentWeek(String matchId) {
        for (JSONObject week : objects(store.matchArray("match_weeks", matchId))) {
            if (week.getIntValue("is_now") == 1) {
                return week;
            }
        }
        return null;
    }

    private JSONObject reports(Map<String, String> p) {
        int matchId = intParam(p, "match_id", 0);
        int type = intParam(p, "type", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject report : objects(store.array("match_reports"))) {
            // Without a type (the AndroidAnnotations list) every report of the match.
            if (report.getIntValue("match_id") == matchId && (!p.containsKey("type") || report.getIntValue("type") == type)) {
                list.add(report);
            }
        }
        return tool(after(list, "id", p.get("last_id"), true));
    }

    /**
     * One match's weeks and its days from begin to end (all when empty), keeping the games of
     * the clubs in corps_id (ids with commas; "0" or empty for all). match_id 0 is every match.
     */
    private JSONObject schedule(Map<String, String> p) {
        int matchId = intParam(p, "match_id", 0);
        JSONObject match = null;
        for (JSONObject m : objects(store.array("match_seasons"))) {
            if (m.getIntValue("match_id") == matchId) {
                match = new JSONObject(true).fluentPut("id", String.valueOf(matchId))
                        .fluentPut("title", m.getString("title")).fluentPut("matchtype", "1");
            }
        }
        JSONArray weeks = store.matchArray("match_weeks", String.valueOf(matchId));
        return tool(new JSONObject(true).fluentPut("match", match)
                .fluentPut("week", weeks == null ? new JSONArray() : weeks)
                .fluentPut("data", days(matchId, p.get("corps_id"), p.get("begin"), p.get("end"))));
    }

    private List<JSONObject> days(int matchId, String corpsIds, String begin, String end) {
        List<String> corps = isEmpty(corpsIds) || "0".equals(corpsIds) ? null : Arrays.asList(corpsIds.split(","));
        List<JSONObject> days = new ArrayList<>();
        for (JSONObject day : objects(store.array("match_schedule_days"))) {
            String date = day.getString("contest_date");
            if ((matchId != 0 && day.getIntValue("match_id") != matchId)
                    || (!isEmpty(begin) && date.compareTo(begin) < 0) || (!isEmpty(end) && date.compareTo(end) > 0)) {
                continue;
            }
            JSONArray games = new JSONArray();
            for (JSONObject game : objects(day.getJSONArray("schedule"))) {
                if (corps == null || corps.contains(game.getString("pair_a_id")) || corps.contains(game.getString("pair_b_id"))) {
                    games.add(game);
                }
            }
            if (!games.isEmpty()) {
                JSONObject out = (JSONObject) day.clone();
                out.put("schedule", games);
                days.add(out);
            }
        }
        return days;
    }

    /**
     * The videos of a game (without one, the first game of schedule_id), and the games (rounds)
     * of its schedule entry.
     */
    private JSONObject videos(Map<String, String> p) {
        String gameId = p.get("game_id");
        for (JSONObject video : objects(store.array("match_videos"))) {
            if (isEmpty(gameId) && video.getString("schedule_id").equals(p.get("schedule_id"))) {
                gameId = video.getString("game_id");
            }
        }
        JSONObject first = null;
        JSONArray videos = new JSONArray();
        for (JSONObject video : objects(store.array("match_videos"))) {
            if (video.getString("game_id").equals(gameId)) {
                first = first == null ? video : first;
                videos.add(video);
            }
        }
        if (first == null) {
            return error("no video for game " + gameId);
        }
        JSONArray rounds = new JSONArray();
        for (JSONObject video : objects(store.array("match_videos"))) {
            if (video.getString("schedule_id").equals(first.getString("schedule_id"))) {
                rounds.add(new JSONObject(true).fluentPut("sort", video.getString("sort")).fluentPut("game_id", video.getString("game_id")));
            }
        }
        return tool(new JSONObject(true)
                .fluentPut("data", new JSONObject(true).fluentPut("vid", first.getString("game_id"))
                        .fluentPut("title", first.getString("title")).fluentPut("video_cover", first.getString("thumb")))
                .fluentPut("explain", new JSONArray()).fluentPut("video", videos).fluentPut("ronda", rounds));
    }

    /**
     * Days of games, a page at a time; report "1" keeps games with a battle report, "3" those
     * with data.
     */
    private JSONObject pkDays(Map<String, String> p) {
        String flag = "3".equals(p.get("report")) ? "state_sj" : "1".equals(p.get("report")) ? "state_zb" : null;
        List<JSONObject> days = new ArrayList<>();
        for (JSONObject day : objects(store.array("match_pk_days"))) {
            JSONArray groups = new JSONArray();
            for (JSONObject group : objects(day.getJSONArray("schdule"))) {
                JSONArray games = new JSONArray();
                for (JSONObject game : objects(group.getJSONArray("game"))) {
                    if (flag == null || game.getIntValue(flag) == 1) {
                        games.add(game);
                    }
                }
                if (!games.isEmpty()) {
                    groups.add(((JSONObject) group.clone()).fluentPut("game", games));
                }
            }
            if (!groups.isEmpty()) {
                days.add(((JSONObject) day.clone()).fluentPut("schdule", groups));
            }
        }
        int limit = intParam(p, "limit", PAGE);
        int from = Math.min(days.size(), (Math.max(1, intParam(p, "page", 1)) - 1) * limit);
        return tool(days.subList(from, Math.min(days.size(), from + limit)));
    }

    private JSONObject image(Map<String, String> p) {
        for (JSONObject image : objects(store.array("match_images"))) {
            if (image.getString("game_id").equals(p.get("game_id")) && image.getString("report").equals(p.get("report"))) {
                JSONObject user = store.userByToken(p.get("access_token"));
                return tool(((JSONObject) image.clone()).fluentPut("is_read",
                        user != null && viewed(user.getString("uid"), p.get("game_id"), p.get("report")) ? "1" : "0"));
            }
        }
        for (JSONObject image : objects(store.array("match_images"))) {
            if (image.getString("game_id").equals(p.get("game_id"))) {
                // A known game without a picture of that report: the same answer, with no picture.
                return tool(((JSONObject) image.clone()).fluentPut("report", p.get("report")).fluentPut("show_img", "")
                        .fluentPut("comment", "").fluentPut("is_read", "0"));
            }
        }
        return error("no image");
    }

    /**
     * A signed-in user's first view of a game's image earns points once.
     */
    private JSONObject recordView(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        String gameId = p.get("game_id");
        String report = p.get("report");
        if (isEmpty(gameId) || isEmpty(report)) {
            return error("game_id and report are needed");
        }
        if (!viewed(user.getString("uid"), gameId, report)) {
            store.matchImageViews().add(new JSONObject(true).fluentPut("game_id", gameId)
                    .fluentPut("report", report).fluentPut("uid", user.getString("uid")));
        }
        return tool(null);
    }

    private boolean viewed(String uid, String gameId, String report) {
        for (JSONObject view : objects(store.matchImageViews())) {
            if (view.getString("uid").equals(uid) && view.getString("game_id").equals(gameId) && view.getString("report").equals(report)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject clubHistory(Map<String, String> p) {
        if (store.matchObject("club_details", p.get("corps_id")) == null) {
            return error("no club");
        }
        JSONObject history = store.matchObject("club_histories", p.get("corps_id"));
        return tool(history != null ? history : new JSONObject(true).fluentPut("honor", new JSONArray())
                .fluentPut("figurepic", new JSONArray()).fluentPut("events", new JSONArray()));
    }

    /**
     * Players of a club (or whose name holds the text), grouped by the first letter of the name.
     */
    private JSONObject figures(Map<String, String> p) {
        String key = p.get("corps_id");
        TreeMap<String, JSONArray> groups = new TreeMap<>();
        for (JSONObject figure : objects(store.array("club_figures"))) {
            String name = figure.getString("name");
            if (isEmpty(key) || key.equals(figure.getString("corps_id")) || name.toLowerCase().contains(key.toLowerCase())) {
                groups.computeIfAbsent(name.substring(0, 1).toUpperCase(), k -> new JSONArray()).add(figure);
            }
        }
        JSONArray index = new JSONArray();
        groups.forEach((letter, list) -> index.add(new JSONObject(true).fluentPut("index", letter).fluentPut("data", list)));
        return tool(new JSONObject(true).fluentPut("figureData", index));
    }

    private JSONObject atlas(Map<String, String> p) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject photo : objects(store.array("club_atlas"))) {
            if (photo.getString("tag").equals(p.get("tag"))) {
                list.add(photo);
            }
        }
        return tool(after(list, "photo_id", p.get("last_id"), false));
    }

    /**
     * A page of the rows after last_id: ids below it when descending, above it otherwise.
     */
    static List<JSONObject> after(List<JSONObject> rows, String idKey, String lastId, boolean descending) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Integer.compare(a.getIntValue(idKey), b.getIntValue(idKey)) * (descending ? -1 : 1));
        int last = isEmpty(lastId) ? 0 : Integer.parseInt(lastId.trim());
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject row : sorted) {
            int id = row.getIntValue(idKey);
            if (page.size() < PAGE && (last == 0 || (descending ? id < last : id > last))) {
                page.add(row);
            }
        }
        return page;
    }

    static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) {
            for (Object o : array) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }
}
