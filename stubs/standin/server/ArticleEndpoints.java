// Stand-in for the app's servers: article detail and tag lists, post likes, flash detail, and the
// replies of articles, topics and flashes (list, write, like, delete), kept in the Store.
package standin.server;

import static standin.server.Endpoints.error;
import static standin.server.Endpoints.intParam;
import static standin.server.Endpoints.isEmpty;
import static standin.server.Endpoints.page;
import static standin.server.Endpoints.sortedById;
import static standin.server.Endpoints.success;
import static standin.server.Endpoints.tool;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ArticleEndpoints {

    /** The kinds of reply: the store's list, the id field of what is replied to, the reply id field of likes. */
    private static final String[][] KINDS = {
            {"post_replies", "post_id", "post_reply_id"},
            {"topic_replies", "topic_id", "reply_id"},
            {"flash_replies", "flash_id", "flash_reply_id"}};

    private final Store store;

    private ArticleEndpoints(Store store) {
        this.store = store;
    }

    static void register(Map<String, Endpoints.Handler> routes, Store store) {
        ArticleEndpoints a = new ArticleEndpoints(store);
        routes.put("/api/ArticleDetail", a::articleDetail);
        routes.put("/api/articlelist/limit=20/", a::articleList);
        routes.put("/group_api/list_is_like_post", a::listIsLikePost);
        routes.put("/group_api/add_a_post_like", p -> a.setPostLike(p, true));
        routes.put("/group_api/del_my_post_like", p -> a.setPostLike(p, false));
        routes.put("/group_api/flash_detail", a::flashDetail);
        routes.put("/api/report", a::report);
        String[][] paths = {
                {"list_post_reply", "add_a_post_reply", "del_my_post_reply", "add_a_post_reply_like", "del_my_post_reply_like"},
                {"list_topic_reply", "add_a_reply", "del_my_reply", "add_a_reply_like", "del_my_reply_like"},
                {"list_flash_reply", "add_a_flash_reply", "del_my_flash_reply", "add_a_flash_reply_like", "del_my_flash_reply_like"}};
        for (int i = 0; i < KINDS.length; i++) {
            String[] kind = KINDS[i];
            routes.put("/group_api/" + paths[i][0], p -> a.listReplies(p, kind));
            routes.put("/group_api/" + paths[i][1], p -> a.addReply(p, kind));
            routes.put("/group_api/" + paths[i][2], p -> a.deleteReply(p, kind));
            routes.put("/group_api/" + paths[i][3], p -> a.setReplyLike(p, kind, true));
            routes.put("/group_api/" + paths[i][4], p -> a.setReplyLike(p, kind, false));
        }
    }

    // ---- articles

    /**
     * An unknown id answers status 0 with a message, as the app's detail screen expects.
     */
    private JSONObject articleDetail(Map<String, String> p) {
        JSONObject a = store.article(p.get("id"));
        if (a == null) {
            return new JSONObject(true).fluentPut("status", 0).fluentPut("msg", "文章不存在");
        }
        JSONObject author = a.getJSONObject("author");
        JSONObject cate = store.cate(a.getIntValue("cate_id"));
        String color = author.getString("star_color");
        JSONObject d = new JSONObject(true);
        d.put("title", a.getString("title"));
        d.put("cateName", cate == null ? "" : cate.getString("name"));
        d.put("showTime", a.getString("show_time"));
        d.put("html", "https://mobile.service.example/article/" + a.getString("id") + ".html");
        d.put("author", author.getString("display_name"));
        d.put("authorCover", author.getString("avatar"));
        d.put("authorSign", "");
        d.put("star", new JSONObject(true).fluentPut("color", color).fluentPut("border_color", color)
                .fluentPut("lv", author.getIntValue("star")).fluentPut("fill", author.getFloatValue("star_fill")));
        d.put("tags", a.getJSONArray("tags"));
        d.put("article", related(a));
        d.put("source", "https://mobile.service.example/share/article/" + a.getString("id"));
        d.put("share_logo", a.getString("cover"));
        return tool(d);
    }

    /**
     * The body page the detail's WebView loads, /article/<id>.html: the article's title and excerpt.
     */
    static String bodyPage(Store store, String path) {
        JSONObject a = store.article(path.replaceAll("^/article/|\\.html$", ""));
        return a == null ? null : "<html><head><meta charset=\"utf-8\"></head><body><h1>" + a.getString("title")
                + "</h1><p>" + a.getString("excerpt") + "</p></body></html>";
    }

    /**
     * The other articles that share a tag with this one, grouped by their column.
     */
    private List<JSONObject> related(JSONObject article) {
        Map<String, JSONObject> byCate = new LinkedHashMap<>();
        for (JSONObject a : sortedById(store.articles())) {
            boolean sharesTag = false;
            for (Object tag : a.getJSONArray("tags")) {
                sharesTag |= article.getJSONArray("tags").contains(tag);
            }
            if (!sharesTag || a.getIntValue("id") == article.getIntValue("id")) {
                continue;
            }
            JSONObject cate = store.cate(a.getIntValue("cate_id"));
            String name = cate == null ? "" : cate.getString("name");
            byCate.computeIfAbsent(name, n -> new JSONObject(true).fluentPut("catName", n)
                    .fluentPut("articles", new JSONArray())).getJSONArray("articles")
                    .add(new JSONObject(true).fluentPut("id", a.getString("id"))
                            .fluentPut("postTitle", a.getString("title"))
                            .fluentPut("postExcerpt", a.getString("excerpt"))
                            .fluentPut("cover", a.getString("cover")));
        }
        return new ArrayList<>(byCate.values());
    }

    /**
     * Articles with a tag (or in a column: cid above 0), newest first, 20 after last_id.
     */
    private JSONObject articleList(Map<String, String> p) {
        int lastId = intParam(p, "last_id", 0);
        int cid = intParam(p, "cid", 0);
        String tag = p.get("tag");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : sortedById(store.articles())) {
            boolean wanted = (lastId <= 0 || a.getIntValue("id") < lastId)
                    && (cid <= 0 || a.getIntValue("cate_id") == cid)
                    && (isEmpty(tag) || a.getJSONArray("tags").contains(tag));
            if (wanted && list.size() < 20) {
                JSONObject author = a.getJSONObject("author");
                JSONObject cate = store.cate(a.getIntValue("cate_id"));
                list.add(new JSONObject(true).fluentPut("id", a.getString("id"))
                        .fluentPut("title", a.getString("title"))
                        .fluentPut("show_time", a.getString("show_time"))
                        .fluentPut("last_time", String.valueOf(seconds(a.getString("date"))))
                        .fluentPut("lastymd", a.getString("date").substring(0, 10))
                        .fluentPut("cover", new String[]{a.getString("cover")})
                        .fluentPut("author", author.getString("display_name"))
                        .fluentPut("author_cover", author.getString("avatar"))
                        .fluentPut("imgurl", a.getString("cover"))
                        .fluentPut("desc", a.getString("excerpt"))
                        .fluentPut("cate_name", cate == null ? "" : cate.getString("name"))
                        .fluentPut("comment_number", count(store.list("post_replies"), "post_id", a.getString("id"))));
            }
        }
        return tool(list);
    }

    private JSONObject listIsLikePost(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        JSONObject likes = new JSONObject(true);
        String ids = p.get("post_ids");
        for (String id : isEmpty(ids) ? new String[0] : ids.split(",")) {
            JSONObject a = store.article(id.trim());
            if (a != null) {
                likes.put(id.trim(), Store.likedBy(a).contains(user.getString("uid")));
            }
        }
        return success().fluentPut("is_likes", likes);
    }

    private JSONObject setPostLike(Map<String, String> p, boolean like) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        JSONObject a = store.article(p.get("post_id"));
        if (a == null) {
            return error("POST_NOT_EXIST");
        }
        return toggle(Store.likedBy(a), user.getString("uid"), like);
    }

    /**
     * A report of an article, topic or complaint (slug: its kind) by a logged-in user, kept in the store.
     */
    private JSONObject report(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return new JSONObject(true).fluentPut("status", 0).fluentPut("msg", "请先登录");
        }
        if (isEmpty(p.get("object_id"))) {
            return new JSONObject(true).fluentPut("status", 0).fluentPut("msg", "举报对象不存在");
        }
        store.list("reports").add(new JSONObject(true).fluentPut("uid", user.getString("uid"))
                .fluentPut("slug", p.get("slug")).fluentPut("object_id", p.get("object_id"))
                .fluentPut("report_con", p.get("report_con")));
        return tool(null).fluentPut("msg", "举报成功");
    }

    // ---- flashes

    private JSONObject flashDetail(Map<String, String> p) {
        JSONObject flash = store.flash(p.get("flash_id"));
        if (flash == null) {
            return error("FLASH_NOT_EXIST");
        }
        JSONObject data = new JSONObject(true);
        data.putAll(flash);
        data.remove("liked_by");
        return success().fluentPut("data", data);
    }

    // ---- replies

    /**
     * Oldest first (floor order), 10 a page unless per_page is set; page 1 also carries up to three
     * hot replies, the most liked ones. Each reply says (is_zan) whether the caller likes it.
     */
    private JSONObject listReplies(Map<String, String> p, String[] kind) {
        JSONObject user = store.userByToken(p.get("access_token"));
        List<JSONObject> replies = new ArrayList<>();
        for (Object o : store.list(kind[0])) {
            JSONObject r = (JSONObject) o;
            if (r.getString(kind[1]).equals(p.get(kind[1]))) {
                replies.add(r);
            }
        }
        replies.sort((a, b) -> Integer.compare(a.getIntValue("id"), b.getIntValue("id")));
        List<JSONObject> hot = new ArrayList<>();
        int pageNo = intParam(p, "page", 1);
        if (pageNo <= 1) {
            for (JSONObject r : replies) {
                if (!Store.likedBy(r).isEmpty() && !r.getBooleanValue("is_deleted")) {
                    hot.add(reply(store, r, kind[0], user));
                }
            }
            hot.sort((a, b) -> Integer.compare(b.getIntValue("likes_count"), a.getIntValue("likes_count")));
            hot = new ArrayList<>(hot.subList(0, Math.min(3, hot.size())));
        }
        int perPage = intParam(p, "per_page", 10);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : page(replies, pageNo, perPage > 0 ? perPage : 10)) {
            out.add(reply(store, r, kind[0], user));
        }
        JSONObject data = new JSONObject(true).fluentPut("total", replies.size())
                .fluentPut("hot_replies", hot).fluentPut("replies", out);
        return success().fluentPut("data", data);
    }

    /**
     * One reply as the app's Reply bean reads it, with its parent; kind is the store's list of it.
     */
    static JSONObject reply(Store store, JSONObject r, String kind, JSONObject user) {
        JSONObject author = store.userByUid(r.getString("author_id"));
        JSONObject out = new JSONObject(true).fluentPut("id", r.getIntValue("id"))
                .fluentPut("content", r.getString("content"))
                .fluentPut("author_id", r.getIntValue("author_id"))
                .fluentPut("is_deleted", r.getBooleanValue("is_deleted"))
                .fluentPut("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .format(new Date(r.getLongValue("created_at_i") * 1000)))
                .fluentPut("created_at_i", r.getLongValue("created_at_i"))
                .fluentPut("likes_count", Store.likedBy(r).size())
                .fluentPut("is_zan", user != null && Store.likedBy(r).contains(user.getString("uid")))
                .fluentPut("author_display_name", author.getString("display_name"))
                .fluentPut("author_avatar", author.getString("avatar"))
                .fluentPut("author_exp", author.getIntValue("exp"))
                .fluentPut("author_star", author.getIntValue("star"))
                .fluentPut("author_star_fill", author.getFloatValue("star_fill"))
                .fluentPut("author_star_color", author.getString("star_color"))
                .fluentPut("author_star_border_color", author.getString("star_border_color"));
        JSONObject parent = store.reply(kind, r.getString("parent_id"));
        if (parent != null) {
            out.put("parent", reply(store, parent, kind, user));
        }
        return out;
    }

    /**
     * The article, topic or flash must exist, the content must not be empty, and a parent must be
     * a reply to the same thing.
     */
    private JSONObject addReply(Map<String, String> p, String[] kind) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        String target = p.get(kind[1]);
        JSONObject replied = "post_id".equals(kind[1]) ? store.article(target)
                : "topic_id".equals(kind[1]) ? store.topic(target) : store.flash(target);
        if (replied == null) {
            return error("OBJECT_NOT_EXIST");
        }
        String content = p.get("content");
        if (isEmpty(content) || content.trim().isEmpty()) {
            return error("CONTENT_EMPTY");
        }
        String parentId = p.get("parent_id");
        if (!isEmpty(parentId)) {
            JSONObject parent = store.reply(kind[0], parentId);
            if (parent == null || !target.equals(parent.getString(kind[1]))) {
                return error("PARENT_NOT_EXIST");
            }
        }
        JSONObject r = new JSONObject(true).fluentPut("id", store.nextReplyId()).fluentPut(kind[1], target)
                .fluentPut("author_id", user.getString("uid")).fluentPut("content", content.trim())
                .fluentPut("created_at_i", System.currentTimeMillis() / 1000).fluentPut("liked_by", new JSONArray());
        if (!isEmpty(parentId)) {
            r.put("parent_id", parentId);
        }
        store.list(kind[0]).add(r);
        replied.put("replies_count", replied.getIntValue("replies_count") + 1);
        MemberEndpoints.remind(store, kind[0], r, replied);
        return success().fluentPut("reply", reply(store, r, kind[0], user));
    }

    /**
     * Only the author deletes a reply; it stays in the list, marked deleted.
     */
    private JSONObject deleteReply(Map<String, String> p, String[] kind) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        JSONObject r = store.reply(kind[0], p.get("id"));
        if (r == null || r.getBooleanValue("is_deleted")) {
            return error("REPLY_NOT_EXIST");
        }
        if (!user.getString("uid").equals(r.getString("author_id"))) {
            return error("PERMISSION_DENIED");
        }
        r.put("is_deleted", true);
        return success();
    }

    private JSONObject setReplyLike(Map<String, String> p, String[] kind, boolean like) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        JSONObject r = store.reply(kind[0], p.get(kind[2]));
        if (r == null) {
            return error("REPLY_NOT_EXIST");
        }
        return toggle(Store.likedBy(r), user.getString("uid"), like);
    }

    private static JSONObject toggle(JSONArray likedBy, String uid, boolean like) {
        if (like == likedBy.contains(uid)) {
            return error(like ? "LIKE_EXISTED" : "LIKE_NOT_EXIST");
        }
        if (like) {
            likedBy.add(uid);
        } else {
            likedBy.remove(uid);
        }
        return success().fluentPut("likes_count", likedBy.size());
    }

    static long seconds(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int count(JSONArray replies, String key, String id) {
        int n = 0;
        for (Object o : replies) {
            n += id.equals(((JSONObject) o).getString(key)) ? 1 : 0;
        }
        return n;
    }
}
