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

    private static JSONObject find(JSONArray array, String key, String value) {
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
        return find(articles(), "id", id);
    }

    /**
     * A top-level list of the data, made on first use: the replies of one kind ("post_replies",
     * "topic_replies", "flash_replies") or the reports.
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

    // ---- legacy (AndroidAnnotations screens)

    /**
     * Invitation codes: code, owner (uid), used_by (uid of the user who registered with it).
     */
    JSONArray invitations() {
        return data.getJSONArray("invitations");
    }

    /**
     * Default avatar sets: name, img and avatars (id, img).
     */
    JSONArray defaultAvatars() {
        return data.getJSONArray("default_avatars");
    }

    /**
     * Feedback entries and the replies to them (admin_reply 1).
     */
    JSONArray feedback() {
        return data.getJSONArray("feedback");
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
}
