// Stand-in for the app's servers: the article calls of the AndroidAnnotations screens (the detail's
// own keys, the comments of an article by page, and the points earned by reading it).
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LegacyArticleEndpoints {

    /** Community points a user earns by reading an article for the first time. */
    static final int READ_POINTS = 5;

    private final Store store;
    private final ContentEndpoints comments;

    private LegacyArticleEndpoints(Store store) {
        this.store = store;
        this.comments = new ContentEndpoints(store, null);
    }

    /**
     * Registers after ArticleEndpoints, whose article detail it extends with the keys of this generation.
     */
    static void register(Store store, Map<String, Endpoints.Handler> routes) {
        LegacyArticleEndpoints a = new LegacyArticleEndpoints(store);
        Endpoints.Handler detail = routes.get("/api/ArticleDetail");
        routes.put("/api/ArticleDetail", p -> a.detail(detail.handle(p), p.get("id")));
        routes.put("/api/ShowComment", a::showComments);
        LegacyEndpoints legacy = new LegacyEndpoints(store);
        routes.put("/api/RecordViewIntegral", p -> legacy.withUser(p, user -> a.recordRead(user, p.get("post_id"))));
    }

    /** The article's comments written from this generation's screens, newest first. */
    private List<JSONObject> commentsOn(String postId) {
        List<JSONObject> list = comments.commentsOf(null, postId, "");
        list.sort((x, y) -> Integer.compare(y.getIntValue("comment_id"), x.getIntValue("comment_id")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : list) {
            out.add(comments.comment(c, list.size() - out.size()));
        }
        return out;
    }

    /**
     * The same answer under this generation's key names, with its first comments and their count.
     */
    private JSONObject detail(JSONObject answer, String id) {
        JSONObject d = answer.getJSONObject("data");
        if (d == null) {
            return answer;
        }
        d.put("cate_name", d.get("cateName"));
        d.put("show_time", d.get("showTime"));
        d.put("author_cover", d.get("authorCover"));
        d.put("author_sign", d.get("authorSign"));
        d.put("imgurl", d.get("share_logo"));
        JSONObject star = d.getJSONObject("star");
        star.put("bordor_color", star.get("border_color"));
        for (Object o : d.getJSONArray("article")) {
            JSONObject group = (JSONObject) o;
            group.put("cat_name", group.get("catName"));
            // Copies: an object met twice in an answer would be written as a reference.
            JSONArray articles = new JSONArray();
            for (Object item : group.getJSONArray("articles")) {
                JSONObject a = (JSONObject) item;
                articles.add(new JSONObject(true).fluentPut("ID", a.get("id")).fluentPut("post_title", a.get("postTitle"))
                        .fluentPut("post_excerpt", a.get("postExcerpt")).fluentPut("cover", a.get("cover")));
            }
            group.put("article", articles);
        }
        List<JSONObject> all = commentsOn(id);
        d.put("comment", all.subList(0, Math.min(3, all.size())));
        d.put("comment_number", all.size());
        return answer;
    }

    private JSONObject showComments(Map<String, String> p) {
        int limit = Endpoints.intParam(p, "limit", 20);
        return Endpoints.tool(Endpoints.page(commentsOn(p.get("post_id")), Endpoints.intParam(p, "page", 1), limit > 0 ? limit : 20));
    }

    /**
     * The first read of an article earns the reader READ_POINTS (data.state 1); later reads earn none (0).
     */
    private JSONObject recordRead(JSONObject user, String postId) {
        if (store.article(postId) == null) {
            return LegacyEndpoints.declined("文章不存在");
        }
        JSONArray reads = store.list("article_reads");
        for (Object o : reads) {
            JSONObject read = (JSONObject) o;
            if (read.getString("uid").equals(user.getString("uid")) && read.getString("post_id").equals(postId)) {
                return Endpoints.tool(new JSONObject(true).fluentPut("state", 0));
            }
        }
        reads.add(new JSONObject(true).fluentPut("uid", user.getString("uid")).fluentPut("post_id", postId));
        user.put("exp", user.getIntValue("exp") + READ_POINTS);
        return Endpoints.tool(new JSONObject(true).fluentPut("state", 1));
    }
}
