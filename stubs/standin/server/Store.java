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

    /**
     * PK report (report 1) and data (report 3) pictures of the games: game_id, report, show_img, ...
     */
    JSONArray legacyPkImages() {
        return data.getJSONArray("legacy_pk_images");
    }
}
