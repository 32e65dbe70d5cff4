// Stand-in for the app's servers: the /api/ calls of the AndroidAnnotations screens (log in, user
// info, SMS codes, password reset and change, nickname), answering from the Store.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.function.Function;

/**
 * Answers are {status: 1 accepted / 0 declined, msg, data}. The caller is the user named by the
 * user_id that the app adds to each call. Codes sent by SmsSend are the Store's check codes, which
 * /api/VerifyPhone (AccountEndpoints) checks.
 */
final class LegacyEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Days between two nickname changes. */
    private static final long NICKNAME_DAYS = 30;

    private final Store store;

    LegacyEndpoints(Store store) {
        this.store = store;
    }

    static void register(Store store, Map<String, Endpoints.Handler> routes) {
        LegacyEndpoints l = new LegacyEndpoints(store);
        routes.put("/api/PhoneLogin", l::login);
        routes.put("/api/MemberInfo", p -> l.withUser(p, user -> Endpoints.tool(memberInfo(user))));
        routes.put("/api/SmsSend", l::sendSms);
        routes.put("/api/ResetPass", l::resetPass);
        routes.put("/api/ModifyPass", p -> l.withUser(p, user -> l.changePass(user, p)));
        routes.put("/api/ModifyNicknameTime", p -> l.withUser(p, LegacyEndpoints::nicknameDaysLeft));
        routes.put("/api/CheckInvitation", p -> l.invitation(p.get("code")) == null
                ? declined("邀请码无效").fluentPut("state", "INVITE_CODE_INVALID") : accepted("邀请码可用"));
        routes.put("/api/PhoneReg", p -> l.register(p, p.get("phone")));
        routes.put("/api/EmailReg", p -> l.register(p, p.get("email")));
        routes.put("/api/InvitationUser", p -> l.withUser(p, l::invitedUsers));
        routes.put("/api/SendInvitation", p -> l.withUser(p, l::myInvitations));
        routes.put("/api/defaultavatar", p -> Endpoints.tool(store.defaultAvatars()).fluentPut("state", "SUCCESS"));
        routes.put("/api/uploadavator", p -> l.withUser(p, user -> l.uploadAvatar(user, p.get("file.bytes"))));
        routes.put("/api/modifynickname", p -> l.withUser(p, user -> changeNickname(user, p.get("nickname"))));
    }

    static JSONObject declined(String msg) {
        return new JSONObject(true).fluentPut("status", 0).fluentPut("msg", msg).fluentPut("state", "DECLINED");
    }

    static JSONObject accepted(String msg) {
        return Endpoints.tool(null).fluentPut("msg", msg).fluentPut("state", "SUCCESS");
    }

    JSONObject withUser(Map<String, String> p, Function<JSONObject, JSONObject> handler) {
        JSONObject user = store.userByUid(p.get("user_id"));
        return user == null ? declined("请先登录").fluentPut("status", 777) : handler.apply(user);
    }

    private static boolean passwordIs(JSONObject user, String password) {
        return password != null && Endpoints.md5(password).equals(AccountEndpoints.passMd5(user));
    }

    private JSONObject login(Map<String, String> p) {
        JSONObject user = store.userByLogin(p.get("account"));
        if (user == null || !passwordIs(user, p.get("password"))) {
            return declined("账号或密码错误");
        }
        String info = new JSONObject(true).fluentPut("user_id", user.getString("uid"))
                .fluentPut("nickname", user.getString("display_name")).toJSONString();
        return Endpoints.tool(Base64.getEncoder().encodeToString(info.getBytes(StandardCharsets.UTF_8)));
    }

    private static String phone(JSONObject user) {
        for (Object login : user.getJSONArray("logins")) {
            if (String.valueOf(login).matches("1\\d{10}")) {
                return String.valueOf(login);
            }
        }
        return "";
    }

    private static String email(JSONObject user) {
        for (Object login : user.getJSONArray("logins")) {
            if (String.valueOf(login).contains("@")) {
                return String.valueOf(login);
            }
        }
        return "";
    }

    static JSONObject star(JSONObject user) {
        return new JSONObject(true).fluentPut("lv", user.getIntValue("star"))
                .fluentPut("fill", user.getFloatValue("star_fill")).fluentPut("color", user.getString("star_color"))
                .fluentPut("bordor_color", user.getString("star_border_color"))
                .fluentPut("points", user.getIntValue("exp") + " XP");
    }

    static JSONObject memberInfo(JSONObject user) {
        return new JSONObject(true).fluentPut("user_id", user.getString("uid"))
                .fluentPut("nickname", user.getString("display_name"))
                .fluentPut("face_url", user.getString("avatar"))
                .fluentPut("phone", phone(user)).fluentPut("email", email(user))
                .fluentPut("star", star(user))
                .fluentPut("show_inv", new JSONObject().fluentPut("state", 1));
    }

    /**
     * type 1 (register) needs a phone no user has; type 2 (reset) one that a user has.
     */
    private JSONObject sendSms(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return declined("手机号码不正确");
        }
        boolean known = store.userByLogin(phone) != null;
        if ("1".equals(p.get("type")) && known) {
            return declined("该手机号已注册");
        }
        if ("2".equals(p.get("type")) && !known) {
            return declined("该手机号未注册");
        }
        store.checkTokens().put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return accepted("验证码已发送");
    }

    private static JSONObject setPassword(JSONObject user, String pass, String again) {
        if (Endpoints.isEmpty(pass) || !pass.equals(again)) {
            return declined("两次密码不一致");
        }
        user.remove("password");
        user.put("pass_md5", Endpoints.md5(pass));
        return accepted("密码已修改");
    }

    private JSONObject resetPass(Map<String, String> p) {
        String account = p.get("account");
        JSONObject user = store.userByLogin(account);
        String code = store.checkTokens().getString(account == null ? "" : account.trim());
        if (user == null || code == null || !code.equals(p.get("code"))) {
            return declined("验证码错误");
        }
        JSONObject answer = setPassword(user, p.get("newpass"), p.get("chkpass"));
        if (answer.getIntValue("status") == 1) {
            store.checkTokens().remove(account.trim());
        }
        return answer;
    }

    private JSONObject changePass(JSONObject user, Map<String, String> p) {
        if (!passwordIs(user, p.get("oldpwd"))) {
            return declined("原密码错误");
        }
        return setPassword(user, p.get("newpwd"), p.get("chkpwd"));
    }

    /**
     * Declined with the days left as msg while the last change is under NICKNAME_DAYS old.
     */
    private static JSONObject nicknameDaysLeft(JSONObject user) {
        long days = (System.currentTimeMillis() / 1000 - user.getLongValue("nickname_at_i")) / 86400;
        return days < NICKNAME_DAYS ? declined(String.valueOf(NICKNAME_DAYS - days)) : accepted("");
    }

    private static JSONObject changeNickname(JSONObject user, String nickname) {
        JSONObject wait = nicknameDaysLeft(user);
        if (wait.getIntValue("status") != 1) {
            return wait;
        }
        if (Endpoints.isEmpty(nickname)) {
            return declined("昵称不能为空");
        }
        user.put("display_name", nickname);
        user.put("nickname_at_i", System.currentTimeMillis() / 1000);
        return accepted("昵称已修改");
    }

    /**
     * The unused invitation with this code, or null.
     */
    private JSONObject invitation(String code) {
        JSONArray invitations = store.invitations();
        for (int i = 0; i < invitations.size(); i++) {
            JSONObject invitation = invitations.getJSONObject(i);
            if (invitation.getString("code").equals(code) && Endpoints.isEmpty(invitation.getString("used_by"))) {
                return invitation;
            }
        }
        return null;
    }

    /**
     * A phone number needs the code sent to it (checked by VerifyPhone before); code is the
     * invitation's.
     */
    private JSONObject register(Map<String, String> p, String login) {
        JSONObject invitation = invitation(p.get("code"));
        if (invitation == null) {
            return declined("邀请码无效");
        }
        if (Endpoints.isEmpty(login) || store.userByLogin(login) != null) {
            return declined("该账号已注册");
        }
        if (!login.contains("@") && store.checkTokens().remove(login) == null) {
            return declined("请先验证手机号");
        }
        if (Endpoints.isEmpty(p.get("nickname")) || Endpoints.isEmpty(p.get("password"))) {
            return declined("昵称和密码不能为空");
        }
        JSONObject user = AccountEndpoints.newUser(store, login, Endpoints.md5(p.get("password")), p.get("nickname"));
        store.users().add(user);
        invitation.put("used_by", user.getString("uid"));
        return accepted("注册成功");
    }

    private JSONObject invitedUsers(JSONObject me) {
        JSONArray invited = new JSONArray();
        JSONArray invitations = store.invitations();
        for (int i = 0; i < invitations.size(); i++) {
            JSONObject invitation = invitations.getJSONObject(i);
            JSONObject user = store.userByUid(invitation.getString("used_by"));
            if (me.getString("uid").equals(invitation.getString("owner")) && user != null) {
                invited.add(new JSONObject(true).fluentPut("nickname", user.getString("display_name"))
                        .fluentPut("face_url", user.getString("avatar"))
                        .fluentPut("reg_time", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                                .format(new java.util.Date(user.getLongValue("register_at_i") * 1000))).fluentPut("star", star(user)));
            }
        }
        return Endpoints.tool(invited);
    }

    /**
     * Inviting takes two stars (status 3 below); status 2 when this week's codes are all used.
     */
    private JSONObject myInvitations(JSONObject me) {
        if (me.getIntValue("star") < 2) {
            return declined("星级不足").fluentPut("status", 3);
        }
        JSONArray codes = new JSONArray();
        JSONArray invitations = store.invitations();
        for (int i = 0; i < invitations.size(); i++) {
            JSONObject invitation = invitations.getJSONObject(i);
            if (me.getString("uid").equals(invitation.getString("owner"))
                    && Endpoints.isEmpty(invitation.getString("used_by"))) {
                codes.add(invitation.getString("code"));
            }
        }
        if (codes.isEmpty()) {
            return declined("本周邀请码已用完").fluentPut("status", 2);
        }
        return Endpoints.tool(new JSONObject(true).fluentPut("number", codes.size()).fluentPut("code", codes)
                .fluentPut("star", star(me)).fluentPut("title", "邀请你加入")
                .fluentPut("url", "https://mobile.service.example/invite/" + me.getString("uid")));
    }

    /**
     * The uploaded picture (the file part "file") becomes the user's avatar under a new address.
     */
    private JSONObject uploadAvatar(JSONObject user, String bytes) {
        user.put("avatar", store.keepPicture(bytes));
        return accepted("头像已更新");
    }
}
