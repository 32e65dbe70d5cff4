/*
 * Walks a user through resetting a password in three server round trips: request an SMS code for a
 * phone number, verify that code, then send the new password twice. Clicks on the views validate
 * input and enqueue a Retrofit call through EventCallBack, and each reply comes back to the
 * @Subscribe method whose parameter matches its response type, run on the main thread. The phone
 * and code fields carry values from the earlier steps into the final request. A
 * one-second-per-tick countdown keeps the get-code text disabled for 60 seconds after each code is
 * sent.
 */
package com.alnonia.alletro.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.user.UserClient;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.model.response.user.CheckRisterPhoneCode;
import com.alnonia.alletro.model.response.user.RegisterPhoneCode;
import com.alnonia.alletro.model.response.user.ResetPassword;
import com.alnonia.alletro.utils.Spanny;
import com.alnonia.alletro.ui.StringUtils;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@EActivity(R.layout.activity_loose_password)
public class LoosePasswordActivity extends BaseActivity {

  /**
   * Set by the get-code and next clicks and read again by the complete click, so the reset request
   * uses the values captured when next was last pressed, not the current text.
   */
  private String phone;
  private String code;

  private UserClient userClient = ApiManager.getClient(UserClient.class);

  /**
   * Created anew on each get-code click; getCode later starts animatorGetSMS, and that animator's
   * end listener dismisses this dialog.
   */
  private Dialog dialogGetSmsCode;
  private AnimatorSet animatorGetSMS;

  @ViewById(R.id.et_reset_password_phone) EditText etResetPasswordPhone;
  @ViewById(R.id.rl_reset_password_phone) RelativeLayout rlResetPasswordPhone;
  @ViewById(R.id.et_reset_password_phoneCode) EditText etResetPasswordPhoneCode;
  @ViewById(R.id.b_reset_password_nextToPassword) Button bResetPasswordNextToPassword;
  @ViewById(R.id.et_reset_password_password) EditText etResetPasswordPassword;
  @ViewById(R.id.et_reset_password_confirm) EditText etResetPasswordConfirm;
  @ViewById(R.id.b_reset_password_complete) Button bResetPasswordComplete;
  @ViewById(R.id.rl_reset_password_password) RelativeLayout rlResetPasswordPassword;
  @ViewById(R.id.tv_reset_password_web) TextView tvResetPasswordWeb;
  @ViewById(R.id.tv_reset_password_getSMSCode) TextView tvResetPasswordGetSMSCode;

  @Override public String tag() {
    return "LoosePasswordActivity";
  }

  @Override public void afterViews() {
    super.afterViews();
    mToolbar.setBackgroundColor(Color.BLACK);
    mToolbar.setTitle("重置密码");
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    mToolbar.setNavigationIcon(R.mipmap.iv_article_back);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    tvResetPasswordGetSMSCode.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        phone = etResetPasswordPhone.getText().toString();

        // An empty field gets its own prompt, and a non-empty number that fails
        // StringUtils.isMobile gets a different one; only a passing number sends a request.
        if (phone.equals("")) {
          Toast.makeText(LoosePasswordActivity.this, "请输入手机号.", Toast.LENGTH_SHORT).show();
        } else {
          if (StringUtils.isMobile(phone)) {
            getSMSCode(phone);
            // Runs right after the request is queued, in the same click, so animatorGetSMS exists
            // before getCode can use it.
            initAnimationGetSMS();
          } else {
            Toast.makeText(LoosePasswordActivity.this, "请检查手机号或联系PentaQ工作人员.",
                Toast.LENGTH_SHORT).show();
          }
        }
      }
    });

    bResetPasswordNextToPassword.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        phone = etResetPasswordPhone.getText().toString();
        code = etResetPasswordPhoneCode.getText().toString();
        // Both values are re-read here, so a number edited after the code was sent is the one that
        // gets checked.
        if (StringUtils.isMobile(phone) && !code.equals("")) {
          checkSMSCode(phone, code);
        } else {
          Toast.makeText(LoosePasswordActivity.this, "请输入验证码.", Toast.LENGTH_SHORT).show();
        }
      }
    });

    bResetPasswordComplete.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String rpassword = etResetPasswordPassword.getText().toString();
        String ccpassword = etResetPasswordConfirm.getText().toString();
        // Passwords are only checked for being non-empty, and the two entries are not compared
        // here; both are sent. If the stored phone or code fail while both passwords are filled,
        // no prompt is shown.
        if (StringUtils.isMobile(phone) && !code.equals("") && !rpassword.equals("")
            && !ccpassword.equals("")) {
          resetPassword(phone, code, rpassword, ccpassword);
        } else {
          if (rpassword.equals("") || ccpassword.equals("")) {
            Toast.makeText(LoosePasswordActivity.this, "必须输入密码且保证两次密码一致.", Toast.LENGTH_SHORT)
                .show();
          }
        }
      }
    });

    // The middle part carries a URLSpan, and the LinkMovementMethod set below is what lets a tap
    // on it open the link.
    Spanny spanny =
        new Spanny("如果你的账号没有绑定手机号，请至").append("www.resetportal.example", new URLSpan("http://www.resetportal.example"))
            .append("网站重置密码");
    tvResetPasswordWeb.setText(spanny);
    tvResetPasswordWeb.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Seconds left in the get-code countdown; set back to 60 each time the dialog animator ends.
   */
  private int time = 60;

  /**
   * The AnimatorSet has no child animations, so it acts as a one-second timer: once getCode starts
   * it, onAnimationEnd closes the dialog and starts the countdown with the get-code text disabled.
   */
  private void initAnimationGetSMS() {
    dialogGetSmsCode = new Dialog(this, R.style.Dialog);
    dialogGetSmsCode.setContentView(R.layout.dialog_register_get_sms_code);
    dialogGetSmsCode.show();

    animatorGetSMS = new AnimatorSet();
    animatorGetSMS.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        dialogGetSmsCode.dismiss();
        time = 60;
        tvResetPasswordGetSMSCode.setEnabled(false);
        tvResetPasswordGetSMSCode.setText(time + "秒后获取");
        counter();
      }
    });
    animatorGetSMS.setDuration(1000);
  }

  public void getSMSCode(final String phone) {
    Call<RegisterPhoneCode> registerPhoneCode = userClient.getRegisterPhoneCode(phone, "2");
    // The reply is handled by getCode, the subscriber whose parameter is RegisterPhoneCode.
    registerPhoneCode.enqueue(new EventCallBack<>(new EventBus(), this, true));
  }

  /**
   * Runs when the code request replies; enables the next button and starts the one-second
   * animator, which initAnimationGetSMS must already have built.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void getCode(
      RegisterPhoneCode registerPhoneCode) {
    Toast.makeText(this, registerPhoneCode.getMessage(), Toast.LENGTH_SHORT).show();
    bResetPasswordNextToPassword.setEnabled(true);
    animatorGetSMS.start();
  }

  /**
   * AndroidAnnotations runs this on the UI thread one second after each call, and each run
   * schedules the next, so from 60 the text reads 60, then 59 a second later, down to 1; on the
   * 60th tick time reaches 0 and the text is re-enabled.
   */
  @UiThread(delay = 1000) void counter() {
    time--;
    if (time <= 0) {
      tvResetPasswordGetSMSCode.setEnabled(true);
      tvResetPasswordGetSMSCode.setText("重新获取");
    } else {
      tvResetPasswordGetSMSCode.setText(time + "秒后获取");
      counter();
    }
  }

  private void checkSMSCode(String phone, String code) {
    Call<CheckRisterPhoneCode> checkRegisterPhoneCode =
        userClient.checkRegisterPhoneCode(code, phone, "2");
    checkRegisterPhoneCode.enqueue(new EventCallBack<>(new EventBus(), this, true));
  }

  /**
   * A reply to checkSMSCode only shows its message and slides to the password panel; the reply's
   * content is not inspected here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void checkRegisterPhoneCode(
      CheckRisterPhoneCode checkRisterPhoneCode) {
    Toast.makeText(this, checkRisterPhoneCode.getMessage(), Toast.LENGTH_SHORT).show();
    animationToPassword();
  }

  private void resetPassword(String account, String code, String newpass, String chkpass) {
    Call<ResetPassword> resetPasswordCall =
        userClient.resetPassword(account, code, newpass, chkpass);
    resetPasswordCall.enqueue(new EventCallBack<>(new EventBus(), this, true));
  }

  /**
   * After the reset reply its message is shown and the screen closes.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void resetPassword(
      ResetPassword resetPassword) {
    Toast.makeText(this, resetPassword.getMessage(), Toast.LENGTH_SHORT).show();
    finish();
  }

  /**
   * Slides the phone panel out to the left and the password panel in from the right while
   * cross-fading them; with a 1080-pixel screen the phone panel moves from 1 to -1080 and the
   * password panel from 1080 to 1 over 500 ms.
   */
  private void animationToPassword() {
    AnimatorSet animationToPassword = new AnimatorSet();
    animationToPassword.playTogether(
        ObjectAnimator.ofFloat(rlResetPasswordPhone, "translationX", 1, -PtrLocalDisplay.SCREEN_WIDTH_PIXELS),
        ObjectAnimator.ofFloat(rlResetPasswordPassword, "translationX", PtrLocalDisplay.SCREEN_WIDTH_PIXELS, 1),
        ObjectAnimator.ofFloat(rlResetPasswordPhone, "alpha", 1, 0),
        ObjectAnimator.ofFloat(rlResetPasswordPassword, "alpha", 0, 1));
    animationToPassword.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Made visible at the start so it is seen while sliding in.
        rlResetPasswordPassword.setVisibility(View.VISIBLE);
      }

      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Set GONE at the end so the off-screen phone panel no longer takes layout space or
        // touches.
        rlResetPasswordPhone.setVisibility(View.GONE);
      }
    });
    animationToPassword.setDuration(500).start();
  }

  /**
   * No request runs on refresh; it only calls showState(0).
   */
  @Override public void refresh() {
    super.refresh();
    showState(0);
  }
}
