// Stand-in for the app's servers: the /api/ calls of the AndroidAnnotations PK list, whose page
// size is a part of the path, answered by the PK days' handler of MatchEndpoints.
package standin.server;

import java.util.Map;

final class LegacyPkEndpoints {

    private LegacyPkEndpoints() {
    }

    /**
     * Registers after MatchEndpoints, whose PK days it pages.
     */
    static void register(Map<String, Endpoints.Handler> routes) {
        routes.put("/api/GetGameAllDay/limit=40/", Endpoints.withLimit(routes.get("/api/GetGameAllDay/"), 40));
    }
}
