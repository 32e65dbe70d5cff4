// Stand-in for the app's servers: galleries, category articles and follows, tool-API comments and
// quotations, answered from the store (seed keys galleries, comments, quotations) and kept there.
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

final class ContentEndpoints {

    private final Store store;
    /** The article list of a tag or category (ArticleEndpoints), whose rows a category page shows too. */
    private final Endpoints.Handler articleList;

    ContentEndpoints(Store store, Endpoints.Handler articleList) {
        this.store = store;
        this.articleList = articleList;
    }

    /**
     * Registers after ArticleEndpoints, whose article list it reuses.
     */
    static void register(Store store, Map<String, Endpoints.Handler> routes) {
        ContentEndpoints c = new ContentEndpoints(store, routes.get("/api/articlelist/limit=20/"));
        routes.put("/api/gallery/", c::galleries);
        routes.put("/api/GalleryPic/", c::galleryPics);
        routes.put("/api/FavoritePic/", c::favoritePic);
        routes.put("/apimatch/GetComment/", c::comments);
        routes.put("/apimatch/PostComment/", c::postComment);
        routes.put("/api/PostComment/", c::postComment);
        routes.put("/api/NewArticleList/limit=20/", c::cateArticles);
        routes.put("/api/Quotations/", c::quotations);
        routes.put("/group_api/list_is_follow_cate", c::isFollowCate);
        routes.put("/group_api/add_a_cate_follow", p -> c.followCate(p, true));
        routes.put("/group_api/del_my_cate_follow", p -> c.followCate(p, false));
        routes.put("/group_api/add_a_bad_cate", c::reportCate);
        routes.put("/group_api/list_my_cate_follows", p -> c.cateFollows(c.store.userByToken(p.get("access_token")), p));
        routes.put("/group_api/list_user_cate_follows", p -> c.cateFollows(c.store.userByUid(p.get("uid")), p));
    }

    // ---- galleries

    private JSONObject galleries(Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : page(sortedById(store.list("galleries")), intParam(p, "page", 1), 10)) {
            out.add(galleryInfo(g));
        }
        return tool(out);
    }

    private JSONObject galleryInfo(JSONObject g) {
        JSONObject r = new JSONObject(true);
        r.putAll(g);
        r.remove("pics");
        r.put("gallery_id", g.getString("id"));
        r.put("count", g.getJSONArray("pics").size());
        int favorite = 0;
        for (Object pic : g.getJSONArray("pics")) {
            favorite += ((JSONObject) pic).getJSONArray("liked_by").size();
        }
        r.put("favorite", favorite);
        return r;
    }

    /**
     * The pictures of a gallery in order, 10 a page, after the picture last_id.
     */
    private JSONObject galleryPics(Map<String, String> p) {
        JSONObject gallery = Store.find(store.list("galleries"), "id", p.get("gallery_id"));
        if (gallery == null) {
            return tool(new JSONObject(true).fluentPut("info", null).fluentPut("list", null)).fluentPut("status", 0);
        }
        JSONObject user = user(p);
        int lastId = intParam(p, "last_id", 0);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : gallery.getJSONArray("pics")) {
            JSONObject pic = (JSONObject) o;
            if (list.size() < 10 && pic.getIntValue("id") > lastId) {
                JSONObject r = new JSONObject(true);
                r.putAll(pic);
                r.remove("liked_by");
                r.put("gallery_id", gallery.getString("id"));
                r.put("favorite", pic.getJSONArray("liked_by").size());
                r.put("is_liked", user != null && pic.getJSONArray("liked_by").contains(user.getString("uid")) ? 1 : 0);
                r.put("comment_num", commentsOf("", pic.getString("id"), pic.getString("slug")).size());
                list.add(r);
            }
        }
        return tool(new JSONObject(true).fluentPut("info", galleryInfo(gallery)).fluentPut("list", list));
    }

    /**
     * A like of a picture, taken back on the next call by the same user.
     */
    private JSONObject favoritePic(Map<String, String> p) {
        JSONObject user = user(p);
        if (user == null) {
            return tokenError(p);
        }
        for (Object g : store.list("galleries")) {
            JSONObject pic = Store.find(((JSONObject) g).getJSONArray("pics"), "id", p.get("pic_id"));
            if (pic != null) {
                JSONArray likedBy = pic.getJSONArray("liked_by");
                if (!likedBy.remove(user.getString("uid"))) {
                    likedBy.add(user.getString("uid"));
                }
                return success().fluentPut("status", 1).fluentPut("favorite", likedBy.size());
            }
        }
        return error("PIC_NOT_EXIST").fluentPut("status", 0);
    }

    /**
     * The caller: the data-binding screens send an access_token, the AndroidAnnotations screens
     * name the user by user_id.
     */
    private JSONObject user(Map<String, String> p) {
        return p.containsKey("access_token") ? store.userByToken(p.get("access_token")) : store.userByUid(p.get("user_id"));
    }

    // ---- comments (tool API)

    List<JSONObject> commentsOf(String matchId, String objectId, String slug) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.list("comments")) {
            JSONObject c = (JSONObject) o;
            if (String.valueOf(objectId).equals(c.getString("object_id")) && String.valueOf(slug).equals(c.getString("slug"))
                    && (isEmpty(matchId) || "0".equals(matchId) || matchId.equals(c.getString("match_id")))) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * The comments on an object, newest first, older than the comment last_id: the page-th
     * (from 1) run of limit (10 unless given).
     */
    private JSONObject comments(Map<String, String> p) {
        List<JSONObject> all = commentsOf(p.get("match_id"), p.get("object_id"), p.get("slug"));
        all.sort((a, b) -> Integer.compare(b.getIntValue("comment_id"), a.getIntValue("comment_id")));
        int lastId = intParam(p, "last_id", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : all) {
            if (lastId <= 0 || c.getIntValue("comment_id") < lastId) {
                out.add(comment(c, all.size() - all.indexOf(c)));
            }
        }
        return tool(page(out, intParam(p, "page", 1), intParam(p, "limit", 10)));
    }

    JSONObject comment(JSONObject c, int floor) {
        JSONObject author = store.userByUid(c.getString("comment_user_id"));
        JSONObject r = new JSONObject(true);
        r.putAll(c);
        r.put("comment_user", author.getString("display_name"));
        r.put("face_url", author.getString("avatar"));
        r.put("floor", floor);
        r.put("show_time", new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(new Date(c.getLongValue("comment_time") * 1000)));
        r.put("comment_time", r.get("show_time"));
        r.put("star", new JSONObject(true).fluentPut("color", author.getString("star_color"))
                .fluentPut("bordor_color", author.getString("star_border_color")).fluentPut("lv", author.getIntValue("star")));
        JSONObject to = Store.find(store.list("comments"), "comment_id", c.getString("reply_to_id"));
        if (to != null) {
            r.put("reply", new JSONObject(true).fluentPut("reply_to_id", to.getString("comment_user_id"))
                    .fluentPut("reply_to", store.userByUid(to.getString("comment_user_id")).getString("display_name")));
        }
        return r;
    }

    /**
     * A comment on a picture (match_id, object_id, slug) or an article (post_id), or a reply to the
     * comment comment_id. It needs a login and some text; state 1 tells the app it earned points.
     */
    private JSONObject postComment(Map<String, String> p) {
        JSONObject user = user(p);
        String content = p.get("content");
        if (user == null || isEmpty(content) || content.trim().isEmpty()) {
            return tool(new JSONObject(true).fluentPut("state", 0)).fluentPut("status", 0)
                    .fluentPut("msg", user == null ? "请先登录" : "内容不能为空");
        }
        JSONArray comments = store.list("comments");
        int id = 0;
        for (Object o : comments) {
            id = Math.max(id, ((JSONObject) o).getIntValue("comment_id"));
        }
        String objectId = isEmpty(p.get("object_id")) ? p.get("post_id") : p.get("object_id");
        JSONObject c = new JSONObject(true).fluentPut("comment_id", String.valueOf(id + 1))
                .fluentPut("match_id", p.getOrDefault("match_id", "")).fluentPut("object_id", objectId)
                .fluentPut("slug", p.getOrDefault("slug", "")).fluentPut("content", content)
                .fluentPut("comment_user_id", user.getString("uid"))
                .fluentPut("comment_time", System.currentTimeMillis() / 1000)
                .fluentPut("reply_to_id", p.getOrDefault("comment_id", ""));
        comments.add(c);
        return tool(new JSONObject(true).fluentPut("state", 1).fluentPut("comment_id", c.getString("comment_id")));
    }

    // ---- a category's articles, and the category follows

    private JSONObject cateArticles(Map<String, String> p) {
        JSONObject cate = store.cate(intParam(p, "cid", 0));
        JSONObject data = new JSONObject(true)
                .fluentPut("column", new JSONObject(true).fluentPut("intro", cate == null ? "" : cate.getString("description")))
                .fluentPut("articles", articleList.handle(p).getJSONArray("data"))
                .fluentPut("share_logo", cate == null ? "" : cate.getString("logo"))
                .fluentPut("share_url", "https://mobile.service.example/share/cate/" + p.get("cid"));
        return success().fluentPut("status", 1).fluentPut("data", data);
    }

    private JSONObject isFollowCate(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return tokenError(p);
        }
        JSONObject follows = new JSONObject(true);
        if (!isEmpty(p.get("cate_ids"))) {
            for (String id : p.get("cate_ids").split(",")) {
                follows.put(id.trim(), user.getJSONArray("followed_cates").contains(Integer.valueOf(id.trim())));
            }
        }
        return success().fluentPut("is_follows", follows);
    }

    private JSONObject followCate(Map<String, String> p, boolean follow) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return tokenError(p);
        }
        int cateId = intParam(p, "cate_id", 0);
        if (store.cate(cateId) == null) {
            return error("CATE_NOT_EXIST");
        }
        JSONArray followed = user.getJSONArray("followed_cates");
        if (follow == followed.contains(cateId)) {
            return error(follow ? "FOLLOW_EXISTED" : "FOLLOW_NOT_EXIST");
        }
        if (follow) {
            followed.add(cateId);
        } else {
            followed.remove((Object) cateId);
        }
        return success();
    }

    private JSONObject reportCate(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return tokenError(p);
        }
        if (store.cate(intParam(p, "cate_id", 0)) == null) {
            return error("CATE_NOT_EXIST");
        }
        store.list("cate_reports").add(new JSONObject(true).fluentPut("cate_id", intParam(p, "cate_id", 0))
                .fluentPut("uid", user.getString("uid")).fluentPut("reason", p.get("reason")));
        return success();
    }

    private JSONObject cateFollows(JSONObject user, Map<String, String> p) {
        if (user == null) {
            return isEmpty(p.get("uid")) ? tokenError(p) : error("USER_NOT_EXIST");
        }
        List<JSONObject> cates = new ArrayList<>();
        for (Object id : user.getJSONArray("followed_cates")) {
            JSONObject cate = store.cate(((Number) id).intValue());
            if (cate != null) {
                cates.add(cate);
            }
        }
        return success().fluentPut("cates", cates);
    }

    // ---- quotations

    /**
     * Quotations one week a page, newest week first, pages from 1; the list carries that week's
     * year and week. Past the last week the answer is declined (status 0), which the screens take
     * as the end.
     */
    private JSONObject quotations(Map<String, String> p) {
        Map<String, List<JSONObject>> weeks = new LinkedHashMap<>();
        for (JSONObject q : sortedById(store.list("quotations"))) {
            weeks.computeIfAbsent(q.getString("year") + "-" + q.getString("week"), k -> new ArrayList<>()).add(q);
        }
        List<List<JSONObject>> pages = new ArrayList<>(weeks.values());
        int page = intParam(p, "page", 1);
        if (page < 1 || page > pages.size()) {
            return tool(new ArrayList<>()).fluentPut("status", 0).fluentPut("msg", "没有更多了");
        }
        List<JSONObject> week = pages.get(page - 1);
        return tool(week).fluentPut("year", week.get(0).getString("year")).fluentPut("week", week.get(0).getString("week"));
    }

    // ---- helpers

    /**
     * No token is the server's "missing token" text; an unknown one is ACCESS_TOKEN_NOT_EXIST.
     */
    private static JSONObject tokenError(Map<String, String> p) {
        return error(isEmpty(p.get("access_token")) ? "缺少 access_token" : "ACCESS_TOKEN_NOT_EXIST");
    }
}
