// Stand-in for the app's servers: the /api/ calls of the AndroidAnnotations PK list, whose page
// size is a part of the path, answered by the PK days' handler of MatchEndpoints.
package standin.server;

import java.util.HashMap;
import java.util.Map;

final class LegacyPkEndpoints {

    private LegacyPkEndpoints() {
    }

    static void register(Map<String, Endpoints.Handler> routes) {
        Endpoints.Handler days = routes.get("/api/GetGameAllDay/");
        routes.put("/api/GetGameAllDay/limit=40/", p -> {
            Map<String, String> params = new HashMap<>(p);
            params.put("limit", "40");
            return days.handle(params);
        });
    }
}
