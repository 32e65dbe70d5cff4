// Stand-in for the app's group server: /group_api/* for groups, members, applications, invites,
// topics and pictures, answered from the Store.
package standin.server;

import static standin.server.Endpoints.error;
import static standin.server.Endpoints.intParam;
import static standin.server.Endpoints.isEmpty;
import static standin.server.Endpoints.now;
import static standin.server.Endpoints.page;
import static standin.server.Endpoints.success;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * A user's memberships are the entries of users[].groups (id, level, is_top, is_admin,
 * is_master, sign_in_date); join_type 0 lets anyone join, 1 asks for an application an admin
 * approves, 2 takes an invitation. Applications (apply_type 1 to join, 2 to become an admin)
 * are kept under group_applies, invitations under group_invites.
 */
final class GroupEndpoints {

    private final Endpoints endpoints;
    private final Store store;

    private GroupEndpoints(Endpoints endpoints, Store store) {
        this.endpoints = endpoints;
        this.store = store;
    }

    static void register(Endpoints endpoints, Store store, Map<String, Endpoints.Handler> routes) {
        GroupEndpoints g = new GroupEndpoints(endpoints, store);
        routes.put("/group_api/list_groups", g::listGroups);
        routes.put("/group_api/list_user_groups", g::listUserGroups);
        routes.put("/group_api/list_is_joined", g::listIsJoined);
        routes.put("/group_api/enter_a_group", p -> g.member(p, (user, m) -> {
            if (m != null) {
                m.put("unreads", 0);
            }
            return success();
        }));
        routes.put("/group_api/join_a_group", g::joinAGroup);
        routes.put("/group_api/quit_a_group", p -> g.member(p, g::quit));
        routes.put("/group_api/list_group_users", g::listGroupUsers);
        routes.put("/group_api/list_topics", p -> g.listTopics(p, false));
        routes.put("/group_api/list_hot_topics", p -> g.listTopics(p, true));
        routes.put("/group_api/list_is_top_group", p -> g.flags(p, "is_top_groups", m -> m.getBooleanValue("is_top")));
        routes.put("/group_api/list_is_sign_in", p -> g.flags(p, "is_sign_ins", m -> today().equals(m.getString("sign_in_date"))));
        routes.put("/group_api/add_a_top_group", p -> g.joined(p, (user, m) -> g.pin(m, true)));
        routes.put("/group_api/del_my_top_group", p -> g.joined(p, (user, m) -> g.pin(m, false)));
        routes.put("/group_api/add_a_group_sign_in", p -> g.joined(p, (user, m) -> g.signIn(m)));
        routes.put("/group_api/add_a_bad_group", g::reportGroup);
        routes.put("/group_api/upload", g::upload);
        routes.put("/group_api/update_a_group", p -> g.joined(p, (user, m) -> g.updateGroup(p, user, m)));
        routes.put("/group_api/add_a_group_admin", p -> g.joined(p, (user, m) -> g.setAdmin(p, m, true)));
        routes.put("/group_api/del_a_group_admin", p -> g.joined(p, (user, m) -> g.setAdmin(p, m, false)));
        routes.put("/group_api/del_a_group_user", p -> g.joined(p, (user, m) -> g.removeUser(p, m)));
        routes.put("/group_api/add_a_group_admin_apply", p -> g.joined(p, (user, m) -> g.apply(p, user, 2)));
        routes.put("/group_api/list_group_admin_applies", p -> g.joined(p, (user, m) -> g.listApplies(p, m)));
        routes.put("/group_api/approve_a_group_admin_apply", g::approveApply);
        routes.put("/group_api/add_a_topic", p -> g.joined(p, (user, m) -> g.addTopic(p, user)));
    }

    private interface MemberAction {
        JSONObject run(JSONObject user, JSONObject membership);
    }

    // ---- groups

    private JSONObject listGroups(Map<String, String> p) {
        List<JSONObject> groups = new ArrayList<>();
        for (Object o : store.groups()) {
            groups.add(endpoints.group((JSONObject) o).fluentPut("users_count", members(((JSONObject) o).getIntValue("id")).size()));
        }
        int perPage = intParam(p, "per_page", 10);
        return success().fluentPut("groups", page(groups, intParam(p, "page", 1), perPage > 0 ? perPage : 10));
    }

    private JSONObject listUserGroups(Map<String, String> p) {
        JSONObject user = store.userByUid(p.get("uid"));
        return user == null ? error("USER_NOT_EXIST") : success().fluentPut("groups", endpoints.groupsOf(user));
    }

    /**
     * A guest is a member of no group.
     */
    private JSONObject listIsJoined(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        JSONObject joined = new JSONObject(true);
        JSONObject infos = new JSONObject(true);
        for (String id : ids(p.get("group_ids"))) {
            JSONObject m = user == null ? null : membership(user, Integer.parseInt(id));
            joined.put(id, m != null);
            JSONObject info = new JSONObject(true).fluentPut("is_joined", m != null);
            if (m != null) {
                boolean admin = m.getBooleanValue("is_admin") || m.getBooleanValue("is_master");
                info.fluentPut("is_admin", m.getBooleanValue("is_admin")).fluentPut("is_master", m.getBooleanValue("is_master"))
                        .fluentPut("group_admin_applies_count", admin ? pending(Integer.parseInt(id)).size() : 0)
                        .fluentPut("exp", user.getIntValue("exp")).fluentPut("level", m.getIntValue("level"));
            }
            infos.put(id, info);
        }
        return success().fluentPut("is_joined", joined).fluentPut("is_joineds", infos);
    }

    /**
     * A join_type 0 group is joined, a join_type 1 group gets an application (a second call, from
     * the application dialog, gives it its text), a join_type 2 group is only named back.
     */
    private JSONObject joinAGroup(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        JSONObject group = store.group(intParam(p, "group_id", 0));
        if (group == null) {
            return error("GROUP_NOT_EXIST");
        }
        int id = group.getIntValue("id");
        if (membership(user, id) != null) {
            return error("ALREADY_JOINED");
        }
        int joinType = group.getIntValue("join_type");
        JSONObject r = success().fluentPut("id", String.valueOf(id)).fluentPut("join_type", joinType);
        if (joinType == 0) {
            join(user, id);
        } else if (joinType == 1) {
            apply(p, user, 1);
        }
        return r;
    }

    private JSONObject quit(JSONObject user, JSONObject m) {
        if (m == null) {
            return error("NOT_JOINED");
        }
        if (m.getBooleanValue("is_master")) {
            return error("MASTER_CANNOT_QUIT");
        }
        user.getJSONArray("groups").remove(m);
        return success();
    }

    /**
     * The group with its master and admins under admins and everybody else under members.
     */
    private JSONObject listGroupUsers(Map<String, String> p) {
        JSONObject group = store.group(intParam(p, "group_id", 0));
        if (group == null) {
            return error("GROUP_NOT_EXIST");
        }
        JSONObject r = success();
        for (String key : new String[]{"id", "title", "description", "logo", "join_type", "tags", "master_id"}) {
            r.put(key, group.get(key));
        }
        JSONArray admins = new JSONArray();
        JSONArray members = new JSONArray();
        for (JSONObject user : members(group.getIntValue("id"))) {
            JSONObject m = membership(user, group.getIntValue("id"));
            JSONObject bean = new JSONObject(true).fluentPut("uid", user.getIntValue("uid"))
                    .fluentPut("display_name", user.getString("display_name")).fluentPut("avatar", user.getString("avatar"))
                    .fluentPut("level", m.getIntValue("level")).fluentPut("is_master", m.getBooleanValue("is_master"))
                    .fluentPut("star", user.getIntValue("star")).fluentPut("star_fill", user.getDoubleValue("star_fill"))
                    .fluentPut("star_color", user.getString("star_color"))
                    .fluentPut("star_border_color", user.getString("star_border_color"));
            (m.getBooleanValue("is_master") || m.getBooleanValue("is_admin") ? admins : members).add(bean);
        }
        return r.fluentPut("admins", admins).fluentPut("members", members);
    }

    private JSONObject flags(Map<String, String> p, String key, Function<JSONObject, Boolean> flag) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        JSONObject flags = new JSONObject(true);
        for (String id : ids(p.get("group_ids"))) {
            JSONObject m = membership(user, Integer.parseInt(id));
            flags.put(id, m != null && flag.apply(m));
        }
        return success().fluentPut(key, flags);
    }

    private JSONObject pin(JSONObject m, boolean top) {
        m.put("is_top", top);
        return success();
    }

    private JSONObject signIn(JSONObject m) {
        if (today().equals(m.getString("sign_in_date"))) {
            return error("SIGN_IN_EXISTED");
        }
        m.put("sign_in_date", today());
        return success();
    }

    private JSONObject reportGroup(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        if (store.group(intParam(p, "group_id", 0)) == null) {
            return error("GROUP_NOT_EXIST");
        }
        store.list("group_reports").add(new JSONObject(true).fluentPut("group_id", intParam(p, "group_id", 0))
                .fluentPut("uid", user.getString("uid")).fluentPut("reason", p.get("reason")).fluentPut("created_at", now()));
        return success();
    }

    /**
     * Keeps the picture of the part upfile; its url serves the same bytes back.
     */
    private JSONObject upload(Map<String, String> p) {
        if (store.userByToken(p.get("access_token")) == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        if (isEmpty(p.get("upfile"))) {
            return error("FILE_NOT_EXIST");
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(p.get("upfile.bytes"))));
        } catch (IOException e) {
            image = null;
        }
        JSONObject answer = success().fluentPut("url", store.keepPicture(p.get("upfile.bytes")))
                .fluentPut("title", p.get("upfile"));
        // Robolectric's bitmaps are no image files: their size is then unknown.
        return image == null ? answer : answer.fluentPut("width", image.getWidth()).fluentPut("height", image.getHeight());
    }

    /**
     * Admins change title, logo, description, tags and join type; only the master hands the group
     * on, by another master_id, and stays an admin.
     */
    private JSONObject updateGroup(Map<String, String> p, JSONObject user, JSONObject m) {
        if (!m.getBooleanValue("is_admin") && !m.getBooleanValue("is_master")) {
            return error("NOT_GROUP_ADMIN");
        }
        JSONObject group = store.group(m.getIntValue("id"));
        String masterId = p.get("master_id");
        if (!isEmpty(masterId) && !masterId.equals(group.getString("master_id"))) {
            JSONObject next = store.userByUid(masterId);
            JSONObject nextMembership = next == null ? null : membership(next, group.getIntValue("id"));
            if (!m.getBooleanValue("is_master") || nextMembership == null) {
                return error(nextMembership == null ? "NOT_JOINED" : "NOT_GROUP_MASTER");
            }
            m.fluentPut("is_master", false).put("is_admin", true);
            nextMembership.fluentPut("is_master", true).put("is_admin", false);
            group.put("master_id", Integer.parseInt(masterId));
        }
        for (String key : new String[]{"title", "logo", "description", "tags"}) {
            if (p.get(key) != null) {
                group.put(key, p.get(key));
            }
        }
        group.put("join_type", intParam(p, "join_type", group.getIntValue("join_type")));
        return success();
    }

    private JSONObject setAdmin(Map<String, String> p, JSONObject m, boolean admin) {
        if (!m.getBooleanValue("is_master")) {
            return error("NOT_GROUP_MASTER");
        }
        JSONObject target = targetMembership(p, admin ? "uid" : "del_uid", m.getIntValue("id"));
        if (target == null || target.getBooleanValue("is_master")) {
            return error("USER_NOT_JOINED");
        }
        target.put("is_admin", admin);
        return success();
    }

    /**
     * Admins remove members; the master removes admins too and is never removed.
     */
    private JSONObject removeUser(Map<String, String> p, JSONObject m) {
        JSONObject target = targetMembership(p, "del_uid", m.getIntValue("id"));
        if (target == null || target.getBooleanValue("is_master")) {
            return error("USER_NOT_JOINED");
        }
        boolean master = m.getBooleanValue("is_master");
        if (!master && (!m.getBooleanValue("is_admin") || target.getBooleanValue("is_admin"))) {
            return error("NOT_GROUP_ADMIN");
        }
        store.userByUid(p.get("del_uid")).getJSONArray("groups").remove(target);
        return success();
    }

    // ---- applications and invitations

    private JSONObject apply(Map<String, String> p, JSONObject user, int type) {
        int groupId = intParam(p, "group_id", 0);
        for (JSONObject a : pending(groupId)) {
            if (a.getString("uid").equals(user.getString("uid")) && a.getIntValue("apply_type") == type) {
                if (p.get("content") != null) {
                    a.put("content", p.get("content"));
                }
                return success();
            }
        }
        JSONArray applies = store.list("group_applies");
        applies.add(new JSONObject(true).fluentPut("id", applies.size() + 1).fluentPut("group_id", groupId)
                .fluentPut("uid", user.getString("uid")).fluentPut("content", p.get("content"))
                .fluentPut("apply_type", type).fluentPut("approved", false).fluentPut("created_at", now()));
        return success();
    }

    private JSONObject listApplies(Map<String, String> p, JSONObject m) {
        if (!m.getBooleanValue("is_admin") && !m.getBooleanValue("is_master")) {
            return error("NOT_GROUP_ADMIN");
        }
        List<JSONObject> waiting = new ArrayList<>();
        List<JSONObject> approved = new ArrayList<>();
        for (Object o : store.list("group_applies")) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("group_id") == m.getIntValue("id")) {
                JSONObject user = store.userByUid(a.getString("uid"));
                JSONObject bean = new JSONObject(true).fluentPut("id", a.getIntValue("id")).fluentPut("uid", user.getIntValue("uid"))
                        .fluentPut("display_name", user.getString("display_name")).fluentPut("avatar", user.getString("avatar"))
                        .fluentPut("content", a.getString("content")).fluentPut("apply_type", a.getIntValue("apply_type"))
                        .fluentPut("created_at", a.getString("created_at"));
                (a.getBooleanValue("approved") ? approved : waiting).add(bean);
            }
        }
        int perPage = intParam(p, "per_page", 20);
        return success().fluentPut("group_admin_applies", page(waiting, intParam(p, "page", 1), perPage > 0 ? perPage : 20))
                .fluentPut("group_admin_approves", approved);
    }

    /**
     * The master approves admin applications; admins approve join applications.
     */
    private JSONObject approveApply(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        JSONObject a = find(store.list("group_applies"), intParam(p, "group_admin_apply_id", 0));
        if (a == null || a.getBooleanValue("approved")) {
            return error("APPLY_NOT_EXIST");
        }
        JSONObject m = membership(user, a.getIntValue("group_id"));
        boolean join = a.getIntValue("apply_type") == 1;
        if (m == null || !(m.getBooleanValue("is_master") || join && m.getBooleanValue("is_admin"))) {
            return error("NOT_GROUP_ADMIN");
        }
        JSONObject applicant = store.userByUid(a.getString("uid"));
        JSONObject am = membership(applicant, a.getIntValue("group_id"));
        if (join && am == null) {
            join(applicant, a.getIntValue("group_id"));
        } else if (!join && am != null) {
            am.put("is_admin", true);
        } else if (!join) {
            return error("USER_NOT_JOINED");
        }
        a.put("approved", true);
        return success();
    }

    // ---- topics

    /**
     * Newest first, or for hot topics most replies and likes first.
     */
    private JSONObject listTopics(Map<String, String> p, boolean hot) {
        int groupId = intParam(p, "group_id", 0);
        return topics(p, t -> t.getIntValue("group_id") == groupId, hot
                ? Comparator.comparingInt((JSONObject t) -> t.getIntValue("replies_count") + t.getIntValue("likes_count")).reversed()
                : NEWEST);
    }

    private static final Comparator<JSONObject> NEWEST = Comparator.comparingLong((JSONObject t) -> t.getLongValue("created_at_i")).reversed();

    private JSONObject topics(Map<String, String> p, Predicate<JSONObject> keep, Comparator<JSONObject> order) {
        List<JSONObject> topics = new ArrayList<>();
        for (Object o : store.topics()) {
            if (keep.test((JSONObject) o)) {
                topics.add(endpoints.topic((JSONObject) o));
            }
        }
        topics.sort(order);
        int perPage = intParam(p, "per_page", 10);
        return success().fluentPut("topics", page(topics, intParam(p, "page", 1), perPage > 0 ? perPage : 10));
    }

    /**
     * paragraphs is a JSON array of {type: word|pic, content[, width, height]}.
     */
    private JSONObject addTopic(Map<String, String> p, JSONObject user) {
        if (isEmpty(p.get("title"))) {
            return error("TITLE_EMPTY");
        }
        JSONArray paragraphs;
        try {
            paragraphs = JSON.parseArray(p.get("paragraphs"));
        } catch (JSONException e) {
            paragraphs = null;
        }
        if (paragraphs == null || paragraphs.isEmpty()) {
            return error("CONTENT_EMPTY");
        }
        JSONObject group = store.group(intParam(p, "group_id", 0));
        int id = 0;
        for (Object o : store.topics()) {
            id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        }
        id++;
        store.topics().add(new JSONObject(true).fluentPut("id", id).fluentPut("group_id", group.getIntValue("id"))
                .fluentPut("author_id", user.getString("uid")).fluentPut("title", p.get("title"))
                .fluentPut("tags", isEmpty(p.get("tags")) ? group.getString("tags") : p.get("tags"))
                .fluentPut("created_at_i", System.currentTimeMillis() / 1000).fluentPut("replies_count", 0)
                .fluentPut("like_uids", new JSONArray()).fluentPut("paragraphs", paragraphs)
                .fluentPut("share_url", "https://mobile.service.example/share/topic/" + id));
        group.put("topics_count", group.getIntValue("topics_count") + 1);
        return success().fluentPut("id", id);
    }

    // ---- helpers

    /**
     * Runs the action for the user of the token and the membership of group_id (null if none).
     */
    private JSONObject member(Map<String, String> p, MemberAction action) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        if (store.group(intParam(p, "group_id", 0)) == null) {
            return error("GROUP_NOT_EXIST");
        }
        return action.run(user, membership(user, intParam(p, "group_id", 0)));
    }

    /**
     * As member, for members of the group only.
     */
    private JSONObject joined(Map<String, String> p, MemberAction action) {
        return member(p, (user, m) -> m == null ? error("NOT_JOINED") : action.run(user, m));
    }

    private JSONObject targetMembership(Map<String, String> p, String key, int groupId) {
        JSONObject target = store.userByUid(p.get(key));
        return target == null ? null : membership(target, groupId);
    }

    private void join(JSONObject user, int groupId) {
        user.getJSONArray("groups").add(new JSONObject(true).fluentPut("id", groupId).fluentPut("level", 1)
                .fluentPut("unreads", 0).fluentPut("is_top", false).fluentPut("is_admin", false)
                .fluentPut("is_master", false).fluentPut("joined_at_i", System.currentTimeMillis() / 1000));
    }

    private static JSONObject membership(JSONObject user, int groupId) {
        for (Object o : user.getJSONArray("groups")) {
            if (((JSONObject) o).getIntValue("id") == groupId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private List<JSONObject> members(int groupId) {
        List<JSONObject> members = new ArrayList<>();
        for (Object o : store.users()) {
            if (membership((JSONObject) o, groupId) != null) {
                members.add((JSONObject) o);
            }
        }
        return members;
    }

    private List<JSONObject> pending(int groupId) {
        List<JSONObject> pending = new ArrayList<>();
        for (Object o : store.list("group_applies")) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("group_id") == groupId && !a.getBooleanValue("approved")) {
                pending.add(a);
            }
        }
        return pending;
    }

    private static JSONObject find(JSONArray list, int id) {
        for (Object o : list) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static List<String> ids(String ids) {
        List<String> list = new ArrayList<>();
        if (!isEmpty(ids)) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    list.add(id.trim());
                }
            }
        }
        return list;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
