// Stand-in for the app's servers: the /apimatch/ calls of the AndroidAnnotations tournament
// screens (match days and a fixture's games) and their PK pictures, answering from the Store.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
}
