package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The /api/ article calls of the AndroidAnnotations screens: a comment on an article joins the
 * article's replies, where its comment lists read it.
 */
final class LegacyArticleEndpoints {

    private LegacyArticleEndpoints() {
    }

    static void register(Store store, Map<String, Endpoints.Handler> routes) {
        LegacyEndpoints l = new LegacyEndpoints(store);
        routes.put("/api/PostComment", p -> l.withUser(p, user -> postComment(store, user, p)));
    }

    /**
     * comment_id, when given, is the comment answered. state 1 tells the app the comment earned points.
     */
    private static JSONObject postComment(Store store, JSONObject user, Map<String, String> p) {
        JSONObject article = store.article(p.get("post_id"));
        String content = p.get("content");
        if (article == null) {
            return LegacyEndpoints.declined("文章不存在");
        }
        if (Endpoints.isEmpty(content) || content.trim().isEmpty()) {
            return LegacyEndpoints.declined("评论内容不能为空");
        }
        JSONObject r = new JSONObject(true).fluentPut("id", store.nextReplyId()).fluentPut("post_id", article.getString("id"))
                .fluentPut("author_id", user.getString("uid")).fluentPut("content", content.trim())
                .fluentPut("created_at_i", System.currentTimeMillis() / 1000).fluentPut("liked_by", new JSONArray());
        if (!Endpoints.isEmpty(p.get("comment_id"))) {
            r.put("parent_id", p.get("comment_id"));
        }
        store.list("post_replies").add(r);
        article.put("replies_count", article.getIntValue("replies_count") + 1);
        return Endpoints.tool(new JSONObject(true).fluentPut("state", 1));
    }
}
