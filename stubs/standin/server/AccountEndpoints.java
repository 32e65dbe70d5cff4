// Stand-in for the app's servers: the passport endpoints of the account screens (register, check
// codes, passwords, e-mail, push settings), answering from the Store.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;

/**
 * A check code is sent to a phone number or an e-mail address (kept in the Store, read by tests
 * through StandInServer.sentCode) and is the only code the checks accept for that address.
 * Passwords arrive as md5(password); a user keeps "pass_md5" once one was set here, else the
 * seed's plain "password" counts.
 */
final class AccountEndpoints {

    private static final String[] PUSH_TYPES = {"is_article", "is_notice", "is_attention", "is_forecast"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;

    private AccountEndpoints(Store store) {
        this.store = store;
    }

    static void register(Store store, Map<String, Endpoints.Handler> routes) {
        AccountEndpoints a = new AccountEndpoints(store);
        routes.put("/passport_api/check_user_login", p -> Endpoints.success()
                .fluentPut("is_existed", store.userByLogin(p.get("login")) != null));
        routes.put("/passport_api/gen_a_mobile_check_token", a::sendMobileCode);
        routes.put("/passport_api/check_mobile_check_token", p -> a.checks(p.get("mobile"), p.get("token"))
                ? Endpoints.success().fluentPut("is_valid", true) : Endpoints.error("CHECK_TOKEN_NOT_MATCH"));
        // The member centre's reset asks by GET and reads is_valid (a post, ForgetPasswordActivity's, reads the state).
        routes.put("GET /passport_api/check_mobile_check_token", p -> Endpoints.success()
                .fluentPut("is_valid", a.checks(p.get("mobile"), p.get("token"))));
        routes.put("/api/VerifyPhone", p -> a.checks(p.get("phone"), p.get("code"))
                ? Endpoints.tool(null) : new JSONObject(true).fluentPut("status", 0).fluentPut("msg", "验证码错误"));
        routes.put("/passport_api/register", a::registerUser);
        routes.put("/passport_api/reset_pass", a::resetPass);
        routes.put("/passport_api/sendActivationcode", a::sendEmailCode);
        routes.put("/passport_api/is_token_email", p -> a.checks(p.get("email"), p.get("token"))
                ? Endpoints.success() : Endpoints.error("CHECK_TOKEN_NOT_MATCH"));
        routes.put("/passport_api/bind_email", a::bindEmail);
        routes.put("/passport_api/change_pass", a::changePass);
        routes.put("/passport_api/get_notice_push", a::getNoticePush);
        routes.put("/passport_api/set_notice_push", a::setNoticePush);
        routes.put("/passport_api/get_a_user", p -> {
            JSONObject user = store.userByUid(p.get("uid"));
            return user == null ? Endpoints.error("USER_NOT_EXIST") : Endpoints.user(user);
        });
    }

    /**
     * md5 of the user's password, as the app sends it.
     */
    static String passMd5(JSONObject user) {
        return user.containsKey("pass_md5") ? user.getString("pass_md5") : Endpoints.md5(user.getString("password"));
    }

    private JSONObject sendMobileCode(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Endpoints.error("MOBILE_NOT_VALID");
        }
        store.checkTokens().put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
        return Endpoints.success();
    }

    /**
     * type 1 binds the address to the logged-in user, so it must be free; type 2 resets the
     * password of the user who has it.
     */
    private JSONObject sendEmailCode(Map<String, String> p) {
        String email = p.get("email");
        JSONObject owner = store.userByLogin(email);
        if ("1".equals(p.get("type"))) {
            if (store.userByToken(p.get("access_token")) == null) {
                return Endpoints.error("ACCESS_TOKEN_NOT_EXIST");
            }
            if (owner != null) {
                return Endpoints.error("EMAIL_EXISTED");
            }
        } else if (owner == null) {
            return Endpoints.error("USER_NOT_EXIST");
        }
        store.checkTokens().put(email.trim(), String.format("%06d", RANDOM.nextInt(1000000)));
        return Endpoints.success();
    }

    private boolean checks(String address, String code) {
        return address != null && code != null && code.equals(store.checkTokens().getString(address.trim()));
    }

    private JSONObject registerUser(Map<String, String> p) {
        String login = p.get("login");
        if (!checks(login, p.get("mobile_check_code"))) {
            return Endpoints.error("CHECK_TOKEN_NOT_MATCH");
        }
        if (store.userByLogin(login) != null) {
            return Endpoints.error("USER_EXISTED");
        }
        if (Endpoints.isEmpty(p.get("display_name"))) {
            return Endpoints.error("DISPLAY_NAME_EMPTY");
        }
        if (Endpoints.isEmpty(p.get("pass")) || !p.get("pass").equals(p.get("pass_again"))) {
            return Endpoints.error("PASS_NOT_MATCH");
        }
        store.checkTokens().remove(login);
        store.users().add(newUser(store, login, p.get("pass"), p.get("display_name")));
        return Endpoints.success();
    }

    /**
     * A new user record with the next uid, not yet in the Store.
     */
    static JSONObject newUser(Store store, String login, String passMd5, String displayName) {
        JSONArray users = store.users();
        int uid = 0;
        for (int i = 0; i < users.size(); i++) {
            uid = Math.max(uid, users.getJSONObject(i).getIntValue("uid"));
        }
        long now = System.currentTimeMillis() / 1000;
        return new JSONObject(true)
                .fluentPut("uid", String.valueOf(uid + 1))
                .fluentPut("logins", new JSONArray().fluentAdd(login))
                .fluentPut("pass_md5", passMd5)
                .fluentPut("display_name", displayName)
                .fluentPut("avatar", "https://mobile.service.example/static/avatar-new.png")
                .fluentPut("signature", "").fluentPut("exp", 0).fluentPut("star", 0).fluentPut("star_fill", 0)
                .fluentPut("star_color", "#D8D8D8").fluentPut("star_border_color", "#999999")
                .fluentPut("mask_mobile", login.substring(0, 3) + "****" + login.substring(login.length() - 4))
                .fluentPut("mask_email", "").fluentPut("is_email_verified", false)
                .fluentPut("register_at_i", now).fluentPut("created_at_i", now)
                .fluentPut("followed_cates", new JSONArray()).fluentPut("groups", new JSONArray());
    }

    /**
     * login is the phone number or e-mail address that the code went to.
     */
    private JSONObject resetPass(Map<String, String> p) {
        JSONObject user = store.userByLogin(p.get("login"));
        if (user == null) {
            return Endpoints.error("USER_NOT_EXIST");
        }
        if (!checks(p.get("login"), p.get("token"))) {
            return Endpoints.error("CHECK_TOKEN_NOT_MATCH");
        }
        return setPass(user, p);
    }

    private JSONObject changePass(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return Endpoints.error("ACCESS_TOKEN_NOT_EXIST");
        }
        if (!passMd5(user).equalsIgnoreCase(String.valueOf(p.get("old_pass")))) {
            return Endpoints.error("OLD_PASS_NOT_MATCH");
        }
        return setPass(user, p);
    }

    private JSONObject setPass(JSONObject user, Map<String, String> p) {
        String pass = p.get("new_pass");
        if (Endpoints.isEmpty(pass) || !pass.equals(p.get("new_pass_again"))) {
            return Endpoints.error("PASS_NOT_MATCH");
        }
        store.checkTokens().remove(p.get("login"));
        user.remove("password");
        user.put("pass_md5", pass);
        return Endpoints.success();
    }

    private JSONObject bindEmail(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return Endpoints.error("ACCESS_TOKEN_NOT_EXIST");
        }
        String email = p.get("email");
        if (!checks(email, p.get("token"))) {
            return Endpoints.error("CHECK_TOKEN_NOT_MATCH");
        }
        store.checkTokens().remove(email);
        user.getJSONArray("logins").add(email);
        int at = email.indexOf('@');
        user.put("mask_email", email.substring(0, Math.min(2, at)) + "**" + email.substring(at));
        user.put("is_email_verified", true);
        return Endpoints.success();
    }

    /**
     * Every type is on (1) until the user sets it.
     */
    private JSONObject pushSettings(JSONObject user) {
        JSONObject settings = user.getJSONObject("notice_push");
        if (settings == null) {
            settings = new JSONObject(true);
            for (String type : PUSH_TYPES) {
                settings.put(type, 1);
            }
            user.put("notice_push", settings);
        }
        return settings;
    }

    private JSONObject getNoticePush(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return Endpoints.error("ACCESS_TOKEN_NOT_EXIST");
        }
        return Endpoints.success().fluentPut("data", pushSettings(user));
    }

    private JSONObject setNoticePush(Map<String, String> p) {
        JSONObject user = store.userByToken(p.get("access_token"));
        if (user == null) {
            return Endpoints.error("ACCESS_TOKEN_NOT_EXIST");
        }
        JSONObject settings = pushSettings(user);
        String type = p.get("type");
        if (!settings.containsKey(type) || !("0".equals(p.get("value")) || "1".equals(p.get("value")))) {
            return Endpoints.error("PARAM_NOT_VALID");
        }
        settings.put(type, Integer.parseInt(p.get("value")));
        return Endpoints.success();
    }
}
