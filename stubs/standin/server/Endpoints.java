// Stand-in for the app's servers: the endpoints, by path, answering in the JSON the app's beans read.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * TOOL endpoints answer {"status":1,"msg":..,"data":..} (MatchHomeTwo: "state":1); the
 * group_api and passport_api endpoints answer {"state":"SUCCESS",..} or an error state such as
 * "ACCESS_TOKEN_NOT_EXIST".
 */
final class Endpoints {

    interface Handler {
        JSONObject handle(Map<String, String> params);
    }

    private static final String[] USER_FIELDS = {"uid", "display_name", "avatar", "signature", "exp", "star",
            "star_fill", "star_color", "star_border_color", "mask_mobile", "mask_email", "is_email_verified",
            "register_at_i", "created_at_i"};

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    Endpoints(Store store) {
        this.store = store;
        routes.put("/api/GetBootImage", p -> tool(store.bootImage()));
        routes.put("/api/NewArticleList", this::newArticleList);
        routes.put("/apimatch/MatchHomeTwo", p -> {
            JSONObject r = new JSONObject(true);
            r.put("state", 1);
            r.put("msg", "success");
            r.put("data", EsportsEndpoints.home(store));
            return r;
        });
        routes.put("/group_api/list_flashes", this::listFlashes);
        routes.put("/group_api/list_is_like_flash", this::listIsLikeFlash);
        routes.put("/group_api/add_a_flash_like", p -> setFlashLike(p, true));
        routes.put("/group_api/del_my_flash_like", p -> setFlashLike(p, false));
        routes.put("/group_api/list_my_cate_posts", this::listMyCatePosts);
        routes.put("/group_api/list_recomm_topics", this::listRecommTopics);
        routes.put("/group_api/list_my_groups", this::listMyGroups);
        routes.put("/group_api/list_recomm_groups", this::listRecommGroups);
        routes.put("/group_api/list_actions", this::listActions);
        routes.put("/group_api/get_noread_attention", this::getNoreadAttention);
        routes.put("/group_api/list_post_replies", this::listPostReplies);
        routes.put("/group_api/list_is_like_post_reply", p -> listIsLikeReply(p, "post_replies", "post_reply_ids"));
        routes.put("/group_api/list_is_like_reply", p -> listIsLikeReply(p, "topic_replies", "reply_ids"));
        routes.put("/group_api/list_is_like_flash_reply", p -> listIsLikeReply(p, "flash_replies", "flash_reply_ids"));
        routes.put("/passport_api/gen_a_nonce", p -> success().fluentPut("nonce", store.issueNonce()));
        routes.put("/passport_api/login", this::login);
        routes.put("/passport_api/logout", this::logout);
        routes.put("/passport_api/get_curr_user", this::getCurrUser);
        ArticleEndpoints.register(routes, store);
        AccountEndpoints.register(store, routes);
        new CommunityEndpoints(store, this).register(routes);
        ContentEndpoints.register(store, routes);
        new MemberEndpoints(this, store).register(routes);
        LegacyEndpoints.register(store, routes);
        MatchEndpoints.register(routes, store);
        EsportsEndpoints.register(store, routes);
        GroupEndpoints.register(this, store, routes);
        LegacyMatchEndpoints.register(store, routes);
        ButterKnifeArticleEndpoints.register(store, routes);
        ButterKnifeEndpoints.register(routes);
        LegacyPkEndpoints.register(routes);
        LegacyArticleEndpoints.register(store, routes);
        LegacyGalleryEndpoints.register(routes);
    }

    /**
     * The handler for a path, or null. A leading "/tool" is dropped, so TOOL paths answer on
     * every host (IndexApi may send them to the esports host without it).
     */
    Handler route(String path) {
        if (path.startsWith("/tool/")) {
            path = path.substring("/tool".length());
        }
        // The AndroidAnnotations screens' calls end in "/".
        Handler handler = routes.get(path);
        Handler found = handler != null || !path.endsWith("/") ? handler : routes.get(path.substring(0, path.length() - 1));
        return found == null ? null : p -> missingToken(p, found.handle(p));
    }

    /**
     * A route that needs a session answers a request without any token with the server's
     * "missing token" text (the app then asks for a login); an unknown token stays ACCESS_TOKEN_NOT_EXIST.
     */
    private static JSONObject missingToken(Map<String, String> p, JSONObject answer) {
        return isEmpty(p.get("access_token")) && "ACCESS_TOKEN_NOT_EXIST".equals(answer.getString("state"))
                ? error("缺少 access_token") : answer;
    }

    // ---- TOOL

    private JSONObject newArticleList(Map<String, String> p) {
        int limit = intParam(p, "limit", 10);
        int lastId = intParam(p, "last_id", 0);
        String tag = p.get("tag");
        int cid = intParam(p, "cid", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : sortedById(store.articles())) {
            if (list.size() >= limit) {
                break;
            }
            boolean after = lastId <= 0 || a.getIntValue("id") < lastId;
            boolean inCate = cid <= 0 || a.getIntValue("cate_id") == cid;
            boolean tagged = isEmpty(tag) || a.getJSONArray("tags").contains(tag);
            if (after && inCate && tagged) {
                list.add(recommendArticle(a));
            }
        }
        return tool(new JSONObject(true).fluentPut("data", list));
    }

    private JSONObject recommendArticle(JSONObject a) {
        JSONObject author = a.getJSONObject("author");
        JSONObject cate = store.cate(a.getIntValue("cate_id"));
        JSONObject r = new JSONObject(true);
        r.put("id", a.getIntValue("id"));
        r.put("title", a.getString("title"));
        r.put("desc", a.getString("excerpt"));
        r.put("imageurl", a.getString("cover"));
        r.put("author", author.getString("display_name"));
        r.put("author_cover", author.getString("avatar"));
        r.put("star", new JSONObject(true).fluentPut("color", author.getString("star_color"))
                .fluentPut("lv", author.getIntValue("star")).fluentPut("fill", author.getFloatValue("star_fill")));
        r.put("show_time", a.getString("show_time"));
        r.put("post_date", a.getString("date"));
        r.put("cid", a.getIntValue("cate_id"));
        r.put("cate_name", cate == null ? "" : cate.getString("name"));
        r.put("tags", a.getJSONArray("tags"));
        return r;
    }

    // ---- group_api

    private JSONObject listFlashes(Map<String, String> p) {
        int perPage = intParam(p, "per_page", 10);
        // A category (flash_gory) keeps only its flashes; none or an empty one keeps all.
        List<JSONObject> all = sortedById(store.flashes());
        all.removeIf(f -> !isEmpty(p.get("flash_gory")) && !p.get("flash_gory").equals(f.getString("flash_gory")));
        List<JSONObject> page = page(all, intParam(p, "page", 1), perPage > 0 ? perPage : 10);
        List<JSONObject> flashes = new ArrayList<>();
        for (JSONObject f : page) {
            JSONObject out = new JSONObject(true);
            out.putAll(f);
            out.remove("liked_by");
            flashes.add(out);
        }
        return success().fluentPut("flashes", flashes);
    }

    private JSONObject listIsLikeFlash(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        JSONObject likes = new JSONObject(true);
        String ids = p.get("flash_ids");
        if (!isEmpty(ids)) {
            for (String id : ids.split(",")) {
                JSONObject flash = store.flash(id.trim());
                if (flash != null) {
                    likes.put(id.trim(), flash.getJSONArray("liked_by").contains(user.getString("uid")));
                }
            }
        }
        return success().fluentPut("is_likes", likes);
    }

    private JSONObject setFlashLike(Map<String, String> p, boolean like) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        JSONObject flash = store.flash(p.get("flash_id"));
        if (flash == null) {
            return error("FLASH_NOT_EXIST");
        }
        JSONArray likedBy = flash.getJSONArray("liked_by");
        String uid = user.getString("uid");
        if (like == likedBy.contains(uid)) {
            return error(like ? "LIKE_EXISTED" : "LIKE_NOT_EXIST");
        }
        if (like) {
            likedBy.add(uid);
        } else {
            likedBy.remove(uid);
        }
        int count = Math.max(0, flash.getIntValue("likes_count") + (like ? 1 : -1));
        flash.put("likes_count", count);
        return success().fluentPut("likes_count", count);
    }

    /**
     * Articles of the columns the user follows, newest first, 20 a page unless per_page is set.
     */
    private JSONObject listMyCatePosts(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        JSONArray followed = user.getJSONArray("followed_cates");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject a : sortedById(store.articles())) {
            if (followed.contains(a.getIntValue("cate_id"))) {
                mine.add(a);
            }
        }
        int perPage = intParam(p, "per_page", 20);
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject a : page(mine, intParam(p, "page", 1), perPage > 0 ? perPage : 20)) {
            JSONObject author = a.getJSONObject("author");
            JSONObject cate = store.cate(a.getIntValue("cate_id"));
            JSONObject post = new JSONObject(true);
            post.put("ID", a.getIntValue("id"));
            post.put("post_title", a.getString("title"));
            post.put("post_excerpt", a.getString("excerpt"));
            post.put("post_date", a.getString("date"));
            post.put("cover", a.getString("cover"));
            post.put("cate", cate);
            post.put("author_info", new JSONObject(true)
                    .fluentPut("author_display_name", author.getString("display_name"))
                    .fluentPut("author_avatar", author.getString("avatar"))
                    .fluentPut("author_star", author.getIntValue("star"))
                    .fluentPut("author_star_fill", author.getFloatValue("star_fill"))
                    .fluentPut("author_star_color", author.getString("star_color")));
            posts.add(post);
        }
        return success().fluentPut("posts", posts);
    }

    private JSONObject listRecommTopics(Map<String, String> p) {
        List<JSONObject> topics = new ArrayList<>();
        for (Object o : store.topics()) {
            topics.add(topic((JSONObject) o));
        }
        topics.sort((a, b) -> Long.compare(b.getLongValue("created_at_i"), a.getLongValue("created_at_i")));
        return success().fluentPut("topics", topics);
    }

    JSONObject topic(JSONObject t) {
        JSONObject group = store.group(t.getIntValue("group_id"));
        JSONObject author = store.userByUid(t.getString("author_id"));
        JSONObject r = new JSONObject(true);
        r.putAll(t);
        r.remove("like_uids");
        r.put("group_title", group.getString("title"));
        r.put("group_logo", group.getString("logo"));
        r.put("group_tags", group.getString("tags"));
        r.put("author_display_name", author.getString("display_name"));
        r.put("author_avatar", author.getString("avatar"));
        r.put("author_star", author.getIntValue("star"));
        r.put("author_star_fill", author.getDoubleValue("star_fill"));
        r.put("author_star_color", author.getString("star_color"));
        r.put("author_star_border_color", author.getString("star_border_color"));
        r.put("share_logo", group.getString("logo"));
        List<JSONObject> likers = new ArrayList<>();
        for (Object uid : t.getJSONArray("like_uids")) {
            JSONObject u = store.userByUid(String.valueOf(uid));
            if (u != null) {
                likers.add(new JSONObject(true).fluentPut("uid", u.getString("uid"))
                        .fluentPut("display_name", u.getString("display_name")).fluentPut("avatar", u.getString("avatar")));
            }
        }
        r.put("topic_like_users", likers);
        r.put("likes_count", likers.size());
        return r;
    }

    private JSONObject listMyGroups(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        List<JSONObject> groups = groupsOf(user);
        // Pinned groups come first.
        groups.sort((a, b) -> Boolean.compare(b.getBooleanValue("is_top"), a.getBooleanValue("is_top")));
        return success().fluentPut("groups", groups);
    }

    /**
     * The groups of a user, each with the user's membership.
     */
    List<JSONObject> groupsOf(JSONObject user) {
        List<JSONObject> groups = new ArrayList<>();
        for (Object o : user.getJSONArray("groups")) {
            JSONObject membership = (JSONObject) o;
            JSONObject group = store.group(membership.getIntValue("id"));
            if (group != null) {
                JSONObject r = group(group);
                r.putAll(membership);
                groups.add(r);
            }
        }
        return groups;
    }

    private JSONObject listRecommGroups(Map<String, String> p) {
        List<JSONObject> groups = new ArrayList<>();
        for (Object o : store.groups()) {
            JSONObject group = (JSONObject) o;
            if (group.getBooleanValue("recommended")) {
                groups.add(group(group));
            }
        }
        return success().fluentPut("groups", groups);
    }

    JSONObject group(JSONObject g) {
        JSONObject r = new JSONObject(true);
        r.putAll(g);
        r.remove("recommended");
        JSONObject master = store.userByUid(g.getString("master_id"));
        if (master != null) {
            r.put("master_display_name", master.getString("display_name"));
            r.put("master_avatar", master.getString("avatar"));
        }
        return r;
    }

    /**
     * What a user did, newest first: the groups joined and the topics written.
     */
    private JSONObject listActions(Map<String, String> p) {
        JSONObject user = store.userByUid(p.get("uid"));
        if (user == null) {
            return error("USER_NOT_EXIST");
        }
        List<JSONObject> actions = new ArrayList<>();
        for (Object o : user.getJSONArray("groups")) {
            JSONObject membership = (JSONObject) o;
            JSONObject group = store.group(membership.getIntValue("id"));
            if (group != null) {
                actions.add(action("join_a_group", group.getString("id"), membership.getLongValue("joined_at_i"),
                        group.getString("title"), group.getString("logo")).fluentPut("group", group(group)));
            }
        }
        for (Object o : store.topics()) {
            JSONObject topic = (JSONObject) o;
            if (user.getString("uid").equals(topic.getString("author_id"))) {
                JSONObject group = store.group(topic.getIntValue("group_id"));
                actions.add(action("add_a_topic", topic.getString("id"), topic.getLongValue("created_at_i"),
                        topic.getString("title"), group.getString("logo")).fluentPut("topic", topic(topic)));
            }
        }
        actions.sort((a, b) -> Long.compare(b.getLongValue("created_at_i"), a.getLongValue("created_at_i")));
        int perPage = intParam(p, "per_page", 7);
        return success().fluentPut("actions", page(actions, intParam(p, "page", 1), perPage > 0 ? perPage : 7));
    }

    private static JSONObject action(String type, String objectId, long createdAt, String name, String logo) {
        return new JSONObject(true).fluentPut("action_type", type).fluentPut("actionID", new String[]{objectId})
                .fluentPut("created_at_i", createdAt).fluentPut("name", name).fluentPut("logo", logo);
    }

    private JSONObject getNoreadAttention(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        return success().fluentPut("noread_attention_count", user.getIntValue("noread_attention_count"))
                .fluentPut("noread_notice_count", user.getIntValue("noread_notice_count"));
    }

    /**
     * The replies to an article, oldest first (floor order), 20 a page unless per_page is set.
     */
    private JSONObject listPostReplies(Map<String, String> p) {
        int postId = intParam(p, "post_id", 0);
        List<JSONObject> replies = new ArrayList<>();
        for (Object o : store.postReplies()) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("post_id") == postId) {
                replies.add(r);
            }
        }
        replies.sort((a, b) -> Integer.compare(a.getIntValue("id"), b.getIntValue("id")));
        int perPage = intParam(p, "per_page", 20);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : page(replies, intParam(p, "page", 1), perPage > 0 ? perPage : 20)) {
            out.add(ArticleEndpoints.reply(store, r, "post_replies", store.userByToken(p.get("access_token"))));
        }
        JSONObject data = new JSONObject(true).fluentPut("total", replies.size())
                .fluentPut("hot_replies", new ArrayList<>()).fluentPut("replies", out);
        return success().fluentPut("data", data);
    }

    /**
     * Whether the caller likes each reply of a kind (post, topic or flash replies) named under idsKey.
     */
    private JSONObject listIsLikeReply(Map<String, String> p, String kind, String idsKey) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        JSONObject likes = new JSONObject(true);
        String ids = p.get(idsKey);
        if (!isEmpty(ids)) {
            for (String id : ids.split(",")) {
                JSONObject r = store.reply(kind, id.trim());
                if (r != null) {
                    likes.put(id.trim(), Store.likedBy(r).contains(user.getString("uid")));
                }
            }
        }
        return success().fluentPut("is_likes", likes);
    }

    // ---- passport_api

    /**
     * pass must be md5(nonce + md5(password)), with a nonce from gen_a_nonce that has not been used.
     */
    private JSONObject login(Map<String, String> p) {
        if (!store.useNonce(p.get("nonce"))) {
            return error("NONCE_NOT_EXIST");
        }
        JSONObject user = store.userByLogin(p.get("login"));
        if (user == null) {
            return error("USER_NOT_EXIST");
        }
        String expected = md5(p.get("nonce") + AccountEndpoints.passMd5(user));
        if (!expected.equalsIgnoreCase(String.valueOf(p.get("pass")))) {
            return error("PASS_NOT_MATCH");
        }
        // The push client id of the device, kept for the user's pushes.
        user.put("cid", p.get("cid"));
        String token = store.openSession(user.getString("uid"));
        return user(user).fluentPut("access_token", token);
    }

    private JSONObject logout(Map<String, String> p) {
        if (store.userByToken(p.get("access_token")) == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        store.closeSession(p.get("access_token"));
        return success();
    }

    private JSONObject getCurrUser(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        return user(user).fluentPut("access_token", p.get("access_token"));
    }

    static JSONObject user(JSONObject user) {
        JSONObject r = success();
        for (String field : USER_FIELDS) {
            r.put(field, user.get(field));
        }
        return r;
    }

    // ---- helpers

    static JSONObject tool(Object data) {
        return new JSONObject(true).fluentPut("status", 1).fluentPut("msg", "success").fluentPut("data", data);
    }

    static JSONObject success() {
        return new JSONObject(true).fluentPut("state", "SUCCESS").fluentPut("response_at", now());
    }

    static JSONObject error(String state) {
        return new JSONObject(true).fluentPut("state", state).fluentPut("response_at", now());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static List<JSONObject> sortedById(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : array) {
            list.add((JSONObject) o);
        }
        list.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
        return list;
    }

    /**
     * Pages count from 1; a page below 1 is the first.
     */
    static List<JSONObject> page(List<JSONObject> list, int page, int perPage) {
        int from = Math.min(list.size(), Math.max(0, page - 1) * perPage);
        return list.subList(from, Math.min(list.size(), from + perPage));
    }

    /**
     * The handler of a list whose page size the app puts in the path: answers with that limit.
     */
    static Handler withLimit(Handler list, int limit) {
        return p -> {
            Map<String, String> params = new HashMap<>(p);
            params.put("limit", String.valueOf(limit));
            return list.handle(params);
        };
    }

    static int intParam(Map<String, String> p, String key, int fallback) {
        try {
            return isEmpty(p.get(key)) ? fallback : Integer.parseInt(p.get(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
