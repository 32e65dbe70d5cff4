/*
 * Binds an email address: the user enters it, requests a code, then submits the address and the
 * code. Both requests go through PassportApi, and their callbacks treat only a "SUCCESS" state as
 * success. A successful code request starts a 60-second countdown that disables the send button. A
 * successful bind stores the address on the cached user and sends autoRefreshEvent, which the
 * account screen listens for, then closes this activity.
 */
package com.alnonia.alletro.newpentaq.view.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.newpentaq.api.PassportApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi.ApiCallback;
import com.alnonia.alletro.viewmodel.membercenter.MemberCenterViewModel2;
import com.alletro.library.util.ToastUtil;

public class BindEmailActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_email_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private EditText emailInput;
    private EditText codeInput;
    private TextView sendCodeButton;

    @Override
    protected void initView() {
        emailInput = (EditText) findView(R.id.BindEmailAddress);
        sendCodeButton = (TextView) findView(R.id.BindEmailSendCode);
        codeInput = (EditText) findView(R.id.BindEmailCode);
        setClickListeners(this, findView(R.id.BindEmailDoBtn),
                sendCodeButton);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BindEmailDoBtn:
                // Submitting needs both an address that passes the check and a non-empty code; if
                // either fails, the same email message is shown.
                if (isEmailValid() && !TextUtils.isEmpty(codeInput.getText().toString())) {
                    bindEmail();
                } else {
                    ToastUtil.show(this, "邮箱不正确");
                }
                break;
            case R.id.BindEmailSendCode:
                if(isEmailValid()){
                    sendVerificationCode();
                }else {
                    ToastUtil.show(this, "邮箱不正确");
                }
                break;
        }
    }

    private void bindEmail(){
        PassportApi passportApi = new PassportApi(this);
        passportApi.showToast("绑定中");
        passportApi.bindEmail(
                new ApiCallback<BaseResponse>(){

                    @Override
                    protected void onSuccess(BaseResponse data) {
                        super.onSuccess(data);
                        // On any other state the raw state string is shown as the message and the
                        // screen stays open.
                        ToastUtil.show(BindEmailActivity.this, "SUCCESS".equals(data.getState()) ? "绑定成功" : data.getState());
                        if("SUCCESS".equals(data.getState())){

                            User user = AccountManager.getInstance().getUser();
                            // The cached user gets the address exactly as typed and is saved
                            // before the event is sent, so listeners read the new value.
                            user.setMask_email(emailInput.getText().toString());
                            AccountManager.getInstance().saveUser(user);
                            //发送广播
                            com.mvvm.binding.messenger.Messenger.getDefault().send(MemberCenterViewModel2.autoRefreshEvent);

                            supportFinishAfterTransition();
                        }
                    }
                },
                emailInput.getText().toString(),
                codeInput.getText().toString()
        );
    }

    private void sendVerificationCode(){
        PassportApi passportApi = new PassportApi(this);
        passportApi.sendActivationCode(new ApiCallback<BaseResponse>(){

            @Override
            protected void onSuccess(BaseResponse data) {
                super.onSuccess(data);
                ToastUtil.show(BindEmailActivity.this, "SUCCESS".equals(data.getState()) ? "发送成功" : data.getState());
                if("SUCCESS".equals(data.getState())){
                    // Only a confirmed send starts the countdown, so after a failed request the
                    // button stays usable.
                    countDownTimer.start();
                }
            }
        }, emailInput.getText().toString(), 1);
    }

    private boolean isEmailValid(){
        String email = emailInput.getText().toString();
        return !TextUtils.isEmpty(email) && email.contains("@") && email.contains(".");
    }

    /**
     * Runs for 60 seconds in one-second steps. Each tick greys out and disables the button and
     * shows the remaining whole seconds, cut down by integer division, so 45600 ms left shows
     * "45s后重发". onFinish restores the orange-red colour, enables the button and resets its text.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setTextColor(Color.parseColor("#666666"));
            sendCodeButton.setEnabled(false);
            sendCodeButton.setText(String.format("%ss后重发", (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            sendCodeButton.setTextColor(ContextCompat.getColor(BindEmailActivity.this,
                    R.color.orange_red));
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps pending ticks from updating the views of a destroyed activity.
        countDownTimer.cancel();
    }
}
