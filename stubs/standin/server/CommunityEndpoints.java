// Stand-in for the app's servers: the community endpoints (topics, groups under review, invitations, complaints).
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Topics, likes, joins, groups under review, invitations, materials, complaints and their ratings,
 * kept in the Store. group_api answers {"state":..}; the complaint (TOOL) endpoints answer
 * {"status":1,..} or {"status":0,"msg":..}.
 */
final class CommunityEndpoints {

    private static final int COMPLAINT_PAGE = 10;

    private final Store store;
    private final Endpoints endpoints;

    CommunityEndpoints(Store store, Endpoints endpoints) {
        this.store = store;
        this.endpoints = endpoints;
    }

    void register(Map<String, Endpoints.Handler> routes) {
        routes.put("/group_api/show_a_topic", this::showTopic);
        routes.put("/group_api/read_a_topic", this::readTopic);
        routes.put("/group_api/list_is_like_topic", this::listIsLikeTopic);
        routes.put("/group_api/add_a_topic_like", p -> setTopicLike(p, true));
        routes.put("/group_api/del_my_topic_like", p -> setTopicLike(p, false));
        routes.put("/group_api/del_my_topic", this::deleteTopic);
        routes.put("/group_api/list_my_topics", p -> listTopics(p, 1));
        routes.put("/group_api/list_new_topics", p -> listTopics(p, 2));
        routes.put("/group_api/list_read_topics", p -> listTopics(p, 3));
        routes.put("/group_api/list_my_replied_topics", p -> listTopics(p, 4));
        routes.put("/group_api/get_approving_group", this::approvingGroups);
        routes.put("/group_api/get_user_permission", this::userPermission);
        routes.put("/group_api/get_admin_group_count", this::adminGroupCount);
        routes.put("/group_api/create_group", p -> saveGroup(p, false));
        routes.put("/group_api/resubmit_group", p -> saveGroup(p, true));
        routes.put("/group_api/list_recomm_invite_users", this::recommendInviteUsers);
        routes.put("/group_api/filter_users", this::filterUsers);
        routes.put("/group_api/add_group_invites", this::addGroupInvites);
        routes.put("/api/roastList", this::roastList);
        routes.put("/api/tucaolist", this::tucaoList);
        routes.put("/api/roastGrade", this::roastGrade);
        routes.put("/api/roastInfo", this::roastInfo);
        routes.put("/api/materialSame", this::materialSame);
        routes.put("/api/materialKuList", this::materialLibrary);
        routes.put("/api/materiallist", this::myMaterials);
        routes.put("/api/Getroastdetails", this::roastDetails);
        routes.put("/api/Editroastdetails", this::editRoast);
        routes.put("/api/uploadMaterial", this::uploadMaterial);
        routes.put("/api/roastShare", this::roastShare);
        routes.put("/api/deletetucao", this::deleteTucao);
    }

    // ---- topics

    private JSONObject showTopic(Map<String, String> p) {
        JSONObject topic = store.findIn("topics", "id", p.get("id"));
        return topic == null ? error("TOPIC_NOT_EXIST") : success().fluentPut("data", endpoints.topic(topic));
    }

    /**
     * Keeps the user's reads, the latest last.
     */
    private JSONObject readTopic(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        if (store.findIn("topics", "id", p.get("topic_id")) == null) {
            return error("TOPIC_NOT_EXIST");
        }
        JSONArray reads = store.array("topic_reads");
        reads.removeIf(o -> isRead((JSONObject) o, user, p.get("topic_id")));
        reads.add(new JSONObject(true).fluentPut("uid", user.getString("uid"))
                .fluentPut("topic_id", Integer.parseInt(p.get("topic_id"))));
        return success();
    }

    private static boolean isRead(JSONObject read, JSONObject user, String topicId) {
        return user.getString("uid").equals(read.getString("uid")) && read.getString("topic_id").equals(topicId);
    }

    private JSONObject listIsLikeTopic(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        JSONObject likes = new JSONObject(true);
        for (String id : ids(p.get("topic_ids"))) {
            JSONObject topic = store.findIn("topics", "id", id);
            if (topic != null) {
                likes.put(id, topic.getJSONArray("like_uids").contains(user.getString("uid")));
            }
        }
        return success().fluentPut("is_likes", likes);
    }

    private JSONObject setTopicLike(Map<String, String> p, boolean like) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        JSONObject topic = store.findIn("topics", "id", p.get("topic_id"));
        if (topic == null) {
            return error("TOPIC_NOT_EXIST");
        }
        JSONArray likers = topic.getJSONArray("like_uids");
        String uid = user.getString("uid");
        if (like == likers.contains(uid)) {
            return error(like ? "LIKE_EXISTED" : "LIKE_NOT_EXIST");
        }
        if (like) {
            likers.add(uid);
        } else {
            likers.remove(uid);
        }
        return success().fluentPut("likes_count", likers.size());
    }

    private JSONObject deleteTopic(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        JSONObject topic = store.findIn("topics", "id", p.get("id"));
        if (topic == null) {
            return error("TOPIC_NOT_EXIST");
        }
        if (!user.getString("uid").equals(topic.getString("author_id"))) {
            return error("NOT_TOPIC_AUTHOR");
        }
        store.topics().remove(topic);
        JSONObject group = store.group(topic.getIntValue("group_id"));
        group.put("topics_count", Math.max(0, group.getIntValue("topics_count") - 1));
        return success();
    }

    /**
     * tab 1: my topics, newest first; 2: the topics of my groups, newest first; 3: the topics I
     * read, the latest read first; 4: the topics I replied to, newest first.
     */
    private JSONObject listTopics(Map<String, String> p, int tab) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        String uid = user.getString("uid");
        List<JSONObject> topics = new ArrayList<>();
        if (tab == 3) {
            JSONArray reads = store.array("topic_reads");
            for (int i = reads.size() - 1; i >= 0; i--) {
                JSONObject topic = store.findIn("topics", "id", reads.getJSONObject(i).getString("topic_id"));
                if (uid.equals(reads.getJSONObject(i).getString("uid")) && topic != null) {
                    topics.add(topic);
                }
            }
        } else {
            for (Object o : store.topics()) {
                JSONObject topic = (JSONObject) o;
                boolean mine = uid.equals(topic.getString("author_id"));
                if (tab == 1 ? mine : tab == 4 ? repliedTo(uid, topic) : membership(user, topic.getString("group_id")) != null) {
                    topics.add(topic);
                }
            }
            topics.sort((a, b) -> Long.compare(b.getLongValue("created_at_i"), a.getLongValue("created_at_i")));
        }
        int perPage = intParam(p, "per_page", 10);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject topic : page(topics, intParam(p, "page", 1), perPage > 0 ? perPage : 10)) {
            out.add(endpoints.topic(topic));
        }
        return success().fluentPut("topics", out);
    }

    private boolean repliedTo(String uid, JSONObject topic) {
        for (Object o : store.list("topic_replies")) {
            JSONObject reply = (JSONObject) o;
            if (uid.equals(reply.getString("author_id")) && topic.getString("id").equals(reply.getString("topic_id"))
                    && !reply.getBooleanValue("is_deleted")) {
                return true;
            }
        }
        return false;
    }

    // ---- groups: review, permission, invitations

    private JSONObject approvingGroups(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        return success().fluentPut("data", pendingGroups(user));
    }

    private List<JSONObject> pendingGroups(JSONObject user) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : store.array("pending_groups")) {
            if (user.getString("uid").equals(((JSONObject) o).getString("master_id"))) {
                mine.add((JSONObject) o);
            }
        }
        return mine;
    }

    /**
     * The groups a user masters or administers, and those under review, against the limit.
     */
    private int adminCount(JSONObject user) {
        int count = pendingGroups(user).size();
        for (Object o : user.getJSONArray("groups")) {
            JSONObject membership = (JSONObject) o;
            if (membership.getBooleanValue("is_master") || membership.getBooleanValue("is_admin")) {
                count++;
            }
        }
        return count;
    }

    private int maxAdminGroups() {
        return store.array("group_limits").getJSONObject(0).getIntValue("max_admin_groups");
    }

    private JSONObject userPermission(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        return adminCount(user) < maxAdminGroups() ? success() : error("GROUP_COUNT_LIMIT");
    }

    private JSONObject adminGroupCount(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        return success().fluentPut("data", new JSONObject(true)
                .fluentPut("count", String.valueOf(adminCount(user)))
                .fluentPut("maxCount", String.valueOf(maxAdminGroups())));
    }

    /**
     * A new group, or a resubmitted one, waits for review (check_status 1); 0 is refused.
     */
    private JSONObject saveGroup(Map<String, String> p, boolean resubmit) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        if (isEmpty(p.get("title")) || isEmpty(p.get("logo")) || isEmpty(p.get("tags"))) {
            return error("GROUP_FIELD_EMPTY");
        }
        JSONObject group;
        if (resubmit) {
            group = store.findIn("pending_groups", "id", p.get("group_id"));
            if (group == null || !user.getString("uid").equals(group.getString("master_id"))) {
                return error("GROUP_NOT_EXIST");
            }
        } else {
            if (adminCount(user) >= maxAdminGroups()) {
                return error("GROUP_COUNT_LIMIT");
            }
            group = new JSONObject(true).fluentPut("id", String.valueOf(store.nextId("pending_groups")))
                    .fluentPut("master_id", user.getString("uid"));
            store.array("pending_groups").add(group);
        }
        for (String field : new String[]{"title", "tags", "logo", "description", "remark", "status"}) {
            group.put(field, p.get(field));
        }
        group.put("join_type", intParam(p, "join_type", 0));
        group.put("check_status", 1);
        group.put("check_result", "");
        return success();
    }

    /**
     * Users who are neither in the group nor invited into it, the asking user aside.
     */
    private JSONObject recommendInviteUsers(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        List<JSONObject> users = new ArrayList<>();
        for (Object o : store.array("users")) {
            JSONObject other = (JSONObject) o;
            if (other != user && membership(other, p.get("group_id")) == null
                    && invite(p.get("group_id"), other.getString("uid")) == null) {
                users.add(inviteUser(other));
            }
        }
        return success().fluentPut("recomm_users", users);
    }

    private JSONObject filterUsers(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        String name = String.valueOf(p.get("filter_display_name")).trim().toLowerCase();
        List<JSONObject> users = new ArrayList<>();
        for (Object o : store.array("users")) {
            JSONObject other = (JSONObject) o;
            if (other != user && !name.isEmpty() && other.getString("display_name").toLowerCase().contains(name)) {
                users.add(inviteUser(other));
            }
        }
        return success().fluentPut("recomm_users", users);
    }

    private static JSONObject inviteUser(JSONObject u) {
        JSONObject r = new JSONObject(true).fluentPut("id", u.getIntValue("uid"));
        for (String field : new String[]{"display_name", "avatar", "signature", "star", "star_fill", "star_color",
                "star_border_color"}) {
            r.put(field, u.get(field));
        }
        return r;
    }

    /**
     * A member invites users (comma-separated uids) who are neither members nor invited yet.
     */
    private JSONObject addGroupInvites(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return error("ACCESS_TOKEN_NOT_EXIST");
        }
        if (store.group(intParam(p, "group_id", 0)) == null || membership(user, p.get("group_id")) == null) {
            return error("NOT_GROUP_MEMBER");
        }
        for (String uid : ids(p.get("invite_uids"))) {
            JSONObject invitee = store.userByUid(uid);
            if (invitee == null) {
                return error("USER_NOT_EXIST");
            }
            if (membership(invitee, p.get("group_id")) != null) {
                return error("USER_ALREADY_JOINED");
            }
            if (invite(p.get("group_id"), uid) != null) {
                return error("INVITE_EXISTED");
            }
            store.array("group_invites").add(new JSONObject(true).fluentPut("group_id", p.get("group_id")).fluentPut("invitee_id", uid)
                    .fluentPut("inviter_id", user.getString("uid")).fluentPut("content", p.get("content")));
        }
        return success();
    }

    private JSONObject invite(String groupId, String uid) {
        for (Object o : store.array("group_invites")) {
            JSONObject invite = (JSONObject) o;
            if (invite.getString("group_id").equals(groupId) && invite.getString("invitee_id").equals(uid)) {
                return invite;
            }
        }
        return null;
    }

    private static JSONObject membership(JSONObject user, String groupId) {
        for (Object o : user.getJSONArray("groups")) {
            if (((JSONObject) o).getString("id").equals(groupId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : isEmpty(list) ? new String[0] : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    // ---- complaints (TOOL)

    /**
     * The user of user_token (or access_token) when one is sent, else the one named by user_id.
     */
    private JSONObject caller(Map<String, String> p) {
        String token = isEmpty(p.get("user_token")) ? p.get("access_token") : p.get("user_token");
        JSONObject user = isEmpty(token) ? store.userByUid(p.get("user_id")) : store.userByToken(token);
        return user != null && user.getString("uid").equals(p.get("user_id")) ? user : null;
    }

    private static JSONObject toolError(String msg) {
        return new JSONObject(true).fluentPut("status", 0).fluentPut("msg", msg);
    }

    /**
     * type 0: newest first; 1: best rated first.
     */
    private JSONObject roastList(Map<String, String> p) {
        List<JSONObject> list = sortedById(store.array("complaints"));
        if (intParam(p, "type", 0) == 1) {
            list.sort((a, b) -> Integer.compare(score(b), score(a)));
        }
        return tool(complaintPage(list, p));
    }

    private JSONObject tucaoList(Map<String, String> p) {
        JSONObject user = caller(p);
        if (user == null) {
            return toolError("请先登录");
        }
        return tool(complaintPage(ownedBy(user, "complaints", "author_id"), p));
    }

    /**
     * The items of an array whose field names the user, newest first.
     */
    private List<JSONObject> ownedBy(JSONObject user, String key, String field) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject item : sortedById(store.array(key))) {
            if (user.getString("uid").equals(item.getString(field))) {
                mine.add(item);
            }
        }
        return mine;
    }

    /**
     * The page after the item last_id, or the first one.
     */
    private static List<JSONObject> afterLastId(List<JSONObject> list, Map<String, String> p) {
        int from = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getString("id").equals(p.get("last_id"))) {
                from = i + 1;
            }
        }
        return list.subList(from, Math.min(list.size(), from + COMPLAINT_PAGE));
    }

    private List<JSONObject> complaintPage(List<JSONObject> list, Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : afterLastId(list, p)) {
            out.add(complaint(c, p.get("user_id")));
        }
        return out;
    }

    private JSONObject complaint(JSONObject c, String uid) {
        JSONObject material = store.findIn("complaint_materials", "id", c.getString("material_id"));
        JSONObject r = new JSONObject(true);
        r.put("id", c.getString("id"));
        r.put("material_id", c.getString("material_id"));
        r.put("content", c.getString("content"));
        r.put("tag", c.getJSONArray("tags"));
        r.put("tags", c.getJSONArray("tags"));
        r.put("thumb", material.getString("thumb"));
        r.put("tc_count", complaintsOn(material).size());
        r.put("tc_display_name", store.userByUid(c.getString("author_id")).getString("display_name"));
        r.put("tc_is_anonymous", c.getString("is_anonymous"));
        r.put("sc_display_name", store.userByUid(material.getString("uploader_id")).getString("display_name"));
        r.put("sc_is_anonymous", material.getString("is_anonymous"));
        r.put("date_time", c.getLongValue("created_at_i"));
        r.put("cold_grade", score(c));
        JSONObject grades = c.getJSONObject("grades");
        r.put("is_users", grades.containsKey(uid) ? 1 : 0);
        r.put("user_cold_grade", grades.getIntValue(String.valueOf(uid)));
        return r;
    }

    private static int score(JSONObject complaint) {
        int sum = 0;
        for (Object grade : complaint.getJSONObject("grades").values()) {
            sum += ((Number) grade).intValue();
        }
        return sum;
    }

    private List<JSONObject> complaintsOn(JSONObject material) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : sortedById(store.array("complaints"))) {
            if (c.getString("material_id").equals(material.getString("id"))) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * A user rates a complaint once, 1 to 5.
     */
    private JSONObject roastGrade(Map<String, String> p) {
        JSONObject user = caller(p);
        if (user == null) {
            return toolError("请先登录");
        }
        JSONObject complaint = store.findIn("complaints", "id", p.get("roast_id"));
        int score = intParam(p, "score", 0);
        if (complaint == null || score < 1 || score > 5) {
            return toolError("评分无效");
        }
        JSONObject grades = complaint.getJSONObject("grades");
        if (grades.containsKey(user.getString("uid"))) {
            return toolError("已经评过分了");
        }
        grades.put(user.getString("uid"), score);
        return tool(new JSONObject(true).fluentPut("score", score(complaint)));
    }

    private JSONObject roastInfo(Map<String, String> p) {
        JSONObject c = store.findIn("complaints", "id", p.get("roast_id"));
        if (c == null) {
            return toolError("吐槽不存在");
        }
        JSONObject material = store.findIn("complaint_materials", "id", c.getString("material_id"));
        JSONObject r = complaint(c, p.get("user_id"));
        r.put("member_id", c.getString("author_id"));
        r.put("is_anonymous", c.getString("is_anonymous"));
        r.put("sc_create_time", material.getLongValue("created_at_i"));
        r.put("is_users_grade", r.get("is_users"));
        // Here is_users tells the author (the one who may delete it); is_users_grade, a rating by the caller.
        r.put("is_users", c.getString("author_id").equals(p.get("user_id")) ? 1 : 0);
        r.put("sy_score", r.get("cold_grade"));
        r.put("img_width", material.getString("img_width"));
        r.put("img_height", material.getString("img_height"));
        return tool(r);
    }

    private JSONObject materialSame(Map<String, String> p) {
        JSONObject material = store.findIn("complaint_materials", "id", p.get("material_id"));
        if (material == null) {
            return toolError("素材不存在");
        }
        JSONObject r = new JSONObject(true);
        r.put("material_id", material.getString("id"));
        r.put("thumb", material.getString("thumb"));
        r.put("sc_display_name", store.userByUid(material.getString("uploader_id")).getString("display_name"));
        r.put("sc_is_anonymous", material.getString("is_anonymous"));
        r.put("content_count", complaintsOn(material).size());
        r.put("date_time", material.getLongValue("created_at_i"));
        r.put("tags", material.getJSONArray("tags"));
        r.put("same_data", complaintPage(complaintsOn(material), p));
        return tool(r);
    }

    /**
     * The library's materials of one type (the material tabs), newest first.
     */
    private JSONObject materialLibrary(Map<String, String> p) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : sortedById(store.array("complaint_materials"))) {
            if (m.containsKey("library_type") && m.getIntValue("library_type") == intParam(p, "type", 0)) {
                list.add(m);
            }
        }
        return tool(materialPage(list, p));
    }

    private JSONObject myMaterials(Map<String, String> p) {
        JSONObject user = caller(p);
        if (user == null) {
            return toolError("请先登录");
        }
        return tool(materialPage(ownedBy(user, "complaint_materials", "uploader_id"), p));
    }

    private List<JSONObject> materialPage(List<JSONObject> list, Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : afterLastId(list, p)) {
            out.add(new JSONObject(true).fluentPut("material_id", m.getString("id"))
                    .fluentPut("display_name", store.userByUid(m.getString("uploader_id")).getString("display_name"))
                    .fluentPut("update_time", m.getLongValue("created_at_i"))
                    .fluentPut("date_time", m.getLongValue("created_at_i"))
                    .fluentPut("thumb_url", m.getString("thumb"))
                    .fluentPut("sc_is_anonymous", m.getString("is_anonymous"))
                    .fluentPut("content_count", String.valueOf(complaintsOn(m).size()))
                    .fluentPut("img_width", m.getString("img_width"))
                    .fluentPut("img_height", m.getString("img_height")));
        }
        return out;
    }

    /**
     * The tags to choose from, with the material named by id when one is given.
     */
    private JSONObject roastDetails(Map<String, String> p) {
        JSONObject data = new JSONObject(true).fluentPut("tags", store.array("complaint_tags"));
        if (!isEmpty(p.get("id"))) {
            JSONObject m = store.findIn("complaint_materials", "id", p.get("id"));
            if (m == null) {
                return toolError("素材不存在");
            }
            data.put("data", new JSONObject(true).fluentPut("id", m.getString("id"))
                    .fluentPut("thumb_url", m.getString("thumb"))
                    .fluentPut("sc_display_name", store.userByUid(m.getString("uploader_id")).getString("display_name"))
                    .fluentPut("sc_is_anonymous", m.getString("is_anonymous"))
                    .fluentPut("tc_count", complaintsOn(m).size()));
        }
        return tool(data);
    }

    /**
     * A complaint on a material: its tags come colon-separated by name.
     */
    private JSONObject editRoast(Map<String, String> p) {
        JSONObject user = caller(p);
        if (user == null) {
            return toolError("请先登录");
        }
        if (store.findIn("complaint_materials", "id", p.get("id")) == null) {
            return toolError("素材不存在");
        }
        if (isEmpty(p.get("content")) || isEmpty(p.get("tag"))) {
            return toolError("请填写吐槽和标签");
        }
        String id = String.valueOf(store.nextId("complaints"));
        store.array("complaints").add(new JSONObject(true).fluentPut("id", id).fluentPut("material_id", p.get("id"))
                .fluentPut("author_id", user.getString("uid")).fluentPut("content", p.get("content"))
                .fluentPut("tags", Arrays.asList(p.get("tag").split(":")))
                .fluentPut("is_anonymous", String.valueOf(intParam(p, "is_anonymous", 0)))
                .fluentPut("created_at_i", System.currentTimeMillis() / 1000).fluentPut("grades", new JSONObject(true)));
        return tool(new JSONObject(true).fluentPut("id", id));
    }

    /**
     * A picture (multipart part "file") becomes a material with the chosen tags: "tag" holds
     * colon-separated ids of known tags, " insert_tag" colon-separated names of new ones.
     */
    private JSONObject uploadMaterial(Map<String, String> p) {
        JSONObject user = caller(p);
        if (user == null) {
            return toolError("请先登录");
        }
        if (isEmpty(p.get("file")) || intParam(p, "file.size", 0) == 0) {
            return toolError("请选择素材");
        }
        List<String> tags = new ArrayList<>();
        for (String tagId : ids(String.valueOf(p.get("tag")).replace(':', ','))) {
            JSONObject tag = store.findIn("complaint_tags", "id", tagId);
            if (tag != null) {
                tags.add(tag.getString("tag_name"));
            }
        }
        for (String name : ids(String.valueOf(p.get(" insert_tag")).replace(':', ','))) {
            tags.add(name);
        }
        if (tags.isEmpty()) {
            return toolError("请选择标签");
        }
        String id = String.valueOf(store.nextId("complaint_materials"));
        store.array("complaint_materials").add(new JSONObject(true).fluentPut("id", id)
                .fluentPut("uploader_id", user.getString("uid"))
                .fluentPut("thumb", "https://mobile.service.example/static/material-" + id + ".png")
                .fluentPut("tags", tags).fluentPut("is_anonymous", String.valueOf(intParam(p, "is_anonymous", 0)))
                .fluentPut("img_width", "32").fluentPut("img_height", "32")
                .fluentPut("created_at_i", System.currentTimeMillis() / 1000));
        return tool(new JSONObject(true).fluentPut("id", id));
    }

    private JSONObject roastShare(Map<String, String> p) {
        JSONObject c = store.findIn("complaints", "id", p.get("id"));
        if (c == null) {
            return toolError("吐槽不存在");
        }
        JSONObject r = complaint(c, p.get("user_id"));
        JSONObject material = store.findIn("complaint_materials", "id", c.getString("material_id"));
        r.put("thumb_url", material.getString("thumb"));
        r.put("img_width", material.getString("img_width"));
        r.put("img_height", material.getString("img_height"));
        r.put("date_time", String.valueOf(c.getLongValue("created_at_i")));
        r.put("score", score(c));
        return tool(r);
    }

    private JSONObject deleteTucao(Map<String, String> p) {
        JSONObject user = caller(p);
        JSONObject c = store.findIn("complaints", "id", p.get("id"));
        if (user == null || c == null || !user.getString("uid").equals(c.getString("author_id"))) {
            return toolError("不能删除");
        }
        store.array("complaints").remove(c);
        return tool(null);
    }
}
