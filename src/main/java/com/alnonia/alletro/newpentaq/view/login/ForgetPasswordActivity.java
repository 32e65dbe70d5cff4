/*
 * Runs the phone-number branch of password recovery. The user enters a mobile number, requests an
 * SMS code, then submits the number and code for verification. onClick routes the three clickable
 * views to sendCode, verifyCode or the email-recovery screen. Each request goes through a new
 * PassportApi, and its callback checks for a "SUCCESS" state before acting. A sent code starts the
 * 60-second countDownTimer that locks the resend view, and a verified code opens
 * ResetNewPasswordActivity with both values. The activity adds itself to LoginActivity.activities
 * when created, and on destroy it leaves the list and stops the timer.
 */
package com.alnonia.alletro.newpentaq.view.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.newpentaq.api.PassportApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alletro.library.util.ToastUtil;

/**
 * 忘记密码 界面
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText mobileEdit;
    private EditText codeEdit;
    private TextView sendCodeView;
    private Button doNextButton;

    /**
     * Counts 60 seconds in 1-second ticks while the resend view is greyed and disabled. onFinish
     * restores the orange-red, clickable "get code" label. It is started only after a successful
     * send.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            sendCodeView.setTextColor(Color.parseColor("#666666"));
            sendCodeView.setEnabled(false);
            // The remaining milliseconds are integer-divided, so 45300 ms shows as "45s后重发".
            sendCodeView.setText(String.format("%ss后重发", l / 1000));
        }

        @Override
        public void onFinish() {
            sendCodeView.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.orange_red));
            sendCodeView.setEnabled(true);
            sendCodeView.setText("获取验证码");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_layout;
    }

    @Override
    protected void trackActivity(Bundle savedInstanceState) {
        // Being in the shared list lets the email-recovery screen finish this one after a
        // successful email verification. onDestroy removes it again.
        LoginActivity.activities.add(this);
    }

    @Override
    protected void initView() {
        mobileEdit = (EditText) findView(R.id.forgetPasswordMobile);
        codeEdit = (EditText) findView(R.id.forgetPasswordCode);
        sendCodeView = (TextView) findView(R.id.forgetPasswordSendCode);
        doNextButton = (Button) findView(R.id.forgetPasswordDoNext);

        setClickListeners(this, findView(R.id.forgetPasswordByEmail), sendCodeView, doNextButton);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetPasswordSendCode: //获取短信验证码
                // Sending needs exactly 11 characters. An empty field or a 12-character entry is
                // rejected here with the same toast.
                if (!TextUtils.isEmpty(mobileEdit.getText().toString()) && mobileEdit.getText().toString().length() == 11) {
                    sendCode();
                } else {
                    ToastUtil.show(this, "手机号不正确");
                }
                break;
            case R.id.forgetPasswordDoNext: //手机验证码下一步
                // validateMobile rejects only empty input or input shorter than 11 characters. A
                // 12-character number passes this step, even though it could not have been used to
                // send a code.
                if (!validateMobile())
                    return;
                verifyCode();
                break;

            case R.id.forgetPasswordByEmail: //邮箱找回密码
                startActivity(new Intent(this, ForgetPasswordByEmailActivity.class));

                break;
        }
    }

    private void sendCode() {
        PassportApi api = new PassportApi(this);
        api.showToast("请求中");
        api.sendMobileCheckToken(new BaseApi.ApiCallback<BaseResponse>(){
            @Override
            protected void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                // Any state other than "SUCCESS" is shown as the raw toast text. The timer then
                // stays idle, so the user can retry at once.
                boolean flag = "SUCCESS".equals(response.getState());
                ToastUtil.show(ForgetPasswordActivity.this, flag ? "验证码发送成功，请注意查收" : response.getState());
                if (flag){
                    countDownTimer.start();
                }
            }
        }, mobileEdit.getText().toString());
    }

    private boolean validateMobile() {
        if (TextUtils.isEmpty(mobileEdit.getText().toString())) {
            ToastUtil.show(this, "手机号不能为空");
            return false;
        } else if (mobileEdit.getText().toString().length() < 11) {
            ToastUtil.show(this, "手机号不正确");
            return false;
        }
        return true;
    }

    private void verifyCode() {
        PassportApi api = new PassportApi(this);
        api.showToast("验证中");
        api.verifyMobileCheckToken(new BaseApi.ApiCallback<BaseResponse>(){
            @Override
            protected void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                if ("SUCCESS".equals(response.getState())){
                    Intent intent = new Intent(ForgetPasswordActivity.this, ResetNewPasswordActivity.class);
                    // Number and code are read again when the response arrives. Any edits made
                    // while the request was in flight are what ResetNewPasswordActivity receives
                    // under the "mobile" and "code" extras.
                    intent.putExtra("mobile", mobileEdit.getText().toString());
                    intent.putExtra("code", codeEdit.getText().toString());
                    startActivity(intent);
                } else {
                    ToastUtil.show(ForgetPasswordActivity.this, response.getState());
                }
            }
        }, mobileEdit.getText().toString(), codeEdit.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginActivity.activities.remove(this);
        // Cancelling keeps pending ticks from touching sendCodeView after the activity is gone.
        countDownTimer.cancel();
    }
}
