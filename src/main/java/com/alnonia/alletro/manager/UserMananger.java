/*
 * Keeps the user's account, password and server-returned user record in the "user"
 * SharedPreferences file and runs the user API calls. init builds the single instance, which
 * registers itself with ApiManager as an OkHttp interceptor and then syncs the app session with
 * the stored login. Calls are enqueued with EventCallBack, either on the manager's private bus or
 * on one the caller passes. A successful login or a logout changes the stored data, updateSession
 * activates or resets the app session, and listeners added through registerChanged get LoginEvent
 * or UserEvent. getLocalUer rebuilds the user from preferences on each call.
 */
package com.alnonia.alletro.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.user.UserClient;
import com.alnonia.alletro.app.ApplicationAlleTro;
import com.alnonia.alletro.event.LoginEvent;
import com.alnonia.alletro.event.UserEvent;
import com.alnonia.alletro.model.UserInfo;
import com.alnonia.alletro.model.persistence.LocalUser;
import com.alnonia.alletro.model.response.LoginResponse;

import java.io.File;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserMananger implements Interceptor{

    private static UserMananger userMananger;
    private Context context;
    private SharedPreferences mSharedPreferences;
    private UserClient userClient;
    private LocalUser localUser;
    /**
     * Private bus, separate from EventBusProvider's, carrying login and logout notices and the
     * login, nickname and nickname-time results.
     */
    private EventBus eventBus=new EventBus();

    /**
     * Builds the instance only once, but every call re-syncs the app session from whatever user
     * data is stored.
     */
    public static void init(Context context){
        if(userMananger==null){
            userMananger=new UserMananger(context);
        }
        userMananger.updateSession();
    }


    private UserMananger(Context context){
        this.context=context;
        mSharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        localUser=new LocalUser();
        // Registers intercept with ApiManager so that its requests carry the user_id parameter.
        ApiManager.addInterceptor(this);
        userClient=ApiManager.getClient(UserClient.class);
    }

    private void initUser() {

    }

    /**
     * Null until init has run.
     */
    public static UserMananger getInstance() {
        return userMananger;
    }

    public void registerChanged(Object object) {
        eventBus.register(object);
    }

    public void unRegistenerChanaged(Object object) {
        eventBus.unregister(object);
    }



    /**
     * Account and password are stored before the request starts, so they stay saved even if the
     * login fails; the private bus and this manager go to EventCallBack.
     */
    public void login(String name, String pass) {
        saveUserAccount(name,pass);
        userClient.login(name,pass).enqueue(new EventCallBack<>(eventBus,this,true));
    }








    /**
     * Unlike the nickname calls, results go to the bus the caller passes, not the private one.
     */
    public void updateUserInfo(EventBus eventBus,Object object){

        userClient.updateUserInfo().enqueue(new EventCallBack<>(eventBus,object,true));
    }




    public void updateAvatar(EventBus eventBus, Object object, File file) {

        // The whole file is sent as a multipart part named "file", with the file's own name as its
        // file name.
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"),file);

        //创建MultipartBody.Part，用于添加到参数中,使用RequestBody来包装我们要上传的文件，
        userClient.updateAvatar(MultipartBody.Part.createFormData("file", file.getName(), requestBody)).enqueue(new EventCallBack<>(eventBus,object,true));

    }

    public void updateNickName(Object object, String nickName) {
        userClient.changeNickName(nickName).enqueue(new EventCallBack<>(eventBus,object,true));

    }

    public void checkModifyNickNameTime(Object object){
        userClient.checkCanmodifynicknameTime().enqueue(new EventCallBack<>(eventBus,object,true));
    }


    /**
     * Runs on the main thread: stores the response data as the user record, re-syncs the session,
     * then posts LoginEvent to registered listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginResponse response){
        String data=response.getData();
        saveUserInfo(data);
        eventBus.post(new LoginEvent());
    }



    public void saveUserInfo(String userInfo){
        // commit writes synchronously, so updateSession, which reads the record straight after,
        // sees the new value.
        mSharedPreferences.edit().putString("user", userInfo).commit();
        updateSession();
    }

    /**
     * The ButterKnife screens' session (ApplicationAlleTro.getSession()) is this login.
     */
    private void updateSession() {
        if (isLogin()) {
            UserInfo session = new UserInfo();
            // Requires a numeric stored user id, since parseInt throws on anything else.
            session.setUserId(Integer.parseInt(getLocalUer().getUserId()));
            ApplicationAlleTro.getInstance().activateSession(session);
        } else {
            ApplicationAlleTro.getInstance().resetSession();
        }
    }

    public void saveUserAccount(String account,String pwd){
        mSharedPreferences.edit().putString("pwd", pwd).putString("account",account).commit();
    }


    /**
     * Clearing the whole file also drops the saved account and password, so updateSession then
     * finds no user id and resets the session.
     */
    public void unLogin() {
        mSharedPreferences.edit().clear().commit();
        updateSession();
        eventBus.post(new UserEvent(1));
    }



    /**
     * The "user" entry is Base64 text of JSON holding user_id and nickname. A JSONException is
     * swallowed and leaves those two unset, while the account and password are read in every case.
     */
    public LocalUser getLocalUer() {
        LocalUser localUser = new LocalUser();
        String userinfo = mSharedPreferences.getString("user", "");
        if (!TextUtils.isEmpty(userinfo)) {
            try {
                JSONObject jsonObject = new JSONObject(new String(Base64.decode(userinfo, Base64.DEFAULT)));
                localUser.setUserId(jsonObject.getString("user_id"));
                localUser.setNickName(jsonObject.getString("nickname"));
            } catch (JSONException e) {
            }
        }
        String pwd = mSharedPreferences.getString("pwd", "");
        String account = mSharedPreferences.getString("account", "");
        localUser.setPassword(pwd);
        localUser.setAccount(account);
        return localUser;
    }


    /**
     * True only when the decoded user record yields a non-empty user id.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getLocalUer().getUserId());
    }


    /**
     * Reads preferences on each request and adds user_id to the URL's query, keeping the
     * parameters already there.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl httpUrl=chain.request().url().newBuilder().addQueryParameter("user_id", getLocalUer().getUserId()).build();
        Request request=chain.request().newBuilder().url(httpUrl).build();
        return chain.proceed(request);
    }
}
