/*
 * Runs the email branch of password recovery, in the same pattern as the phone screen. An address
 * is checked, a code is sent with PassportApi.sendActivationCode, and the address and code are
 * verified with verifyEmailToken. A successful send starts the 60-second countDownTimer that
 * disables the resend view. A successful verification finishes every other screen held in
 * LoginActivity.activities and opens ResetNewPasswordActivity. The "to mobile" view just finishes
 * this screen, returning to the one beneath it. The screen joins the shared list in trackActivity
 * and leaves it in onDestroy.
 */
package com.alnonia.alletro.newpentaq.view.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.newpentaq.api.PassportApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alletro.library.util.ToastUtil;

/**
 * 邮箱找回密码 界面
 */
public class ForgetPasswordByEmailActivity extends BaseActivity implements View.OnClickListener {
    private EditText emailEdit;
    private TextView sendCodeView;
    private EditText codeEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_by_email_layout;
    }

    @Override
    protected void trackActivity(Bundle savedInstanceState) {
        LoginActivity.activities.add(this);
    }

    @Override
    protected void initView() {
        emailEdit = (EditText) findView(R.id.forgetPasswordByEmailEdit);
        sendCodeView = (TextView) findView(R.id.forgetPasswordByEmailSendCode);
        codeEdit = (EditText) findView(R.id.forgetPasswordByEmailCode);

        setClickListeners(this, findView(R.id.forgetPasswordByEmailDoBtn), sendCodeView, findView(R.id.forgetPasswordByEmailToMobile));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetPasswordByEmailToMobile://手机找回密码
                supportFinishAfterTransition();
                break;
            case R.id.forgetPasswordByEmailSendCode://获取验证码
                if (isValidEmail()) {
                    sendEmailCode();
                } else {
                    ToastUtil.show(this, "邮箱不正确");
                }

                break;

            case R.id.forgetPasswordByEmailDoBtn: //下一步
                // A valid address with an empty code also lands here and shows the same
                // email-error toast.
                if (!isValidEmail() || TextUtils.isEmpty(codeEdit.getText().toString())) {
                    ToastUtil.show(this, "邮箱不正确");
                    return;
                }

                verifyEmailCode();
                break;
        }
    }

    private void sendEmailCode() {
        PassportApi api = new PassportApi(this);
        // The trailing 2 is passed unchanged to sendActivationCode. Unlike the verify request, no
        // pending toast is shown before sending.
        api.sendActivationCode(new BaseApi.ApiCallback<BaseResponse>(){
            @Override
            protected void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                ToastUtil.show(ForgetPasswordByEmailActivity.this, "SUCCESS".equals(response.getState()) ? "发送成功" : response.getState());
                if ("SUCCESS".equals(response.getState())){
                    countDownTimer.start();
                }
            }
        }, emailEdit.getText().toString(), 2);
    }

    private void verifyEmailCode() {
        PassportApi api = new PassportApi(this);
        api.showToast("验证中");
        api.verifyEmailToken(new BaseApi.ApiCallback<BaseResponse>(){
            @Override
            protected void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                if ("SUCCESS".equals(response.getState())){
                    // Null entries and LoginActivity are skipped; everything else is finished.
                    // That includes this screen, since it registered itself. The reset screen is
                    // then started from this same context.
                    for (AppCompatActivity activity : LoginActivity.activities) {
                        if (activity != null && !(activity instanceof LoginActivity)){
                            activity.finish();
                        }
                    }

                    Intent intent = new Intent(ForgetPasswordByEmailActivity.this, ResetNewPasswordActivity.class);
                    // The email address goes under the "mobile" extra key, the same key the phone
                    // flow uses. Both recovery paths therefore hand their account to
                    // ResetNewPasswordActivity under one key.
                    intent.putExtra("mobile", emailEdit.getText().toString());
                    intent.putExtra("code", codeEdit.getText().toString());
                    startActivity(intent);
                } else {
                    ToastUtil.show(ForgetPasswordByEmailActivity.this, response.getState());
                }
            }
        }, emailEdit.getText().toString(), codeEdit.getText().toString());
    }

    private boolean isValidEmail() {
        String emailString = emailEdit.getText().toString();
        // Checks only that the text is non-empty and contains both '@' and '.', in any order and
        // position.
        return !TextUtils.isEmpty(emailString) && emailString.contains("@") && emailString.contains(".");
    }

    /**
     * Declared after the methods, but still initialised at construction, before any click can call
     * start(). With 45300 ms remaining, it shows "45s后重发".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            sendCodeView.setTextColor(Color.parseColor("#666666"));
            sendCodeView.setEnabled(false);
            sendCodeView.setText(String.format("%ss后重发", l / 1000));
        }

        @Override
        public void onFinish() {
            sendCodeView.setTextColor(ContextCompat.getColor(ForgetPasswordByEmailActivity.this, R.color.orange_red));
            sendCodeView.setEnabled(true);
            sendCodeView.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the screen deregisters, so ticks stop updating the view of
        // a destroyed screen.
        countDownTimer.cancel();
        LoginActivity.activities.remove(this);
    }
}
