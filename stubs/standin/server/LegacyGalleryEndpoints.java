// Stand-in for the app's servers: the comment list of the AndroidAnnotations gallery screens,
// which pages by page number, 20 a page. Galleries, pictures, likes and posted comments are
// ContentEndpoints' routes.
package standin.server;

import java.util.HashMap;
import java.util.Map;

final class LegacyGalleryEndpoints {

    private LegacyGalleryEndpoints() {
    }

    /**
     * Registers after ContentEndpoints, whose comment list it pages.
     */
    static void register(Map<String, Endpoints.Handler> routes) {
        Endpoints.Handler comments = routes.get("/apimatch/GetComment/");
        routes.put("/apimatch/GetComment/limit=20", p -> {
            Map<String, String> q = new HashMap<>(p);
            q.put("limit", "20");
            return comments.handle(q);
        });
    }
}
