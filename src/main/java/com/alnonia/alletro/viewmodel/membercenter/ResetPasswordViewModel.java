/*
 * Drives password recovery in two modes chosen by useEmailReset. In the phone flow, the user
 * requests an SMS code, has it checked, then submits a new password with that code; in the email
 * flow, only a reset token is requested for the address. Text-change commands store each input and
 * recompute its valid flag for the bindings. Each request goes through a DialogSubscriber, whose
 * typed results arrive at the @Subscribe handlers on the main thread. A SimpleResponse starts a
 * 59-second resend countdown, a valid CheckVerificationCode sends NEXT_RESET_PASSWORD_ACTION, and
 * a ResetPassword result updates the stored login and finishes the activity.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.text.style.URLSpan;
import android.widget.Toast;

import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.model.response.membercenter.CheckVerificationCode;
import com.alnonia.alletro.model.response.membercenter.ResetPassword;
import com.alnonia.alletro.model.response.membercenter.SimpleResponse;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.account.AccountApi;
import com.alnonia.alletro.ui.Md5Util;
import com.alnonia.alletro.ui.SpannableBuilder;
import com.alnonia.alletro.ui.StringUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ResetPasswordViewModel extends BaseViewModel {

    /**
     * These three Messenger messages let listeners follow the mode switches and the move to the
     * new-password step. Each has the application token suffix appended.
     */
    public static final String EMAIL_RESET_ACTION = "change_2_email_reset" + AlleTroApplication.TOKEN_SUFFIX;
    public static final String PHONE_RESET_ACTION = "change_2_phone_reset" + AlleTroApplication.TOKEN_SUFFIX;
    public static final String NEXT_RESET_PASSWORD_ACTION = "next_2_reset_password" + AlleTroApplication
            .TOKEN_SUFFIX;
    /*成员变量*/
    private Preference<String> usernamePreference;
    /**
     * Login credentials kept in default shared preferences. After a reset, the username key
     * receives the phone number or email used, and the password key is deleted.
     */
    private Preference<String> passwordPreference;
    /**
     * Seconds left to show on the resend button. It counts down on each tick and is reset to 59
     * when the countdown completes.
     */
    private int countdownSeconds = 59;
    private Subscription countdownSubscription;

    private void initialize() {
    }

    public ResetPasswordViewModel(Context context, Activity activity, FragmentManager fragmentManager) {
        super(context, activity, fragmentManager);
        Messenger.getDefault().send(loadDataFinishEvent);
        RxSharedPreferences rxPreferences = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(activity));
        usernamePreference = rxPreferences.getString("login_username");
        passwordPreference = rxPreferences.getString("login_password");
        initialize();
    }

    /**
     * Points users without a bound phone to the website through a clickable URLSpan in the
     * message.
     */
    public final ObservableField<SpannableBuilder> hintMessage = new ObservableField<>(new
            SpannableBuilder("如果你的账号没有绑定手机号，请至").appendSpan("www" +
            ".sample-team.example", new URLSpan("http://www.sample-team.example")).append("网站重置密码"));

    /*输入*/
    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> verificationCode = new ObservableField<>();
    public final ObservableField<String> email = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableField<String> confirmPassword = new ObservableField<>();

    public final ObservableField<String> verificationCodeButtonText = new ObservableField<>("收验证码");

    /*验证*/
    public final ObservableBoolean phoneValid = new ObservableBoolean();
    public final ObservableBoolean verificationCodeValid = new ObservableBoolean();
    public final ObservableBoolean emailValid = new ObservableBoolean();
    public final ObservableBoolean passwordValid = new ObservableBoolean();
    public final ObservableBoolean confirmPasswordValid = new ObservableBoolean();

    /**
     * false selects the phone flow and true the email flow; resetPassword and
     * resetCompleteResponse both branch on it.
     */
    public final ObservableBoolean useEmailReset = new ObservableBoolean();

    /**
     * Cleared while the resend countdown runs and set again when it completes.
     */
    public final ObservableBoolean verificationCodeEnabled = new ObservableBoolean(true);

    public final ObservableBoolean passwordVisible = new ObservableBoolean();
    public final ObservableBoolean confirmPasswordVisible = new ObservableBoolean();

    /*命令*/
    public final Command switchToPhoneCommand = new Command<>(() -> {
        // Sends PHONE_RESET_ACTION before flipping the mode flag.
        Messenger.getDefault().send(PHONE_RESET_ACTION);
        useEmailReset.set(false);
    });

    public final Command sendVerificationCodeCommand = new Command<>(this::sendVerificationCode);

    public final Command resetByEmailCommand = new Command<>(this::resetByEmail);

    public final Command switchToEmailCommand = new Command<>(() -> {
        Messenger.getDefault().send(EMAIL_RESET_ACTION);
        useEmailReset.set(true);
    });

    public final Command resetPasswordCommand = new Command<>(this::resetPassword);

    public final Command togglePasswordVisibleCommand
            = new Command<>(() -> passwordVisible.set(!passwordVisible.get()));

    public final Command toggleConfirmPasswordVisibleCommand
            = new Command<>(() -> confirmPasswordVisible.set(!confirmPasswordVisible.get()));

    /**
     * Each change command stores the raw text and recomputes only its own valid flag, so the
     * bindings can enable or disable controls per field.
     */
    public final Command<String> phoneChangedCommand = new Command<>(value -> {
        phone.set(value);
        phoneValid.set(StringUtils.isMobile(value));
    });

    public final Command<String> verificationCodeChangedCommand = new Command<>(value -> {
        verificationCode.set(value);
        // StringUtils.hasMinLength with 6 is the check used for both the code and the passwords.
        verificationCodeValid.set(StringUtils.hasMinLength(value, 6));
    });

    public final Command<String> emailChangedCommand = new Command<>(value -> {
        email.set(value);
        emailValid.set(StringUtils.isEmail(value));
    });

    public final Command<String> passwordChangedCommand = new Command<>(value -> {
        password.set(value);
        passwordValid.set(StringUtils.hasMinLength(value, 6));
    });

    public final Command<String> confirmPasswordChangedCommand = new Command<>(value -> {
        confirmPassword.set(value);
        // Compared against the password as it stands when the confirmation changes. Editing the
        // password afterwards leaves this flag as it was.
        confirmPasswordValid.set(
                StringUtils.hasMinLength(value, 6) && StringUtils.isSame(value, password.get()));
    });

    /**
     * Opens the website named in hintMessage with an ACTION_VIEW intent.
     */
    public final Command openWebsiteCommand
            = new Command<>(() -> activityRef.get().startActivity(
            new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sample-team.example"))));

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // Sends the phone number to generateResetTokenToMobile. The resulting SimpleResponse
        // triggers verificationCodeResponse and its countdown, while DialogSubscriber shows the
        // progress and success texts.
        Observable.just(ApiClient.createPassportService(AccountApi.class))
                .flatMap(api -> api.generateResetTokenToMobile(phone.get()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "正在获取验证码...", "获取成功"));
    }

    /**
     * 校验验证码
     */
    private void resetByEmail() {
        // Checks the entered code against the phone number and resets nothing. The
        // CheckVerificationCode result decides in checkVerificationCodeResponse whether to
        // advance.
        Observable.just(ApiClient.createPassportService(AccountApi.class))
                .flatMap(api -> api.checkMobileToken(phone.get(), verificationCode.get()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }

    private void resetPassword() {
        if (!useEmailReset.get()) {
            // Phone flow: both new password fields are sent as MD5 hashes, together with the SMS
            // code.
            Observable.just(ApiClient.createPassportService(AccountApi.class))
                    .flatMap(api -> api.resetPassword(phone.get(), Md5Util.md5(password.get()), Md5Util
                            .md5(confirmPassword.get()), verificationCode.get()))
                    .map(new ResponseChecker())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DialogSubscriber(context, this));
        } else {
            // Email flow: only the address is sent, so that a reset token is mailed; no password
            // is sent here.
            Observable.just(ApiClient.createPassportService(AccountApi.class))
                    .flatMap(api -> api.generateResetTokenToEmail(email.get()))
                    .map(new ResponseChecker())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DialogSubscriber(context, this));
        }
    }

    /**
     * 开始倒计时
     *
     * @param response 接口响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void verificationCodeResponse(SimpleResponse response) {
        // Disabled at once, so another code cannot be requested until completion re-enables the
        // button.
        verificationCodeEnabled.set(false);

        // interval emits every second, and take(59) stops after 59 ticks. The label uses
        // countdownSeconds before decrementing it, so the first tick shows 59秒后获取 and the last
        // shows 1秒后获取. Completion then shows 重新获取 and restores 59 for the next run.
        countdownSubscription = Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .take(59)
                .doOnCompleted(() -> {
                    verificationCodeEnabled.set(true);
                    verificationCodeButtonText.set("重新获取");
                    countdownSeconds = 59;
                })
                .subscribe((Action1<Long>) seconds -> {
                    verificationCodeButtonText.set(countdownSeconds + "秒后获取");
                    countdownSeconds--;
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkVerificationCodeResponse(CheckVerificationCode response) {
        // Only a valid code moves on; an invalid or expired code shows a toast and keeps the user
        // on this step.
        if (response.is_valid()) {
            Messenger.getDefault().send(NEXT_RESET_PASSWORD_ACTION);
        } else {
            Toast.makeText(activityRef.get(), "验证码错误或者已过期,请重新获取", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetCompleteResponse(ResetPassword response) {
        // The identifier used in this flow, phone or email, becomes the saved login username and
        // replaces the previous value.
        if (!useEmailReset.get()) {
            Toast.makeText(activityRef.get(), "修改成功，请注意保管您的密码", Toast.LENGTH_SHORT).show();
            Observable.just(phone.get()).subscribe((Action1<String>) s -> {
                Observable.just(s).subscribe(usernamePreference.asAction());
            });
        } else {
            Toast.makeText(activityRef.get(), "请登录您的邮箱查看", Toast.LENGTH_SHORT).show();
            Observable.just(email.get()).subscribe((Action1<String>) s -> {
                Observable.just(s).subscribe(usernamePreference.asAction());
            });

        }
        // The stored password is deleted in both modes before the activity closes.
        passwordPreference.delete();
        activityRef.get().finish();
    }

    @Override
    public void release() {
        // Null until the first code response. Unsubscribing stops further ticks from updating the
        // fields after release.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        super.release();
    }
}
