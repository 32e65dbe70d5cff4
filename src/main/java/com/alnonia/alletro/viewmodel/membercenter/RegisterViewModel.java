/*
 * Holds the state and commands of a registration screen that works in phone or email mode. Each
 * input command stores the text and sets a matching flag for the layout to bind. Phone
 * registration proceeds through main-thread callbacks: a CheckUserName result sends an SMS code
 * unless the number exists, a RegisterPhoneCode result starts a 60-second resend countdown, and a
 * CheckRisterPhoneCode result signals the password step. The register call goes to the passport
 * AccountApi. A register response saves the entered phone or email as the login username, deletes
 * the stored password and finishes the activity.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.model.response.membercenter.CheckUserName;
import com.alnonia.alletro.model.response.membercenter.SimpleResponse;
import com.alnonia.alletro.model.response.user.CheckRisterPhoneCode;
import com.alnonia.alletro.model.response.user.RegisterComplete;
import com.alnonia.alletro.model.response.user.RegisterPhoneCode;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.user.UserApi;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.account.AccountApi;
import com.alnonia.alletro.ui.Md5Util;
import com.alnonia.alletro.ui.StringUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import rx.functions.Action1;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


public class RegisterViewModel extends BaseViewModel {

    /**
     * Each token gets AlleTroApplication.TOKEN_SUFFIX appended, so receivers must match these
     * constants rather than the bare strings.
     */
    public static final String changeToEmailEvent = "change_2_email_register" + AlleTroApplication.TOKEN_SUFFIX;
    public static final String changeToPhoneEvent = "change_2_phone_register" + AlleTroApplication.TOKEN_SUFFIX;
    public static final String nextToSetPasswordEvent = "next_2_set_password" + AlleTroApplication.TOKEN_SUFFIX;

    /**
     * Seconds shown on the resend button; it is decremented once per tick and reset to 60 when the
     * countdown completes, matching take(60).
     */
    private int countdown = 60;
    /**
     * Kept so release can stop the running timer.
     */
    private Subscription countdownSubscription;

    public final ObservableField<String> account = new ObservableField<>();
    public final ObservableField<String> verificationCode = new ObservableField<>();
    public final ObservableField<String> email = new ObservableField<>();
    public final ObservableField<String> inviteCode = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableField<String> verifyButtonText = new ObservableField<>("收验证码");

    public final ObservableBoolean accountValid = new ObservableBoolean();
    public final ObservableBoolean verificationCodeValid = new ObservableBoolean();
    public final ObservableBoolean emailValid = new ObservableBoolean();
    public final ObservableBoolean inviteCodeProvided = new ObservableBoolean();
    public final ObservableBoolean passwordValid = new ObservableBoolean();
    public final ObservableBoolean emailMode = new ObservableBoolean();
    /**
     * Starts enabled and is disabled only while a resend countdown runs.
     */
    public final ObservableBoolean verifyButtonEnabled = new ObservableBoolean(true);
    public final ObservableBoolean emailPanelVisible = new ObservableBoolean();
    public final ObservableBoolean phonePanelVisible = new ObservableBoolean();


    //UI event
    public final com.mvvm.binding.command.Command switchToPhoneCommand = new com.mvvm.binding.command.Command<>(() -> {
        com.mvvm.binding.messenger.Messenger.getDefault().send(changeToPhoneEvent);
        emailMode.set(false);
    });

    public final com.mvvm.binding.command.Command checkUserNameCommand = new com.mvvm.binding.command.Command<>(() -> {
        checkAccountExists();
    });

    public final com.mvvm.binding.command.Command checkVerificationCodeCommand = new com.mvvm.binding.command.Command<>(() -> {
        checkVerificationCode();
    });

    public final com.mvvm.binding.command.Command switchToEmailCommand = new com.mvvm.binding.command.Command<>(() -> {
        com.mvvm.binding.messenger.Messenger.getDefault().send(changeToEmailEvent);
        emailMode.set(true);
    });

    public final com.mvvm.binding.command.Command registerCommand = new com.mvvm.binding.command.Command<>(() -> {
        register();
    });

    /**
     * Flips only the panel of the current mode and leaves the other panel's visibility as it was.
     */
    public final com.mvvm.binding.command.Command togglePanelCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (emailMode.get()) {
            emailPanelVisible.set(!emailPanelVisible.get());
        } else {
            phonePanelVisible.set(!phonePanelVisible.get());
        }
    });

    public final com.mvvm.binding.command.Command<String> accountInputCommand = new com.mvvm.binding.command.Command<>(value -> {
        account.set(value);
        // Account validity uses only the mobile-number check; email mode keeps its address
        // separately in email with its own flag.
        accountValid.set(StringUtils.isMobile(value));
    });

    public final com.mvvm.binding.command.Command<String> verificationCodeInputCommand = new com.mvvm.binding.command.Command<>(value -> {
        verificationCode.set(value);
        verificationCodeValid.set(StringUtils.hasMinLength(value, 6));
    });

    public final com.mvvm.binding.command.Command<String> emailInputCommand = new com.mvvm.binding.command.Command<>(value -> {
        email.set(value);
        emailValid.set(StringUtils.isEmail(value));
    });

    public final com.mvvm.binding.command.Command<String> passwordInputCommand = new com.mvvm.binding.command.Command<>(value -> {
        password.set(value);
        // Passwords use a minimum of 8 with hasMinLength, against 6 for verification codes.
        passwordValid.set(StringUtils.hasMinLength(value, 8));
    });

    public final com.mvvm.binding.command.Command<String> inviteCodeInputCommand = new com.mvvm.binding.command.Command<>(value -> {
        inviteCode.set(value);
        // The invite code is optional; this flag only records whether any non-empty text was
        // entered.
        inviteCodeProvided.set(!TextUtils.isEmpty(value));
    });

    private String source;

    private Preference<String> usernamePref;
    private Preference<String> passwordPref;

    public RegisterViewModel(Context applicationContext,
      Activity context,
      FragmentManager fragmentManager,
      String source) {
        super(applicationContext, context, fragmentManager);
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
        this.source = source;

        // Both preferences use the default SharedPreferences under fixed keys, so anything reading
        // login_username or login_password sees what this screen writes.
        RxSharedPreferences rxPrefs = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context));
        this.usernamePref = rxPrefs.getString("login_username");
        this.passwordPref = rxPrefs.getString("login_password");
        init();
    }

    //region API
    private void checkAccountExists() {
        // The request runs on the io scheduler and results arrive on the main thread, where
        // ResponseChecker maps each response before DialogSubscriber receives it.
        Observable.just(ApiClient.createPassportService(AccountApi.class))
          .flatMap(api -> api.checkUserLogin(account.get()))
          .map(new ResponseChecker())
          .subscribeOn(Schedulers.io())
          .unsubscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new DialogSubscriber(context, this));
    }

    private void sendPhoneCode() {
        // Requests an SMS code for the current account with type "1", enqueued asynchronously
        // through Retrofit; in this code it is called only from the CheckUserName callback when
        // the number is not registered.
        Observable.just(ApiClient.createApiService(UserApi.class))
          .map(userApi -> userApi.sendSmsCode(account.get(), "1"))
          .subscribe((Action1<retrofit2.Call>) call -> {
              call.enqueue(new ApiSubscriber(new org.greenrobot.eventbus.EventBus(), this, true));
          });
    }

    private void checkVerificationCode() {
        // Verifies the typed code together with the current account and the same type "1" used
        // when sending it.
        Observable.just(ApiClient.createApiService(UserApi.class))
          .map(userApi -> userApi.verifyPhone(verificationCode.get(), account.get(), "1"))
          .subscribe((Action1<retrofit2.Call>) call -> {
              call.enqueue(new ApiSubscriber(new org.greenrobot.eventbus.EventBus(), this, true));
          });
    }

    private void register() {
        // The mode picks both the type string and the identifier: email mode sends "email" with
        // the email field, and phone mode sends "mobile" with account. The password is MD5-hashed
        // and passed twice, while the verification and invite codes go as typed and may be null.
        Observable.just(ApiClient.createPassportService(AccountApi.class))
          .flatMap(api -> api.register(source, emailMode.get() ? "email" : "mobile", emailMode.get() ? email.get() : account.get(), verificationCode.get(), Md5Util.md5(password.get()), Md5Util.md5(password.get()), inviteCode.get()))
          .map(new ResponseChecker())
          .subscribeOn(Schedulers.io())
          .unsubscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new DialogSubscriber(context, this, "正在注册...", "注册成功"));
    }
    //endregion

    //region Callback
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void verificationCodeResponse(CheckUserName response) {
        // A null result is ignored; an existing number only shows a short toast and no code is
        // sent.
        if (response != null) {
            if (response.isIs_existed()) {
                Toast.makeText(activityRef.get(), "该手机已经注册", Toast.LENGTH_SHORT).show();

            } else {
                sendPhoneCode();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void verificationCodeResponse(RegisterPhoneCode response) {
        // Emits one tick per second for 60 ticks. Each tick shows countdown and then decrements
        // it, so the label runs from 60 down to 1. Completion re-enables the button, shows the
        // retry label and resets countdown to 60.
        verifyButtonEnabled.set(false);
        countdownSubscription = Observable.interval(1000L, TimeUnit.MILLISECONDS)
          .take(60)
          .doOnCompleted(() -> {
              verifyButtonEnabled.set(true);
              verifyButtonText.set("重新获取");
              countdown = 60;
          })
          .subscribe((Action1<Long>) tick -> {
              verifyButtonText.set(countdown + "秒后获取");
              countdown--;
          });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkVerificationCodeResponse(CheckRisterPhoneCode response) {
        // Any CheckRisterPhoneCode result, whatever its content, advances to the password step
        // through the messenger.
        com.mvvm.binding.messenger.Messenger.getDefault().send(nextToSetPasswordEvent);
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerCompleteResponse(RegisterComplete response) {

        // Saves the phone number or, in email mode, the email as the username through the
        // preference's action, then removes any saved password before finishing.
        if (!emailMode.get()) {
            Observable.just(account.get()).subscribe((Action1<String>) value -> {
                Observable.just(value).subscribe(usernamePref.asAction());
            });
        } else {
            Observable.just(email.get()).subscribe((Action1<String>) value -> {
                Observable.just(value).subscribe(usernamePref.asAction());
            });
        }
        passwordPref.delete();

        activityRef.get().finish();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerResponse(SimpleResponse response) {

        // Handles SimpleResponse exactly like registerCompleteResponse, choosing the saved
        // username by the current mode.
        if (!emailMode.get()) {
            Observable.just(account.get()).subscribe((Action1<String>) value -> {
                Observable.just(value).subscribe(usernamePref.asAction());
            });
        } else {
            Observable.just(email.get()).subscribe((Action1<String>) value -> {
                Observable.just(value).subscribe(usernamePref.asAction());
            });
        }
        passwordPref.delete();

        activityRef.get().finish();
    }
    //endregion

    private void init() {

    }

    @Override
    public void release() {
        // The timer is null when no code was ever requested; the base release runs after it is
        // stopped.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        super.release();
    }

}
