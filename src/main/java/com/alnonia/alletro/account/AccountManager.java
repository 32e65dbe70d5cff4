package com.alnonia.alletro.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.membercenter.Login;
import com.alnonia.alletro.model.response.membercenter.Nonce;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.newpentaq.api.PassportApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.network.ContextProvider;
import com.alnonia.alletro.newpentaq.view.login.LoginActivity;
import com.alnonia.alletro.passportapi.account.AccountApi;
import com.alletro.library.bus.EventBus;
import com.alletro.library.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The logged-in user: kept in SharedPreferences so a login outlives the process. Screens that
 * need a login go through requireLogin, which runs their action at once or after the login.
 */
public class AccountManager {

    private static final String PREFS_NAME = "account_manager";
    private static final String KEY_USER = "user";
    private static final String KEY_FIRST_IN_FORECAST = "first_in_forecast";

    private static AccountManager instance;

    private Context appContext;
    private User user;
    private LoginCallback pendingCallback;
    private final org.greenrobot.eventbus.EventBus userBus = new org.greenrobot.eventbus.EventBus();

    /**
     * The provider of the account's own requests, such as the log-out, which outlive the screen
     * that asks for them.
     */
    private final ContextProvider appProvider = new ContextProvider() {
        @Override
        public Context getContext() {
            return appContext;
        }

        @Override
        public String getHttpTaskKey() {
            return "AccountManager";
        }
    };

    /**
     * What a screen does once a user is logged in.
     */
    public interface LoginCallback {
        void onComplete();
    }

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Called by the application's onCreate: restores the user saved by the last login.
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        String json = prefs().getString(KEY_USER, null);
        user = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, User.class);
    }

    public boolean isLoggedIn() {
        return user != null && !TextUtils.isEmpty(user.getAccess_token());
    }

    /**
     * The token of the logged-in user, or "" when nobody is logged in.
     */
    public String getAccessToken() {
        return isLoggedIn() ? user.getAccess_token() : "";
    }

    /**
     * The logged-in user, or a user with no uid or token when nobody is logged in.
     */
    public User getUser() {
        return isLoggedIn() ? user : new User();
    }

    /**
     * Stores the user; a user without a token keeps the current one.
     */
    public void saveUser(User newUser) {
        if (TextUtils.isEmpty(newUser.getAccess_token()) && user != null) {
            newUser.setAccess_token(user.getAccess_token());
        }
        user = newUser;
        if (appContext != null) {
            prefs().edit().putString(KEY_USER, JSON.toJSONString(newUser)).apply();
        }
    }

    public void logout() {
        user = null;
        pendingCallback = null;
        if (appContext != null) {
            prefs().edit().remove(KEY_USER).apply();
        }
    }

    /**
     * The user's own log-out: ends the session on the server, then clears the local user.
     */
    public void logout2() {
        new PassportApi(appProvider).logout(new BaseApi.ApiCallback<BaseResponse>() {
        });
        logout();
    }

    public void requireLogin(Context context, LoginCallback callback) {
        requireLogin(context, callback, null, false);
    }

    /**
     * isUserPager goes to LoginActivity, which posts it back on "login_back_press" when the user
     * leaves the login with back.
     */
    public void requireLoginForUserPage(Context context, boolean isUserPager, LoginCallback callback) {
        requireLogin(context, callback, "isUserPager", isUserPager);
    }

    /**
     * isMineForecastPage is posted back on "login_forecast_back_press" when the login is left
     * with back.
     */
    public void requireLoginForForecast(Context context, boolean isMineForecastPage, LoginCallback callback) {
        requireLogin(context, callback, "isMineForecastPage", isMineForecastPage);
    }

    private void requireLogin(Context context, LoginCallback callback, String extra, boolean value) {
        if (isLoggedIn()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        pendingCallback = callback;
        Intent intent = new Intent(context, LoginActivity.class);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Fetches a nonce, then logs in with it. On success the user is saved, the login name is
     * kept for the next login form, "login_success" is posted, the action waiting in
     * requireLogin runs and the login screen closes.
     */
    public void loginWithPassword(ContextProvider provider, String login, String password) {
        PassportApi nonceApi = new PassportApi(provider);
        nonceApi.showLoading();
        nonceApi.loadNonce(new BaseApi.ApiCallback<Nonce>() {
            @Override
            protected void onSuccess(Nonce nonce) {
                super.onSuccess(nonce);
                if (!nonce.isResponseSuccess()) {
                    ToastUtil.show(provider.getContext(), nonce.getState());
                    return;
                }
                new PassportApi(provider).login(new BaseApi.ApiCallback<Login>() {
                    @Override
                    protected void onSuccess(Login response) {
                        super.onSuccess(response);
                        onLoginResponse(provider, login, response);
                    }
                }, login, password, nonce.getNonce());
            }
        });
    }

    private void onLoginResponse(ContextProvider provider, String login, Login response) {
        Context context = provider.getContext();
        if (!response.isResponseSuccess()) {
            ToastUtil.show(context, response.getState());
            return;
        }
        saveUser(response);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("account", login).apply();
        EventBus.get("login_success").post(response);

        LoginCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onComplete();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Subscribers (@Subscribe methods taking a User) get the user that loadPassportInfo fetches.
     */
    public void register(Object subscriber) {
        if (!userBus.isRegistered(subscriber)) {
            userBus.register(subscriber);
        }
    }

    /**
     * Stops a subscriber from getting the user; a screen calls this when it closes.
     */
    public void unregister(Object subscriber) {
        if (userBus.isRegistered(subscriber)) {
            userBus.unregister(subscriber);
        }
    }

    /**
     * Reloads the logged-in user from passport_api, saves it and hands it to the subscribers.
     */
    public void loadPassportInfo(Context context) {
        ApiClient.createPassportService(AccountApi.class).getCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(current -> {
                    if (current.isResponseSuccess()) {
                        saveUser(current);
                        userBus.post(current);
                    } else {
                        ToastUtil.show(context, current.getState());
                    }
                }, error -> ToastUtil.show(context, error.getMessage()));
    }

    public boolean getFirstInForecast() {
        return prefs().getBoolean(KEY_FIRST_IN_FORECAST, true);
    }

    public void setFirstInForecast(boolean first) {
        prefs().edit().putBoolean(KEY_FIRST_IN_FORECAST, first).apply();
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
