/*
 * Login screen that passes the typed account and password to UserMananger. When a LoginEvent
 * arrives, it requests the user info, and when a UserG arrives, it finishes with RESULT_OK.
 * Registration with UserMananger happens in onStart and is undone in onStop.
 */
package com.alnonia.alletro.app;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.event.LoginEvent;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.model.response.user.UserG;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewById(R.id.et_login_account)
    EditText etUserName;
    @ViewById(R.id.et_login_password)
    EditText etUserPwd;

    UserMananger userMananger = UserMananger.getInstance();

    @Override
    public void afterViews() {
        super.afterViews();
        showState(0);

        mToolbar.setBackgroundColor(Color.BLACK);
        mToolbar.setTitle("登陆");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.mipmap.iv_article_back);
        mToolbar.setNavigationOnClickListener(navigationClickListener);

    }

    @Override
    public String tag() {
        return "LoginActivity";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unRegistenerChanaged in onStop, so registration lasts only between these two
        // lifecycle calls.
        userMananger.registerChanged(this);
    }

    @Click(R.id.bt_login_login)
    public void login(){
        // Passes the raw field text, untrimmed and possibly empty; the outcome is handled in
        // loginSuccess rather than here.
        userMananger.login(etUserName.getText().toString(),etUserPwd.getText().toString());
    }

    private View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Click(R.id.bt_login_loosepassword)
    public void loosePassword(){
        LoosePasswordActivity_.intent(this).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        userMananger.unRegistenerChanaged(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event){
        // Second step of the chain: a successful login triggers the user info load, whose UserG
        // result reaches updateUserInfo below.
        userMananger.updateUserInfo(new EventBus(),this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UserG userG){
        // RESULT_OK tells the caller that login completed; LoginIndexActivity, for one, then
        // closes as well.
        setResult(RESULT_OK);
        finish();
    }
}
