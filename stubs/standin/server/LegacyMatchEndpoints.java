// Stand-in for the app's servers: the /apimatch/ calls of the AndroidAnnotations tournament
// screens (a fixture's games), answering from the Store.
package standin.server;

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
}
