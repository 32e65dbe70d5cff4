// Stand-in for the app's servers: the comment list of the AndroidAnnotations gallery screens,
// which pages by page number, 20 a page. Galleries, pictures, likes and posted comments are
// ContentEndpoints' routes.
package standin.server;

import java.util.Map;

final class LegacyGalleryEndpoints {

    private LegacyGalleryEndpoints() {
    }

    /**
     * Registers after ContentEndpoints, whose comment list it pages.
     */
    static void register(Map<String, Endpoints.Handler> routes) {
        routes.put("/apimatch/GetComment/limit=20", Endpoints.withLimit(routes.get("/apimatch/GetComment/"), 20));
    }
}
