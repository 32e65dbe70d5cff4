/*
 * Runs a two-step password reset by phone: the user requests an SMS code and verifies it, then
 * enters a new password twice. Each step posts a form-encoded request through helper with its own
 * request code: 2341 for SMS, 2342 for verify and 2345 for reset. onRequestResult routes the JSON
 * reply to a parser, and the parser turns the reply into message 2335 or 2336 on that step's
 * Handler, which updates the UI. The phone and code fields are shared by the click listeners, so
 * the final step reuses the values captured at verification. After a code is sent, a Timer locks
 * the code button for a 60-second countdown.
 */
package com.alnonia.alletro.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.util.MessageUtil;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.UserInfo;
import com.alnonia.alletro.util.ActivityCallback;
import com.alnonia.alletro.util.ClipboardUtil;
import com.alnonia.alletro.util.DensityUtil;
import com.alnonia.alletro.util.ResourceLoader;
import com.alnonia.alletro.utils.Spanny;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityResetPassword extends BaseActivity implements ActivityCallback {

    private ActionBar actionBar;
    /**
     * Set only by the next-step button. The complete button reads it, so it is null until
     * verification has been attempted.
     */
    String code;
    /**
     * onDestroy cancels whichever Timer is current, so no tick runs after the activity is gone.
     */
    Timer timer = new Timer();
    /**
     * Seconds left in the lockout. Each tick reads and decrements it inside runOnUiThread.
     */
    int countdown = 60;
    /**
     * Created together with the dialog in showSmsDialog and started by smsHandler when the SMS
     * succeeds. Its end listener closes the dialog and starts the countdown.
     */
    AnimatorSet dismissAnimator;
    /**
     * Written by both the code button and the next-step button. The complete button reuses the
     * last value.
     */
    String phone;
    Dialog smsDialog;
    // 2335 reports success, 2336 reports failure
    private Handler resetHandler = new Handler() {
        // Finishing the activity on success ends the whole flow. On failure the user stays on the
        // password step and can try again.
        public void handleMessage(android.os.Message message) {
            switch (message.what) {
                case 2335:
                    MessageUtil.show((String) message.obj);
                    finish();
                    break;

                case 2336:
                    MessageUtil.show((String) message.obj);
                    break;
            }
        }
    };
    @InjectView(R.id.b_reset_password_nextToPassword)
    Button bResetPasswordNextToPassword;
    @InjectView(R.id.b_reset_password_complete)
    Button bResetPasswordComplete;
    @InjectView(R.id.et_reset_password_confirm)
    EditText etResetPasswordConfirm;
    @InjectView(R.id.et_reset_password_phoneCode)
    EditText etResetPasswordPhoneCode;
    @InjectView(R.id.et_reset_password_phone)
    EditText etResetPasswordPhone;
    @InjectView(R.id.et_reset_password_password)
    EditText etResetPasswordPassword;
    @InjectView(R.id.rl_reset_password_password)
    RelativeLayout rlResetPasswordPassword;
    @InjectView(R.id.rl_reset_password_phone)
    RelativeLayout rlResetPasswordPhone;
    @InjectView(R.id.tv_reset_password_getSMSCode)
    TextView tvResetPasswordGetSMSCode;
    @InjectView(R.id.tv_reset_password_web)
    TextView tvResetPasswordWeb;
    private UserInfo userInfo;
    /**
     * On success, enables the next-step button and starts dismissAnimator, which leads to the
     * countdown. On failure, closes the dialog at once without a countdown, so the code button
     * stays usable.
     */
    private Handler smsHandler = new Handler() {
        public void handleMessage(android.os.Message message) {
            switch (message.what) {
                case 2335:
                    MessageUtil.show((String) message.obj);
                    bResetPasswordNextToPassword.setEnabled(true);
                    dismissAnimator.start();
                    break;

                case 2336:
                    MessageUtil.show((String) message.obj);
                    smsDialog.dismiss();
                    break;
            }
        }
    };
    /**
     * Only a successful verification moves the screen to the password step.
     */
    private Handler verifyHandler = new Handler() {
        public void handleMessage(android.os.Message message) {
            switch (message.what) {
                case 2335:
                    MessageUtil.show((String) message.obj);
                    showPasswordStep();
                    break;

                case 2336:
                    MessageUtil.show((String) message.obj);
                    break;
            }
        }
    };

    private void sendSmsCode(String s) {
        // For phone 13800000000 the body ends "&phone=13800000000&type=2". The response arrives in
        // onRequestResult under request code 2341.
        s = (new StringBuilder()).append("time=-1&token=API_TOKEN_PLACEHOLDER&phone=").append(encode(s)).append("&type=2").toString();
        helper.sendRequest("http://tool.service.example/api/SmsSend", 2341, s);
    }


    final void verifyPhone(String phone, String code) {
        // Replies arrive under request code 2342. Both values are URL-encoded, so a code
        // containing & or = cannot split the form fields.
        helper.sendRequest("http://tool.service.example/api/VerifyPhone", 2342, (new StringBuilder()).append("time=-1&token=API_TOKEN_PLACEHOLDER&phone=").append(encode(phone)).append("&code=").append(encode(code)).append("&type=2").toString());
    }

    private static String encode(String s) {
        try {
            // UTF-8 is a charset every Java platform must support, so the catch that returns the
            // raw text is not expected to run.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    final void resetPassword(String account, String code, String newPassword, String confirmPassword) {
        // Sends both passwords as newpass and chkpass. Whether they match is not checked here,
        // only by whatever answers the request.
        helper.sendRequest("http://tool.service.example/api/ResetPass", 2345, (new StringBuilder()).append("time=-1&token=API_TOKEN_PLACEHOLDER&account=").append(encode(account)).append("&code=").append(encode(code)).append("&newpass=").append(encode(newPassword)).append("&chkpass=").append(encode(confirmPassword)).toString());
    }


    // state 0 or an unparsable reply counts as failure (2336), any other state as success (2335)
    private void handleSmsResponse(String resultJson) {
        Message message = smsHandler.obtainMessage();
        try {
            JSONObject object = new JSONObject(resultJson);
            if (object.getInt("state") == 0) {
                message.obj = object.getString("msg");
                message.what = 2336;
                smsHandler.sendMessage(message);
            } else {
                // getString throws when the msg key is missing, so such a reply goes to the catch
                // branch below.
                message.obj = object.getString("msg");
                message.what = 2335;
                smsHandler.sendMessage(message);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            // In this branch obj is never set, so the failure message carries no text.
            message.what = 2336;
            smsHandler.sendMessage(message);
        }
    }


    private void handleVerifyResponse(String resultJson) {
        // Follows the same state rule as the SMS parser. A state of 0 or an unparsable reply
        // becomes failure.
        Message message = verifyHandler.obtainMessage();
        try {
            JSONObject object = new JSONObject(resultJson);
            if (object.getInt("state") == 0) {
                message.obj = object.getString("msg");
                message.what = 2336;
                verifyHandler.sendMessage(message);
            } else {
                message.obj = object.getString("msg");
                message.what = 2335;
                verifyHandler.sendMessage(message);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            message.what = 2336;
            verifyHandler.sendMessage(message);
        }
    }

    final void startCountdown() {
        // a scheduled timer or task cannot be scheduled again, so each countdown uses fresh ones
        timer.cancel();
        // The count must be reset before scheduling, because the previous run left it at 0.
        countdown = 60;
        timer = new Timer();
        countdownTask = newCountdownTask();
        // The first tick comes after 1 s and the rest follow every second. Tick 1 shows 60 and
        // stores 59; tick 60 shows 1, stores 0, stops the timer and re-enables the button, so the
        // lockout lasts about 60 s.
        timer.schedule(countdownTask, 1000L, 1000L);
    }

    /**
     * This first task is never scheduled. startCountdown replaces it before it schedules anything.
     */
    TimerTask countdownTask = newCountdownTask();

    private TimerTask newCountdownTask() {
        return new TimerTask() {

            public void run() {
                // Timer tasks run on the timer's own thread, but views and the shared countdown
                // must be touched on the UI thread.
                runOnUiThread(new Runnable() {

                    public void run() {
                        tvResetPasswordGetSMSCode.setEnabled(false);
                        tvResetPasswordGetSMSCode.setText((new StringBuilder()).append(countdown).append("秒后获取").toString());
                        countdown = -1 + countdown;
                        // The timer is cancelled here, inside its own tick, so no later tick runs
                        // after the button is restored.
                        if (countdown <= 0) {
                            timer.cancel();
                            tvResetPasswordGetSMSCode.setEnabled(true);
                            tvResetPasswordGetSMSCode.setText("收验证码");
                        }
                    }
                });
            }
        };
    }


    private void handleResetResponse(String resultJson) {
        // Follows the same state rule as the SMS parser, and here success closes the activity.
        Message message = resetHandler.obtainMessage();
        try {
            JSONObject object = new JSONObject(resultJson);
            if (object.getInt("state") == 0) {
                message.obj = object.getString("msg");
                message.what = 2336;
                resetHandler.sendMessage(message);
            } else {
                message.obj = object.getString("msg");
                message.what = 2335;
                resetHandler.sendMessage(message);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            message.what = 2336;
            resetHandler.sendMessage(message);
        }
    }

    /**
     * Called right after sendSmsCode in the same click. The reply is handled later, as a message
     * on the UI thread, so smsDialog and dismissAnimator already exist when smsHandler uses them.
     */
    final void showSmsDialog() {
        smsDialog = new Dialog(this, R.style.Dialog);
        smsDialog.setContentView(R.layout.dialog_register_get_sms_code);
        smsDialog.show();
        dismissAnimator = new AnimatorSet();
        dismissAnimator.addListener(new AnimatorListenerAdapter() {

            public void onAnimationEnd(Animator animator) {
                smsDialog.dismiss();
                startCountdown();
            }

        });
        // The set has no child animators. It serves only to run its end listener after start.
        dismissAnimator.setDuration(1000L);
    }

    final void showPasswordStep() {
        AnimatorSet animatorset = new AnimatorSet();
        // The phone panel slides left by one screen width and fades out. At the same time the
        // password panel slides in from one screen width to the right and fades in. With a width
        // of 1080 px, the phone panel goes from 1 to −1080 and the password panel from 1080 to 1.
        animatorset.playTogether(new Animator[]{ObjectAnimator.ofFloat(rlResetPasswordPhone, "translationX", new float[]{1.0F, -DensityUtil.screenWidth}), ObjectAnimator.ofFloat(rlResetPasswordPassword, "translationX", new float[]{DensityUtil.screenWidth, 1.0F}), ObjectAnimator.ofFloat(rlResetPasswordPhone, "alpha", new float[]{1.0F, 0.0F}), ObjectAnimator.ofFloat(rlResetPasswordPassword, "alpha", new float[]{0.0F, 1.0F})});
        animatorset.addListener(new AnimatorListenerAdapter() {

            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // The phone panel is hidden only at the end, after it has left the screen.
                rlResetPasswordPhone.setVisibility(View.GONE);
            }

            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // The password panel is made visible at the start so that it shows while it slides
                // in.
                rlResetPasswordPassword.setVisibility(View.VISIBLE);
            }

        });
        animatorset.setDuration(500L).start();
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, String resultJson) {
        // A RESULT_OK reply is routed by request code to its parser. Any other result is reported
        // to the user only for the SMS request; failed verify and reset requests give no message.
        switch (resultCode) {

            case ResourceLoader.RESULT_OK:
                if (requestCode == 2341)
                    handleSmsResponse(resultJson);
                else if (requestCode == 2342)
                    handleVerifyResponse(resultJson);
                else if (requestCode == 2345)
                    handleResetResponse(resultJson);
                break;

            default:
                if (requestCode == 2341)
                    smsHandler.obtainMessage(2336, "获取验证码失败.").sendToTarget();
                break;
        }
    }


    @Override
    public void checkLogin() {

    }

    @Override
    public void initData() {
        // Registering as the callback is what routes replies to onRequestStart and
        // onRequestResult.
        helper.setCallback(this);
        userInfo = new UserInfo();
    }

    @Override
    public void initViews() {
        // Must come before the listeners are attached, because they are set on the injected
        // fields.
        ButterKnife.inject(this);
        actionBar = getActionBar();
        actionBar.setIcon(null);
        actionBar.setCustomView(R.layout.layout_custom_actionbar);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ((TextView) actionBar.getCustomView().findViewById(R.id.tv_custom_actionbar_title)).setText("重置密码");
        tvResetPasswordGetSMSCode.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                phone = etResetPasswordPhone.getText().toString();
                // An empty phone number gets its own prompt. Any other number is checked with
                // ClipboardUtil.isPhoneNumber before a code is sent and the dialog opens.
                if (phone.equals(""))
                    MessageUtil.show("请输入手机号.");
                else if (ClipboardUtil.isPhoneNumber(phone)) {
                    sendSmsCode(phone);
                    showSmsDialog();
                } else {
                    MessageUtil.show("请检查手机号或联系ExampleCo工作人员.");
                }
            }

        });
        bResetPasswordNextToPassword.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                phone = etResetPasswordPhone.getText().toString();
                code = etResetPasswordPhoneCode.getText().toString();
                // An invalid phone number and an empty code both show the same prompt.
                if (!ClipboardUtil.isPhoneNumber(phone) || code.equals(""))
                    MessageUtil.show("请输入验证码.");
                else
                    verifyPhone(phone, code);
            }

        });
        bResetPasswordComplete.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                String password = etResetPasswordPassword.getText().toString();
                String confirm = etResetPasswordConfirm.getText().toString();
                // Resets only when the stored phone is valid, the code is non-empty and both
                // passwords are non-empty. If a password is empty a prompt appears; in any other
                // failing case nothing is shown.
                if (ClipboardUtil.isPhoneNumber(phone) && !code.equals("") && !password.equals("") && !confirm.equals(""))
                    resetPassword(phone, code, password, confirm);
                else if (password.equals("") || confirm.equals(""))
                    MessageUtil.show("必须输入密码且保证两次密码一致.");
            }

        });
        // Builds the message with a clickable link. LinkMovementMethod below is what makes the
        // URLSpan react to taps.
        Spanny webText = (new Spanny("如果你的账号没有绑定手机号，请至")).append("www.service.example", new URLSpan( "http://www.service.example")).append("网站重置密码");
        tvResetPasswordWeb.setText(webText);
        tvResetPasswordWeb.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_loose_password);
        slideIn();
    }

    @Override
    protected void onDestroy() {
        // Stops any running countdown so that no task keeps updating this activity's views after
        // it is destroyed.
        timer.cancel();
        super.onDestroy();
    }



}
