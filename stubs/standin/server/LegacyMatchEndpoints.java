// Stand-in for the app's servers: the /apimatch/ calls of the AndroidAnnotations tournament
// screens (tournaments, match days, a fixture's games, reports and videos), answering from the Store.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answers are {status: 1 accepted / 0 declined, msg, data}, as LegacyEndpoints gives them.
 */
final class LegacyMatchEndpoints {

    private LegacyMatchEndpoints() {
    }

    static void register(Store store, Map<String, Endpoints.Handler> routes) {
        routes.put("/apimatch/ScheduleView", p -> scheduleView(store, p.get("schedule_id")));
        routes.put("/apimatch/MatchSchedule", p -> matchSchedule(store, p));
        routes.put("/apimatch/matchviewvp/", p -> matchDetail(store, p.get("match_id")));
        routes.put("/apimatch/VideoList", p -> Endpoints.tool(videos(store, p.get("match_id"), p.get("last_id"))));
        routes.put("/apimatch/ArticleList", routes.get("//apimatch/ArticleList"));
    }

    /**
     * One fixture: the tournament, the fixture (schinfo) and its games (data).
     */
    private static JSONObject scheduleView(Store store, String scheduleId) {
        for (Object o : store.legacySchedules()) {
            JSONObject fixture = (JSONObject) o;
            if (fixture.getJSONObject("schinfo").getString("schedule_id").equals(scheduleId)) {
                return Endpoints.tool(fixture);
            }
        }
        return LegacyEndpoints.declined("赛程不存在");
    }

    /**
     * The tournament's match days, in one list entry, with the fixtures after last_id; a corps_id
     * other than 0 keeps that team's fixtures only.
     */
    private static JSONObject matchSchedule(Store store, Map<String, String> p) {
        int lastId = p.getOrDefault("last_id", "").isEmpty() ? 0 : Integer.parseInt(p.get("last_id"));
        String corpsId = p.getOrDefault("corps_id", "0");
        JSONArray days = new JSONArray();
        for (Object o : store.legacyMatchDays()) {
            JSONObject day = (JSONObject) o;
            if (!day.getString("match_id").equals(p.get("match_id"))) {
                continue;
            }
            JSONArray fixtures = new JSONArray();
            for (Object f : day.getJSONArray("schedule")) {
                JSONObject fixture = (JSONObject) f;
                if (fixture.getIntValue("schedule_id") > lastId && ("0".equals(corpsId)
                        || corpsId.equals(fixture.getString("pair_a_id")) || corpsId.equals(fixture.getString("pair_b_id")))) {
                    fixtures.add(fixture);
                }
            }
            if (!fixtures.isEmpty()) {
                days.add(((JSONObject) day.clone()).fluentPut("schedule", fixtures));
            }
        }
        JSONArray list = new JSONArray();
        list.add(new JSONObject(true).fluentPut("data", days));
        return Endpoints.tool(list);
    }

    /**
     * A tournament's videos, newest first, after last_id.
     */
    private static List<JSONObject> videos(Store store, String matchId, String lastId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject video : MatchEndpoints.objects(store.array("legacy_match_videos"))) {
            if (video.getString("match_id").equals(matchId)) {
                list.add(video);
            }
        }
        return MatchEndpoints.after(list, "id", lastId, true);
    }

    /**
     * One tournament: its pictures (match) and its columns, each with its data: the newest
     * reports and videos, the match days, and the result pictures and standings of the seed.
     */
    private static JSONObject matchDetail(Store store, String matchId) {
        JSONObject hub = store.matchObject("legacy_match_hubs", matchId);
        if (hub == null) {
            return LegacyEndpoints.declined("赛事不存在");
        }
        JSONArray columns = new JSONArray();
        for (JSONObject column : MatchEndpoints.objects(hub.getJSONArray("column"))) {
            column = (JSONObject) column.clone();
            String slug = column.getString("slug");
            if ("report".equals(slug)) {
                JSONArray reports = new JSONArray();
                for (JSONObject report : MatchEndpoints.objects(store.array("match_reports"))) {
                    if (report.getString("match_id").equals(matchId)) {
                        reports.add(new JSONObject(true).fluentPut("post_id", report.getString("id"))
                                .fluentPut("post_title", report.getString("title")).fluentPut("desc", report.getString("desc"))
                                .fluentPut("author", report.getString("author")).fluentPut("post_time", report.getString("last_time"))
                                .fluentPut("cover", report.getJSONArray("cover").getString(0)));
                    }
                }
                column.put("data", reports);
            } else if ("schedule".equals(slug)) {
                JSONArray days = new JSONArray();
                for (JSONObject day : MatchEndpoints.objects(store.legacyMatchDays())) {
                    if (day.getString("match_id").equals(matchId)) {
                        days.add(day);
                    }
                }
                column.put("data", days);
            } else if ("video".equals(slug)) {
                column.put("data", videos(store, matchId, ""));
            }
            columns.add(column);
        }
        return Endpoints.tool(new JSONObject(true).fluentPut("match", hub.get("match")).fluentPut("column", columns));
    }
}
