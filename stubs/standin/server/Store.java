// Stand-in for the app's servers: their data, read from seed.json and changed by what the app posts.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * All access goes through the server's dispatch, which holds this object's lock for each request.
 */
final class Store {

    private final File seedFile;
    private final SecureRandom random = new SecureRandom();
    private JSONObject data;
    /** access_token -> uid */
    private final Map<String, String> sessions = new HashMap<>();
    /** Nonces handed out by gen_a_nonce and not yet used by a login. */
    private final Set<String> nonces = new HashSet<>();

    Store(File seedFile) {
        this.seedFile = seedFile;
        reset();
    }

    /**
     * Drops every change, session and nonce: the data is read again from the seed file.
     */
    synchronized void reset() {
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seedFile, e);
        }
        sessions.clear();
        nonces.clear();
    }

    JSONObject bootImage() {
        return data.getJSONObject("boot_image");
    }

    JSONObject matchHome() {
        return data.getJSONObject("match_home");
    }

    JSONArray articles() {
        return data.getJSONArray("articles");
    }

    JSONArray flashes() {
        return data.getJSONArray("flashes");
    }

    JSONArray groups() {
        return data.getJSONArray("groups");
    }

    JSONArray topics() {
        return data.getJSONArray("topics");
    }

    JSONArray postReplies() {
        return data.getJSONArray("post_replies");
    }

    JSONObject cate(int id) {
        return find(data.getJSONArray("cates"), "id", String.valueOf(id));
    }

    JSONObject group(int id) {
        return find(groups(), "id", String.valueOf(id));
    }

    JSONObject flash(String id) {
        return find(flashes(), "id", id);
    }

    JSONObject userByUid(String uid) {
        return find(data.getJSONArray("users"), "uid", uid);
    }

    JSONObject userByLogin(String login) {
        if (login == null) {
            return null;
        }
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getJSONArray("logins").contains(login.trim())) {
                return user;
            }
        }
        return null;
    }

    /**
     * The user of a session, or null for a missing or unknown token.
     */
    JSONObject userByToken(String token) {
        String uid = token == null ? null : sessions.get(token);
        return uid == null ? null : userByUid(uid);
    }

    String openSession(String uid) {
        String token = randomHex(16);
        sessions.put(token, uid);
        return token;
    }

    void closeSession(String token) {
        sessions.remove(token);
    }

    String issueNonce() {
        String nonce = randomHex(8);
        nonces.add(nonce);
        return nonce;
    }

    /**
     * A nonce is good for one login attempt.
     */
    boolean useNonce(String nonce) {
        return nonce != null && nonces.remove(nonce);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static JSONObject find(JSONArray array, String key, String value) {
        if (value == null) {
            return null;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (value.equals(item.getString(key))) {
                return item;
            }
        }
        return null;
    }

    // ---- articles, flash news and comments

    JSONObject article(String id) {
        JSONObject article = find(articles(), "id", id);
        return article != null ? article : reportArticle(find(array("match_reports"), "id", id));
    }

    /**
     * A top-level list of the data, made on first use: the replies of one kind ("post_replies",
     * "topic_replies", "flash_replies") or the reports.
    }

    // ---- groups

    JSONArray users() {
        return data.getJSONArray("users");
    }

    /**
     * A list of the data kept under key (applications, invites, reports, pictures), made empty
     * on first use.
     */
    JSONArray list(String key) {
        JSONArray list = data.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            data.put(key, list);
        }
        return list;
    }

    JSONObject reply(String kind, String id) {
        return find(list(kind), "id", id);
    }

    /**
     * Ids are shared by every kind of reply, one above the highest given so far.
     */
    int nextReplyId() {
        int max = 0;
        for (String kind : new String[]{"post_replies", "topic_replies", "flash_replies"}) {
            for (Object o : list(kind)) {
                max = Math.max(max, ((JSONObject) o).getIntValue("id"));
            }
        }
        return max + 1;
    }

    JSONObject topic(String id) {
        return find(topics(), "id", id);
    }

    /**
     * The uids that like an article, flash or reply; the list is made on first use.
     */
    static JSONArray likedBy(JSONObject item) {
        JSONArray likedBy = item.getJSONArray("liked_by");
        if (likedBy == null) {
            likedBy = new JSONArray();
            item.put("liked_by", likedBy);
        }
        return likedBy;
    }

    // ---- account

    JSONArray users() {
        return data.getJSONArray("users");
    }

    /**
     * Phone number or e-mail address -> the check code last sent to it; reset() drops them.
     */
    JSONObject checkTokens() {
        JSONObject tokens = data.getJSONObject("check_tokens");
        if (tokens == null) {
            tokens = new JSONObject();
            data.put("check_tokens", tokens);
        }
        return tokens;
    }

    // ---- community (groups under review, topic replies and reads, invitations, complaints)

    /**
     * A top-level array of the data by its key.
     */
    JSONArray array(String key) {
        return data.getJSONArray(key);
    }

    JSONObject findIn(String key, String field, String value) {
        return find(array(key), field, value);
    }

    /**
     * One more than the largest id in the array.
     */
    int nextId(String key) {
        int max = 0;
        for (Object o : array(key)) {
            max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        }
        return max + 1;
    }

    // ---- legacy (AndroidAnnotations screens)

    /**
     * Invitation codes: code, owner (uid), used_by (uid of the user who registered with it).
     */
    JSONArray invitations() {
        return data.getJSONArray("invite_codes");
    }

    /**
     * Default avatar sets: name, img and avatars (id, img).
     */
    JSONArray defaultAvatars() {
        return data.getJSONArray("default_avatars");
    }

    // ---- match

    JSONObject matchObject(String key, String id) {
        return id == null ? null : data.getJSONObject(key).getJSONObject(id);
    }

    JSONArray matchArray(String key, String id) {
        return id == null ? null : data.getJSONObject(key).getJSONArray(id);
    }

    /**
     * Views of match images ({game_id, report, uid}), recorded for points; reset drops them.
     */
    JSONArray matchImageViews() {
        if (!data.containsKey("match_image_views")) {
            data.put("match_image_views", new JSONArray());
        }
        return data.getJSONArray("match_image_views");
    }

    // ---- esports

    JSONArray esports(String key) {
        return data.getJSONArray("esports_" + key);
    }

    JSONObject esportsObject(String key) {
        return data.getJSONObject("esports_" + key);
    }

    JSONObject esportsItem(String key, String idKey, String id) {
        return find(esports(key), idKey, id);
    }

    // ---- groups

    /**
     * The bytes of a picture uploaded to /group_api/upload, by the path of its url, or null.
     */
    synchronized byte[] picture(String path) {
        JSONObject picture = find(list("group_pictures"), "path", path);
        return picture == null ? null : java.util.Base64.getDecoder().decode(picture.getString("bytes"));
    }

    /**
     * Keeps an uploaded picture (its bytes in Base64); the url returned serves them back.
     */
    synchronized String keepPicture(String bytes) {
        JSONArray pictures = list("group_pictures");
        String path = "/upload/picture-" + (pictures.size() + 1) + ".jpg";
        pictures.add(new JSONObject(true).fluentPut("path", path).fluentPut("bytes", bytes));
        return "https://mobile.service.example" + path;
    }

    // ---- p14c legacy matches

    /**
     * Fixtures of the tournament screens: match, schinfo (schedule_id, logos, result) and data (games).
     */
    JSONArray legacySchedules() {
        return data.getJSONArray("legacy_schedules");
    }

    /**
     * Match days of the tournament screens: match_id, the day's fields and its schedule (fixtures).
     */
    JSONArray legacyMatchDays() {
        return data.getJSONArray("legacy_match_days");
    }

    // ---- q3 legacy tournaments

    /**
     * A tournament's report as the article it is: the AndroidAnnotations screens open it by its id.
     */
    private static JSONObject reportArticle(JSONObject report) {
        return report == null ? null : new JSONObject(true).fluentPut("id", report.getIntValue("id"))
                .fluentPut("cate_id", 0).fluentPut("tags", new JSONArray()).fluentPut("title", report.getString("title"))
                .fluentPut("excerpt", report.getString("desc")).fluentPut("cover", report.getJSONArray("cover").getString(0))
                .fluentPut("date", report.getString("lastymd") + " 00:00:00").fluentPut("show_time", report.getString("lastymd"))
                .fluentPut("author", new JSONObject(true).fluentPut("display_name", report.getString("author"))
                        .fluentPut("avatar", report.getString("author_cover")).fluentPut("star", 0)
                        .fluentPut("star_fill", 0).fluentPut("star_color", "#FFC868"));
    }
}
