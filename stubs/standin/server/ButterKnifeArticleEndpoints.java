// Stand-in for the app's servers: the ButterKnife screens' article calls on service.example (list,
// detail with its comments and related articles, and the experience points of reading and sharing
// an article, kept in the store per user and article).
package standin.server;

import static standin.server.Endpoints.intParam;
import static standin.server.Endpoints.isEmpty;
import static standin.server.Endpoints.page;
import static standin.server.Endpoints.sortedById;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ButterKnifeArticleEndpoints {

    private static final String READS = "article_reads";
    private static final String SHARES = "article_shares";

    private final Store store;
    private final ContentEndpoints content;

    private ButterKnifeArticleEndpoints(Store store) {
        this.store = store;
        this.content = new ContentEndpoints(store, null);
    }

    /**
     * Under the host's name: other generations answer the same paths on other hosts.
     */
    static void register(Store store, Map<String, Endpoints.Handler> routes) {
        ButterKnifeArticleEndpoints b = new ButterKnifeArticleEndpoints(store);
        routes.put("service.example/api/articlelist", b::articleList);
        routes.put("service.example/api/articleview", b::articleView);
        routes.put("service.example/api/RecordViewIntegral", p -> b.record(p, READS, "is_read", "本文已阅读过"));
        routes.put("service.example/api/RecordShareIntegral", p -> b.record(p, SHARES, "is_share", "本文已分享过"));
    }

    /**
     * {state, data}: state 0 when a page after the first holds nothing. Category 0 is every
     * column; a tag keeps the articles that carry it.
     */
    private JSONObject articleList(Map<String, String> p) {
        int cid = intParam(p, "cid", 0);
        String tag = p.get("tag");
        List<JSONObject> wanted = new ArrayList<>();
        for (JSONObject a : sortedById(store.articles())) {
            if ((cid <= 0 || a.getIntValue("cate_id") == cid) && (isEmpty(tag) || a.getJSONArray("tags").contains(tag))) {
                wanted.add(a);
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : page(wanted, intParam(p, "page", 1), intParam(p, "limit", 20))) {
            rows.add(row(a, p.get("user_id")));
        }
        return rows.isEmpty() && intParam(p, "page", 1) > 1 ? answer(0, "没有更多文章", null) : answer(1, "success", rows);
    }

    private JSONObject row(JSONObject a, String uid) {
        JSONObject author = a.getJSONObject("author");
        JSONObject cate = store.cate(a.getIntValue("cate_id"));
        return new JSONObject(true).fluentPut("id", a.getIntValue("id")).fluentPut("title", a.getString("title"))
                .fluentPut("last_time", ArticleEndpoints.seconds(a.getString("date")))
                .fluentPut("lastymd", a.getString("date").substring(0, 10))
                .fluentPut("cover", new String[]{a.getString("cover")}).fluentPut("imgurl", a.getString("cover"))
                .fluentPut("author", author.getString("display_name")).fluentPut("author_cover", author.getString("avatar"))
                .fluentPut("author_remak", author.getString("display_name")).fluentPut("author_sign", "")
                .fluentPut("desc", a.getString("excerpt")).fluentPut("show_day", a.getString("show_time"))
                .fluentPut("cate_id", a.getIntValue("cate_id")).fluentPut("cate_name", cate == null ? "" : cate.getString("name"))
                .fluentPut("comment_number", comments(a).size())
                .fluentPut("star", star(author.getIntValue("star"), author.getFloatValue("star_fill"), author.getString("star_color")))
                .fluentPut("player", new JSONObject(true).fluentPut("get_points", points(a, uid)));
    }

    /**
     * One article as the reader shows it: its page, the reader's flags and points, its comments
     * (newest first) and the articles sharing a tag with it, by column.
     */
    private JSONObject articleView(Map<String, String> p) {
        JSONObject a = store.article(p.get("id"));
        if (a == null) {
            return answer(0, "文章不存在", null);
        }
        String uid = p.get("user_id");
        JSONObject d = row(a, uid);
        d.put("html", "https://mobile.service.example/article/" + a.getString("id") + ".html");
        d.put("source", "https://mobile.service.example/share/article/" + a.getString("id"));
        d.put("is_read", done(READS, a, uid) ? 1 : 0);
        d.put("is_share", done(SHARES, a, uid) ? 1 : 0);
        List<JSONObject> comments = comments(a);
        d.put("is_comment", comments.stream().anyMatch(c -> c.getString("comment_user_id").equals(uid)) ? 1 : 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : comments) {
            JSONObject user = store.userByUid(c.getString("comment_user_id"));
            JSONObject r = content.comment(c, comments.size() - comments.indexOf(c));
            r.put("comment_time", r.getString("show_time"));
            r.put("floor", r.getString("floor"));
            r.put("star", star(user.getIntValue("star"), user.getFloatValue("star_fill"), user.getString("star_color")));
            r.putIfAbsent("reply", "");
            r.put("slug_name", "");
            r.put("title", "");
            r.put("is_author", user.getString("display_name").equals(a.getJSONObject("author").getString("display_name")) ? 1 : 0);
            rows.add(r);
        }
        d.put("comments", rows);
        JSONArray related = new JSONArray();
        for (JSONObject other : sortedById(store.articles())) {
            if (other != a && other.getJSONArray("tags").stream().anyMatch(a.getJSONArray("tags")::contains)) {
                related.add(new JSONObject(true).fluentPut("id", other.getIntValue("id")).fluentPut("title", other.getString("title"))
                        .fluentPut("cover", other.getString("cover")).fluentPut("cate_name", row(other, uid).getString("cate_name")));
            }
        }
        d.put("correlation", related);
        return answer(1, "success", d);
    }

    /**
     * The first read (or share) of an article by a logged-in user earns a point and 5 experience;
     * a repeated one earns nothing. Reads are the ones the other generation's reader records too.
     */
    private JSONObject record(Map<String, String> p, String kind, String flag, String again) {
        JSONObject user = store.userByUid(p.get("user_id"));
        JSONObject a = store.article(p.get("id"));
        if (user == null || a == null) {
            return answer(0, user == null ? "请先登录" : "文章不存在", null);
        }
        if (done(kind, a, user.getString("uid"))) {
            return answer(0, again, null);
        }
        store.list(kind).add(new JSONObject(true).fluentPut("uid", user.getString("uid")).fluentPut("post_id", a.getString("id")));
        user.put("exp", user.getIntValue("exp") + LegacyArticleEndpoints.READ_POINTS);
        return answer(1, "success", new JSONObject(true).fluentPut(flag, 1).fluentPut("get_points", points(a, user.getString("uid"))));
    }

    private boolean done(String kind, JSONObject a, String uid) {
        for (Object o : store.list(kind)) {
            if (((JSONObject) o).getString("uid").equals(uid) && ((JSONObject) o).getString("post_id").equals(a.getString("id"))) {
                return true;
            }
        }
        return false;
    }

    private int points(JSONObject a, String uid) {
        return (done(READS, a, uid) ? 1 : 0) + (done(SHARES, a, uid) ? 1 : 0);
    }

    /**
     * The comments written on the article, newest first.
     */
    private List<JSONObject> comments(JSONObject a) {
        List<JSONObject> list = content.commentsOf(null, a.getString("id"), "");
        list.sort((x, y) -> Integer.compare(y.getIntValue("comment_id"), x.getIntValue("comment_id")));
        return list;
    }

    private static JSONObject star(int lv, float fill, String color) {
        return new JSONObject(true).fluentPut("group_id", 0).fluentPut("lv", lv).fluentPut("points", 0)
                .fluentPut("fill", String.valueOf(fill)).fluentPut("color", color).fluentPut("bordor_color", color);
    }

    private static JSONObject answer(int state, String msg, Object data) {
        return new JSONObject(true).fluentPut("state", state).fluentPut("msg", msg).fluentPut("data", data);
    }
}
