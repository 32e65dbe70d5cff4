// Stand-in for the app's servers: the member centre's passport, group and TOOL endpoints, from the store's users.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Profiles, nickname and avatar, invite codes, registration, password reset, mobile and e-mail
 * checks, reminders and feedback. What a user changes stays in the store until reset; codes
 * "sent" by SMS or e-mail are kept in the store for the tests to read.
 */
final class MemberEndpoints {

    /** The kinds of reply, and the action and attention types of each. */
    private static final String[] KINDS = {"post_replies", "topic_replies", "flash_replies"};
    private static final List<String> ACTION_TYPES = Arrays.asList("add_a_post_reply", "add_a_reply", "add_a_flash_reply");
    private static final List<String> ATTENTION_TYPES = Arrays.asList("post_reply_replied", "topic_replied", "flash_reply_replied");

    private final Endpoints endpoints;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    MemberEndpoints(Endpoints endpoints, Store store) {
        this.endpoints = endpoints;
        this.store = store;
    }

    void register(Map<String, Endpoints.Handler> routes) {
        routes.put("/passport_api/set_display_name", p -> withUser(p, user -> {
            if (Endpoints.isEmpty(p.get("display_name")) || p.get("display_name").trim().isEmpty()) {
                return Endpoints.error("DISPLAY_NAME_EMPTY");
            }
            user.put("display_name", p.get("display_name").trim());
            if (p.get("signature") != null) {
                user.put("signature", p.get("signature"));
            }
            return Endpoints.success();
        }));
        routes.put("/passport_api/set_signature", p -> withUser(p, user -> {
            user.put("signature", p.get("signature"));
            return Endpoints.success();
        }));
        routes.put("/passport_api/set_avatar", p -> withUser(p, user -> {
            if (Endpoints.isEmpty(p.get("avatar"))) {
                return Endpoints.error("AVATAR_EMPTY");
            }
            user.put("avatar", p.get("avatar"));
            return Endpoints.success();
        }));
        routes.put("/passport_api/upload", p -> withUser(p, user -> {
            if (Endpoints.isEmpty(p.get("upfile"))) {
                return Endpoints.error("FILE_EMPTY");
            }
            return Endpoints.success().fluentPut("url", store.keepPicture(p.get("upfile.bytes"))).fluentPut("title", p.get("upfile"));
        }));
        routes.put("/passport_api/show_my_invite_code", p -> withUser(p, user -> {
            List<String> codes = new ArrayList<>();
            for (Object o : store.list("invite_codes")) {
                JSONObject code = (JSONObject) o;
                if (user.getString("uid").equals(code.getString("owner")) && code.getString("used_by") == null) {
                    codes.add(code.getString("code"));
                }
            }
            return Endpoints.success().fluentPut("result_code", codes.isEmpty() ? 2 : 1)
                    .fluentPut("invite_codes", codes)
                    .fluentPut("url", "https://mobile.service.example/invite/" + user.getString("uid"));
        }));
        routes.put("/passport_api/list_my_invited_users", p -> withUser(p, user -> {
            List<JSONObject> invited = new ArrayList<>();
            for (Object o : store.list("invite_codes")) {
                JSONObject code = (JSONObject) o;
                JSONObject guest = store.userByUid(code.getString("used_by"));
                if (user.getString("uid").equals(code.getString("owner")) && guest != null) {
                    invited.add(Endpoints.user(guest));
                }
            }
            return Endpoints.success().fluentPut("invited_users", invited);
        }));
        // Before a mobile or e-mail is changed, the user proves the one bound now.
        routes.put("/passport_api/check_mobile", p -> withUser(p, user -> Endpoints.success()
                .fluentPut("is_valid", isMobile(p.get("mobile")) && user.getJSONArray("logins").contains(p.get("mobile")))));
        routes.put("/passport_api/check_email", p -> withUser(p, user -> Endpoints.success()
                .fluentPut("is_valid", isEmail(p.get("email")) && user.getJSONArray("logins").contains(p.get("email")))));
        routes.put("/passport_api/set_mobile", p -> withUser(p, user -> {
            String mobile = p.get("mobile");
            if (!checkCode(mobile, p.get("token"))) {
                return Endpoints.error("TOKEN_NOT_MATCH");
            }
            if (store.userByLogin(mobile) != null) {
                return Endpoints.error("MOBILE_EXISTED");
            }
            JSONArray logins = user.getJSONArray("logins");
            logins.removeIf(login -> isMobile(String.valueOf(login)));
            logins.add(mobile);
            user.put("mask_mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
            return Endpoints.success();
        }));
        routes.put("/passport_api/gen_a_reset_pass_token_to_mobile", p -> sendResetCode(p.get("login"), true));
        routes.put("/passport_api/gen_a_reset_pass_token_to_email", p -> sendResetCode(p.get("login"), false));
        // The invite code screen hands its code on to the registration: one given must be unused,
        // and it is then used by the new user.
        Endpoints.Handler register = routes.get("/passport_api/register");
        routes.put("/passport_api/register", p -> {
            JSONObject code = inviteCode(p.get("invite_code"));
            if (!Endpoints.isEmpty(p.get("invite_code")) && code == null) {
                return Endpoints.error("INVITE_CODE_INVALID");
            }
            JSONObject answer = register.handle(p);
            if (code != null && "SUCCESS".equals(answer.getString("state"))) {
                code.put("used_by", store.userByLogin(p.get("login")).getString("uid"));
            }
            return answer;
        });

        routes.put("/group_api/list_reply_actions", this::listReplyActions);
        routes.put("/group_api/list_attentions", p -> withUser(p, user -> {
            List<JSONObject> attentions = new ArrayList<>();
            for (JSONObject a : mine(user, "attentions")) {
                String kind = KINDS[ATTENTION_TYPES.indexOf(a.getString("attention_type"))];
                JSONObject reply = store.reply(kind, a.getString("reply_id"));
                JSONObject ref = store.reply(kind, a.getString("ref_id"));
                JSONObject r = ArticleEndpoints.reply(store, reply, kind, null).fluentPut("refs",
                        ref == null ? new JSONObject[0] : new JSONObject[]{ArticleEndpoints.reply(store, ref, kind, null)});
                attentions.add(repliedTo(kind, reply).fluentPut("attention_type", a.getString("attention_type"))
                        .fluentPut("id", a.getIntValue("id")).fluentPut("reply", r));
            }
            user.put("noread_attention_count", 0);
            return Endpoints.success().fluentPut("attentions", pageOf(p, attentions));
        }));
        routes.put("/group_api/list_my_notices", p -> withUser(p, user -> {
            List<JSONObject> notices = new ArrayList<>();
            for (JSONObject n : mine(user, "notices")) {
                JSONObject r = new JSONObject(true);
                r.putAll(n);
                r.remove("uid");
                r.put("group", endpoints.group(store.group(n.getIntValue("group_id"))));
                notices.add(r);
            }
            user.put("noread_notice_count", 0);
            return Endpoints.success().fluentPut("notices", pageOf(p, notices));
        }));
        routes.put("/group_api/approve_a_group_invite", p -> withUser(p, user -> {
            for (JSONObject n : mine(user, "notices")) {
                if (n.getIntValue("invite_id") == Endpoints.intParam(p, "group_invite_id", -1)) {
                    JSONObject group = store.group(n.getIntValue("group_id"));
                    user.getJSONArray("groups").add(new JSONObject(true).fluentPut("id", group.getIntValue("id"))
                            .fluentPut("level", 1).fluentPut("unreads", 0).fluentPut("is_top", false)
                            .fluentPut("is_admin", false).fluentPut("is_master", false)
                            .fluentPut("joined_at_i", System.currentTimeMillis() / 1000));
                    group.put("users_count", group.getIntValue("users_count") + 1);
                    store.list("notices").remove(n);
                    return Endpoints.success();
                }
            }
            return Endpoints.error("GROUP_INVITE_NOT_EXIST");
        }));

        routes.put("/api/GetFeedback", p -> {
            List<JSONObject> feedbacks = new ArrayList<>();
            for (Object o : store.list("feedbacks")) {
                JSONObject f = (JSONObject) o;
                if (author(p).equals(f.getString("author"))) {
                    feedbacks.add(f);
                }
            }
            return Endpoints.tool(feedbacks).fluentPut("state", "SUCCESS");
        });
        routes.put("/api/feedback", this::addFeedback);
    }

    /**
     * Runs the handler for the user of access_token, or answers ACCESS_TOKEN_NOT_EXIST.
     */
    private JSONObject withUser(Map<String, String> p, java.util.function.Function<JSONObject, JSONObject> handler) {
        JSONObject user = store.userByToken(p.get("access_token"));
        return user == null ? Endpoints.error("ACCESS_TOKEN_NOT_EXIST") : handler.apply(user);
    }

    private JSONObject sendResetCode(String login, boolean mobile) {
        if (mobile ? !isMobile(login) : !isEmail(login)) {
            return Endpoints.error(mobile ? "MOBILE_INVALID" : "EMAIL_INVALID");
        }
        if (store.userByLogin(login) == null) {
            return Endpoints.error("USER_NOT_EXIST");
        }
        sendCode(login);
        return Endpoints.success();
    }

    /**
     * "Sends" a six-digit check code: the store keeps the last one for the address.
     */
    private void sendCode(String to) {
        store.checkTokens().put(to, String.format("%06d", random.nextInt(1000000)));
    }

    private boolean checkCode(String to, String code) {
        return to != null && code != null && code.equals(store.checkTokens().getString(to));
    }

    /**
     * A user's replies to articles, topics and flashes, newest first.
     */
    private JSONObject listReplyActions(Map<String, String> p) {
        if (store.userByUid(p.get("uid")) == null) {
            return Endpoints.error("USER_NOT_EXIST");
        }
        List<JSONObject> actions = new ArrayList<>();
        for (int i = 0; i < KINDS.length; i++) {
            for (Object o : store.list(KINDS[i])) {
                JSONObject reply = (JSONObject) o;
                if (p.get("uid").equals(reply.getString("author_id"))) {
                    // The reply it answers is its one ref, as in an attention.
                    JSONObject ref = store.reply(KINDS[i], reply.getString("parent_id"));
                    actions.add(repliedTo(KINDS[i], reply).fluentPut("action_type", ACTION_TYPES.get(i))
                            .fluentPut("id", reply.getIntValue("id"))
                            .fluentPut("reply", ArticleEndpoints.reply(store, reply, KINDS[i], null).fluentPut("refs",
                                    ref == null ? new JSONObject[0] : new JSONObject[]{ArticleEndpoints.reply(store, ref, KINDS[i], null)})));
                }
            }
        }
        actions.sort((a, b) -> Long.compare(b.getJSONObject("reply").getLongValue("created_at_i"),
                a.getJSONObject("reply").getLongValue("created_at_i")));
        return Endpoints.success().fluentPut("actions", pageOf(p, actions));
    }

    /**
     * What a reply of a kind answers, as reply actions and attentions carry it: the article
     * (post_id, post_title, post_excerpt), the topic or the flash, with its logo as term_logo.
     */
    private JSONObject repliedTo(String kind, JSONObject reply) {
        JSONObject r = new JSONObject(true);
        if ("post_replies".equals(kind)) {
            JSONObject article = store.article(reply.getString("post_id"));
            return r.fluentPut("post_id", article.getIntValue("id")).fluentPut("post_title", article.getString("title"))
                    .fluentPut("post_excerpt", article.getString("excerpt")).fluentPut("term_logo", article.getString("cover"));
        }
        if ("topic_replies".equals(kind)) {
            JSONObject topic = endpoints.topic(store.topic(reply.getString("topic_id")));
            return r.fluentPut("topic", topic).fluentPut("term_logo", topic.getString("group_logo"));
        }
        JSONObject flash = new JSONObject(true);
        flash.putAll(store.flash(reply.getString("flash_id")));
        flash.remove("liked_by");
        return r.fluentPut("flash", flash).fluentPut("flash_logo", flash.getString("share_logo"))
                .fluentPut("term_logo", flash.getString("share_logo"));
    }

    /**
     * A new reply reminds the author of the reply it answers, or else of the topic it is on,
     * unless that is its own author: an attention for them, and one more unread.
     */
    static void remind(Store store, String kind, JSONObject reply, JSONObject replied) {
        JSONObject parent = store.reply(kind, reply.getString("parent_id"));
        String owner = parent != null ? parent.getString("author_id") : replied.getString("author_id");
        JSONObject user = store.userByUid(owner);
        if (user == null || owner.equals(reply.getString("author_id"))) {
            return;
        }
        store.list("attentions").add(new JSONObject(true).fluentPut("uid", owner).fluentPut("id", store.nextId("attentions"))
                .fluentPut("attention_type", ATTENTION_TYPES.get(Arrays.asList(KINDS).indexOf(kind)))
                .fluentPut("reply_id", reply.getString("id")).fluentPut("ref_id", parent == null ? null : parent.getString("id")));
        user.put("noread_attention_count", user.getIntValue("noread_attention_count") + 1);
    }

    /**
     * type 0 is text; type 1 is a picture sent as the file part "content".
     */
    private JSONObject addFeedback(Map<String, String> p) {
        if (Endpoints.isEmpty(p.get("content")) || p.get("content").trim().isEmpty()) {
            return Endpoints.error("CONTENT_EMPTY");
        }
        JSONArray feedbacks = store.list("feedbacks");
        boolean picture = Endpoints.intParam(p, "type", 0) == 1;
        String url = picture ? store.keepPicture(p.get("content.bytes")) : "";
        JSONObject feedback = new JSONObject(true).fluentPut("id", String.valueOf(feedbacks.size() + 1))
                .fluentPut("author", author(p)).fluentPut("type", picture ? 1 : 0)
                .fluentPut("content", picture ? "" : p.get("content"))
                .fluentPut("img", url).fluentPut("img_large", url).fluentPut("admin_reply", 0);
        feedbacks.add(feedback);
        return Endpoints.tool(feedback.getString("id")).fluentPut("state", "SUCCESS");
    }

    /**
     * Feedback belongs to the user, or to the device when nobody is logged in.
     */
    private static String author(Map<String, String> p) {
        return Endpoints.isEmpty(p.get("user_id")) ? "device:" + p.get("iden_id") : p.get("user_id");
    }

    private JSONObject inviteCode(String value) {
        for (Object o : store.list("invite_codes")) {
            JSONObject code = (JSONObject) o;
            if (code.getString("code").equalsIgnoreCase(String.valueOf(value).trim()) && code.getString("used_by") == null) {
                return code;
            }
        }
        return null;
    }

    private List<JSONObject> mine(JSONObject user, String key) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.list(key)) {
            if (user.getString("uid").equals(((JSONObject) o).getString("uid"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private static List<JSONObject> pageOf(Map<String, String> p, List<JSONObject> list) {
        int perPage = Endpoints.intParam(p, "per_page", 20);
        return Endpoints.page(list, Endpoints.intParam(p, "page", 1), perPage > 0 ? perPage : 20);
    }

    private static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static boolean isEmail(String s) {
        return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }
}
