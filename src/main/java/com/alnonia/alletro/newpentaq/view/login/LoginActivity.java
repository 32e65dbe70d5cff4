/*
 * Shows the password login screen. The account field is prefilled from the "account" default
 * preference, input is checked for blanks, and the credentials go to
 * AccountManager.loginWithPassword. The screen also opens the forgot-password and register screens
 * and toggles password visibility. On back or close, it posts two EventBus flags taken from the
 * launching Intent. The static activities list is the shared registry of login-flow screens: each
 * screen adds itself on creation and removes itself on destroy. The email-recovery screen uses the
 * list to close every screen except this one.
 */
package com.alnonia.alletro.newpentaq.view.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.network.ContextProvider;
import com.alletro.library.bus.EventBus;
import com.alletro.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds direct references to login-flow activities. Every screen that adds itself here also
     * removes itself in onDestroy, which keeps only live screens in the list.
     */
    public static List<AppCompatActivity> activities = new ArrayList<>();
    private EditText userNameEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private ImageView seePasswordView;

    private SharedPreferences sharedPreferences;
    private boolean passwordVisible;
    private boolean fromUserPager;
    private boolean fromMineForecastPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void trackActivity(Bundle savedInstanceState) {
        activities.add(this);
        initWindow();

        // Both flags default to false when the launcher did not set them. They are used only when
        // back is pressed.
        fromUserPager = getIntent().getBooleanExtra("isUserPager", false);
        fromMineForecastPage = getIntent().getBooleanExtra("isMineForecastPage", false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // userNameEdit must already be bound by initView at this point, or this line throws a
        // NullPointerException.
        userNameEdit.setText(sharedPreferences.getString("account", ""));
    }

    @Override
    protected void initView() {
        userNameEdit = (EditText) findView(R.id.loginUserName);
        passwordEdit = (EditText) findView(R.id.loginPassword);
        loginButton = (Button) findView(R.id.loginDoLogin);
        seePasswordView = (ImageView) findView(R.id.loginSeePassword);

        setClickListeners(this, loginButton, findView(R.id.loginForgetPassword), findView(R.id.loginClose), seePasswordView, findView(R.id.loginRegister));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginClose:
                onBackPressed();
                break;
            case R.id.loginDoLogin: //登陆
                if (!validateInput()) {
                    return;
                }
                // The cast works only if this activity implements ContextProvider; otherwise the
                // click throws ClassCastException. The untrimmed text is sent, even though
                // validation trims it.
                AccountManager.getInstance().loginWithPassword((ContextProvider) this, userNameEdit.getText().toString(), passwordEdit.getText().toString());

                break;

            case R.id.loginForgetPassword:  //忘记密码
                startActivity(new Intent(this, ForgetPasswordActivity.class));

                break;
            case R.id.loginSeePassword: //查看密码
                // With passwordVisible false, a click switches to plain text, the old-password
                // icon and the show button, then flips the flag. The next click reverses all
                // three.
                passwordEdit.setCompoundDrawablesWithIntrinsicBounds(passwordVisible ? R.mipmap.login_password_icon : R.mipmap.login_old_password_icon, 0, 0, 0);

                seePasswordView.setImageResource(passwordVisible ? R.mipmap.hide_password_btn : R.mipmap.show_password_btn);
                passwordEdit.setTransformationMethod(passwordVisible ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                passwordVisible = !passwordVisible;

                break;
            case R.id.loginRegister: //注册
                startActivity(new Intent(this, RegisterActivity.class));

                break;
        }
    }

    /**
     * 验证登陆输入框
     */
    private boolean validateInput() {
        // Trimming makes whitespace-only input count as empty.
        if (TextUtils.isEmpty(userNameEdit.getText().toString().trim())) {
            ToastUtil.show(this, "登录手机或者邮箱不能为空");
            return false;
        }

        if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            ToastUtil.show(this, "密码不能为空");
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // The events are posted after the default back handling. The close button calls this
        // method, so it posts them too.
        super.onBackPressed();

        EventBus.get("login_back_press").post(fromUserPager);
        EventBus.get("login_forecast_back_press").post(fromMineForecastPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }
}
