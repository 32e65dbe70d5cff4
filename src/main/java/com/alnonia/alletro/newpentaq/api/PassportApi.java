/*
 * Runs the account flows: nonce, login, SMS and email codes, password reset, registration,
 * activation mail, logout, email binding and push settings. Each builds RequestParams and passes
 * them to the inherited post, postWithParams or getWithParams with the caller's callback. The
 * constructor fixes baseUrl to the mobile host, and only verifyPhone moves it, briefly, to another
 * host before putting it back. Each method that takes a password hashes it with Md5Util first.
 * login mixes in a nonce, while resetPassword and register send a plain MD5 digest.
 */
package com.alnonia.alletro.newpentaq.api;

import cn.finalteam.okhttpfinal.RequestParams;

import com.igexin.sdk.PushManager;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.membercenter.CheckUserName;
import com.alnonia.alletro.model.response.membercenter.Login;
import com.alnonia.alletro.model.response.membercenter.Nonce;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.BaseBean;
import com.alnonia.alletro.newpentaq.bean.index.PushBean;
import com.alnonia.alletro.newpentaq.network.ContextProvider;
import com.alnonia.alletro.ui.Md5Util;
import com.alletro.library.util.AppUtil;

public class PassportApi extends BaseApi {
    public PassportApi(ContextProvider contextProvider) {
        super(contextProvider);
        // Assigned after super(...), so it overrides whatever the base class set, and every method
        // except verifyPhone relies on it.
        baseUrl = "https://mobile.esports.example";
    }


    /**
     * 获取安全密钥
     * @param callback 回调
     */
    public void loadNonce(ApiCallback<Nonce> callback) {
        // Sends no parameters, not even the access token.
        post(callback, "/passport_api/gen_a_nonce");
    }

    /**
     * 登录
     * @param callback 回调
     * @param login 用户名
     * @param pass 密码
     * @param nonce 安全密钥
     */
    public void login(ApiCallback<Login> callback, String login, String pass, String nonce) {
        // Double hash: the password's MD5 is prefixed with the nonce and hashed again, so pass
        // "secret" with nonce "N" becomes md5("N" + md5("secret")). Reassigning the parameter
        // leaves the caller's string untouched.
        pass = nonce + Md5Util.md5(pass);
        pass = Md5Util.md5(pass);
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("login", login);
        p.addFormDataPart("pass", pass);
        // The nonce also goes out in plain next to the hash, so the same value must be used in
        // both places.
        p.addFormDataPart("nonce", nonce);
        // The push SDK's client id for this device is sent as cid, which requires contextRef to
        // yield a non-null context.
        p.addFormDataPart("cid", PushManager.getInstance().getClientid(contextRef.get().getContext()));
        p.addFormDataPart("ctype", "android");
        postWithParams(callback, "/passport_api/login", p);
    }

    /**
     * 发送手机验证码
     * @param callback 回调
     * @param phoneNum 手机号码
     */
    public void sendMobileCheckToken(ApiCallback<BaseResponse> callback, String phoneNum) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("mobile", phoneNum);
        // sendMobileCheckToken and requestMobileCheckToken send the same three fields to the same
        // path.
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        p.addFormDataPart("version", AppUtil.getVersionName(contextRef.get().getContext()));
        postWithParams(callback, "/passport_api/gen_a_mobile_check_token", p);
    }

    /**
     * 验证手机验证码
     * @param callback
     * @param phoneNum
     * @param code
     */
    public void verifyMobileCheckToken(ApiCallback<BaseResponse> callback, String phoneNum, String code) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("mobile", phoneNum);
        // The user's code goes out under the token key, and no access token is sent.
        p.addFormDataPart("token", code);
        postWithParams(callback, "/passport_api/check_mobile_check_token", p);
    }

    /**
     * 验证邮箱验证码
     * @param callback
     * @param email
     * @param token
     */
    public void verifyEmailToken(ApiCallback<BaseResponse> callback, String email, String token) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("email", email);
        p.addFormDataPart("token", token);
        postWithParams(callback, "/passport_api/is_token_email", p);
    }

    /**
     * 重置密码
     * @param callback
     * @param login
     * @param newPass
     * @param token
     */
    public void resetPassword(ApiCallback<BaseResponse> callback, String login, String newPass, String token) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("login", login);
        // Both fields get the same MD5 digest of newPass, with no nonce, unlike login.
        p.addFormDataPart("new_pass", Md5Util.md5(newPass));
        p.addFormDataPart("new_pass_again", Md5Util.md5(newPass));
        p.addFormDataPart("token", token);
        postWithParams(callback, "/passport_api/reset_pass", p);
    }

    /**
     * 重置密码前检查用户名
     * @param callback
     * @param login
     */
    public void checkUserLogin(ApiCallback<CheckUserName> callback, String login) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("login", login);
        postWithParams(callback, "/passport_api/check_user_login", p);
    }

    /**
     * 请求手机验证码
     * @param callback
     * @param phone
     */
    public void requestMobileCheckToken(ApiCallback<BaseResponse> callback, String phone) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("mobile", phone);
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        p.addFormDataPart("version", AppUtil.getVersionName(contextRef.get().getContext()));
        postWithParams(callback, "/passport_api/gen_a_mobile_check_token", p);
    }

    public void verifyPhone(ApiCallback<BaseBean> callback, String phone, String code) {
        // Saved so the switch below affects only this one request.
        String previousBaseUrl = this.baseUrl;
        this.baseUrl = "https://tool.esports.example";
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("phone", phone);
        p.addFormDataPart("code", code);
        // type is always 1 for this call.
        p.addFormDataPart("type", 1);
        postWithParams(callback, "/api/VerifyPhone", p);
        // Put back after postWithParams returns, so later calls on this object go to the mobile
        // host again.
        this.baseUrl = previousBaseUrl;
    }

    /**
     * 手机号注册
     * @param callback
     * @param phone
     * @param code
     * @param pass
     * @param displayName
     */
    public void register(ApiCallback<BaseResponse> callback, String phone, String code, String pass, String displayName) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("login", phone);
        p.addFormDataPart("mobile_check_code", code);
        // Plain MD5 of the password, sent twice; the SMS code goes under mobile_check_code, and
        // way fixes the registration method to mobile.
        p.addFormDataPart("pass", Md5Util.md5(pass));
        p.addFormDataPart("pass_again", Md5Util.md5(pass));
        p.addFormDataPart("display_name", displayName);
        p.addFormDataPart("way", "mobile");
        postWithParams(callback, "/passport_api/register", p);
    }

    /**
     * 发送激活码
     * @param callback
     * @param email
     * @param type 类型
     */
    public void sendActivationCode(ApiCallback<BaseResponse> callback, String email, int type) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        p.addFormDataPart("email", email);
        p.addFormDataPart("type", type);
        // From here on, requests go through getWithParams, so they are sent as GET rather than
        // POST.
        getWithParams(callback, "/passport_api/sendActivationcode", p);
    }

    /**
     * 退出登录
     * @param callback
     */
    public void logout(ApiCallback<BaseResponse> callback) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        getWithParams(callback, "/passport_api/logout", p);
    }

    /**
     * 绑定邮箱
     * @param callback
     * @param email
     * @param token
     */
    public void bindEmail(ApiCallback<BaseResponse> callback, String email, String token) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        p.addFormDataPart("token", token);
        p.addFormDataPart("email", email);
        getWithParams(callback, "/passport_api/bind_email", p);
    }

    /**
     * 获取推送设置
     * @param callback
     */
    public void getNoticePush(ApiCallback<PushBean> callback) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        getWithParams(callback, "/passport_api/get_notice_push", p);
    }

    /**
     * 设置推送
     * @param callback
     * @param type 推送类型
     * @param v 推送设置值
     */
    public void setNoticePush(ApiCallback<BaseResponse> callback, String type, int v) {
        RequestParams p = new RequestParams(contextRef.get());
        p.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        p.addFormDataPart("type", type);
        // The setting is sent as an int under value, paired with the type key it applies to.
        p.addFormDataPart("value", v);
        getWithParams(callback, "/passport_api/set_notice_push", p);
    }

}
