/*
 * Runs a two-step phone sign-up screen. Tapping send-code first asks PassportApi whether the
 * number is already taken. Only if it is not does it request a code after a 500 ms delay and start
 * a 60-second resend countdown. Submitting the number and code calls verifyPhone, and a status of
 * 1 hides the registration panel and shows the user-info panel in the same layout. That panel
 * sends number, code, password and nickname to register; on success it saves the number to default
 * preferences, opens LoginActivity and finishes. The activity adds itself to
 * LoginActivity.activities in initData and removes itself in onDestroy.
 */
package com.alnonia.alletro.newpentaq.view.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.membercenter.CheckUserName;
import com.alnonia.alletro.newpentaq.api.PassportApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.BaseBean;
import com.alnonia.alletro.newpentaq.view.match.MvpDetailActivity;
import com.alletro.library.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText mobileInput;
    private EditText codeInput;
    private TextView sendCodeButton;
    private Button registerButton;
    private TextView protocolText;
    private View registerRootView;
    private View userInfoRootView;
    private EditText passwordInput;
    private EditText nickNameInput;
    private Button createAccountButton;
    /**
     * Starts false, so the first tap on the show-password view switches the field to plain text.
     */
    private boolean passwordVisible;

    /**
     * Drives the resend label over 60000 ms with 1000 ms ticks. Each tick disables the label and
     * shows the whole seconds left, so 45300 ms remaining shows 45. onFinish restores the colour,
     * re-enables the label and resets its text. It is started only after a successful code
     * request.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setTextColor(Color.parseColor("#666666"));
            sendCodeButton.setText(String.format("%ds后重发", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            sendCodeButton.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.orange_red));
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText("获取验证码");
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Joins the shared LoginActivity.activities list, which ResetNewPasswordActivity also
        // walks; onDestroy removes it so the list holds only screens that have not been destroyed.
        LoginActivity.activities.add(this);
    }

    @Override
    protected void initView() {
        mobileInput = (EditText) findView(R.id.registerMobile);
        codeInput = (EditText) findView(R.id.registerCode);
        sendCodeButton = (TextView) findView(R.id.registerSendCode);
        registerButton = (Button) findView(R.id.registerDoBtn);
        registerRootView = findView(R.id.registerRootView);
        protocolText = (TextView) findView(R.id.registerProtocol);
        userInfoRootView = findView(R.id.addUserInfoRootView);
        passwordInput = (EditText) findView(R.id.addUserInfoPassword);
        nickNameInput = (EditText) findView(R.id.addUserInfoNickName);
        createAccountButton = (Button) findView(R.id.addUserInfoDoBtn);

        protocolText.setText(Html.fromHtml("注册即表示同意<font color='#FF9300'>[用户协议]</font>"));
        // The show-password view is wired by id alone and has no field, because onClick only needs
        // its id.
        setClickListeners(this, sendCodeButton, registerButton, protocolText, findView(R.id.addUserInfoShowPassword), createAccountButton);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registerSendCode:
                // Requires a non-empty number of exactly 11 characters before any network call; a
                // 10- or 12-character entry only shows a toast.
                if (!TextUtils.isEmpty(mobileInput.getText().toString()) && mobileInput.getText().toString().length() == 11) {
                    checkPhoneRegistered();
                } else {
                    ToastUtil.show(this, "手机号不正确");
                }
                break;
            case R.id.registerDoBtn:
                // checkMobileInput shows its own toast on failure, so a failed check ends the
                // click here.
                if (checkMobileInput()) doRegister();
                break;
            case R.id.registerProtocol:
                Intent intent = new Intent(this, MvpDetailActivity.class);
                intent.putExtra("imageUrl", "http://terms.example/static/terms/content.html");
                intent.putExtra("name", "用户协议");
                startActivity(intent);
                break;
            case R.id.addUserInfoShowPassword:
                // Flips the flag and swaps between a transformation that shows the text and one
                // that masks it. postInvalidate asks the field to redraw with the new
                // transformation.
                passwordVisible = !passwordVisible;
                passwordInput.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod
                        .getInstance());
                passwordInput.postInvalidate();
                break;
            case R.id.addUserInfoDoBtn:
                if (checkUserInfo()) createAccount();
                break;
        }
    }

    /**
     * Asks the server whether the entered number already has an account. Only a SUCCESS state with
     * is_existed false leads on to requestVerifyCode; otherwise the state text or an
     * already-registered toast is shown.
     */
    private void checkPhoneRegistered() {
        new PassportApi(this).checkUserLogin(new BaseApi.ApiCallback<CheckUserName>() {
            @Override
            protected void onSuccess(CheckUserName response) {
                super.onSuccess(response);
                if ("SUCCESS".equals(response.getState())) {
                    if (!response.isIs_existed()) {
                        // Posting on the input view runs the delayed code request on the UI thread
                        // 500 ms later.
                        mobileInput.postDelayed(() -> requestVerifyCode(), 500L);
                    } else {
                        ToastUtil.show(RegisterActivity.this, "该手机号已经被注册");
                    }
                } else {
                    ToastUtil.show(RegisterActivity.this, response.getState());
                }
            }
        }, mobileInput.getText().toString());
    }

    private void requestVerifyCode() {
        PassportApi passportApi = new PassportApi(this);
        passportApi.showToast("发送中");
        passportApi.requestMobileCheckToken(new BaseApi.ApiCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                boolean success = "SUCCESS".equals(response.getState());
                ToastUtil.show(RegisterActivity.this, success ? "发送成功" : response.getState());

                // The countdown starts only on a SUCCESS state, so after a failed request the
                // label stays enabled for another try.
                if (success) countDownTimer.start();
            }
        }, mobileInput.getText().toString());
    }

    private void doRegister() {
        PassportApi passportApi = new PassportApi(this);
        passportApi.showToast("注册中");
        passportApi.verifyPhone(new BaseApi.ApiCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                super.onSuccess(response);
                // This endpoint reports success as a numeric status of 1, not as the SUCCESS state
                // string that the other calls check.
                boolean success = response.getStatus() == 1;

                if (success) {
                    // Reports the sign-up to the TalkingData agent, with the phone number as both
                    // the account id and the name.
                    TCAgent.onRegister(mobileInput.getText().toString(), TDAccount.AccountType.REGISTERED, mobileInput.getText().toString());
                    // Swaps panels in place, so the number and code fields keep their text, and
                    // createAccount reads both again.
                    registerRootView.setVisibility(View.GONE);
                    userInfoRootView.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show(RegisterActivity.this, response.getMsg());
                }
            }
        }, mobileInput.getText().toString(), codeInput.getText().toString());
    }

    private void createAccount() {
        PassportApi passportApi = new PassportApi(this);
        passportApi.showToast("创建中");
        passportApi.register(new BaseApi.ApiCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                boolean success = "SUCCESS".equals(response.getState());
                ToastUtil.show(RegisterActivity.this, success ? "创建成功" : response.getState());

                if (success) {
                    // The number is saved under the account key before LoginActivity is started.
                    PreferenceManager.getDefaultSharedPreferences(RegisterActivity.this)
                                     .edit()
                                     .putString("account", mobileInput.getText().toString())
                                     .apply();
                    startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                    // Finishes this screen so that back navigation does not return to the
                    // completed sign-up.
                    supportFinishAfterTransition();
                }
            }
        }, mobileInput.getText().toString(), codeInput.getText().toString(), passwordInput.getText()
                                                                                         .toString(), nickNameInput.getText()
                                                                                                                   .toString());
    }

    /**
     * Checks in order that the nickname is present, the password is present and the password has
     * at least 6 characters. The first failure shows its toast and returns false, so a 5-character
     * password fails only the last test.
     */
    private boolean checkUserInfo() {
        if (TextUtils.isEmpty(nickNameInput.getText().toString())) {
            ToastUtil.show(this, "昵称不能为空");
            return false;
        } else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            ToastUtil.show(this, "密码不能为空");
            return false;
        } else if (passwordInput.getText().toString().length() < 6) {
            ToastUtil.show(this, "密码不能小于6位");
            return false;
        }

        return true;
    }

    /**
     * Checks that the number is non-empty and has at least 11 characters, then that the code is
     * non-empty, stopping at the first failure.
     */
    private boolean checkMobileInput() {
        if (TextUtils.isEmpty(mobileInput.getText().toString())) {
            ToastUtil.show(this, "手机号不能为空");
            return false;
        } else if (mobileInput.getText().toString().length() < 11) {
            ToastUtil.show(this, "手机号不正确");
            return false;
        } else if (TextUtils.isEmpty(codeInput.getText().toString())) {
            ToastUtil.show(this, "验证码不能为空");
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops later ticks from updating views after the activity is
        // destroyed.
        countDownTimer.cancel();
        LoginActivity.activities.remove(this);
    }
}
