package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.preference.PreferenceManager;
import android.support.v4.app.k;
import android.text.TextUtils;
import android.widget.Toast;

import com.f2prateek.rx.preferences.c;
import com.f2prateek.rx.preferences.d;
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
import org.greenrobot.eventbus.i;

import rx.a.b;

public class RegisterViewModel extends BaseViewModel {

    public static final String changeToEmailEvent = "change_2_email_register" + AlleTroApplication.TOKEN_SUFFIX;
    public static final String changeToPhoneEvent = "change_2_phone_register" + AlleTroApplication.TOKEN_SUFFIX;
    public static final String nextToSetPasswordEvent = "next_2_set_password" + AlleTroApplication.TOKEN_SUFFIX;

    private int countdown = 60;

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
    public final ObservableBoolean verifyButtonEnabled = new ObservableBoolean(true);
    public final ObservableBoolean emailPanelVisible = new ObservableBoolean();
    public final ObservableBoolean phonePanelVisible = new ObservableBoolean();


    //UI event
    public final com.a.a.b.a switchToPhoneCommand = new com.a.a.b.a<>(() -> {
        com.a.a.c.a.a().a(changeToPhoneEvent);
        emailMode.set(false);
    });

    public final com.a.a.b.a checkUserNameCommand = new com.a.a.b.a<>(() -> {
        checkAccountExists();
    });

    public final com.a.a.b.a checkVerificationCodeCommand = new com.a.a.b.a<>(() -> {
        checkVerificationCode();
    });

    public final com.a.a.b.a switchToEmailCommand = new com.a.a.b.a<>(() -> {
        com.a.a.c.a.a().a(changeToEmailEvent);
        emailMode.set(true);
    });

    public final com.a.a.b.a registerCommand = new com.a.a.b.a<>(() -> {
        register();
    });

    public final com.a.a.b.a togglePanelCommand = new com.a.a.b.a<>(() -> {
        if (emailMode.get()) {
            emailPanelVisible.set(!emailPanelVisible.get());
        } else {
            phonePanelVisible.set(!phonePanelVisible.get());
        }
    });

    public final com.a.a.b.a<String> accountInputCommand = new com.a.a.b.a<>(value -> {
        account.set(value);
        accountValid.set(StringUtils.isMobile(value));
    });

    public final com.a.a.b.a<String> verificationCodeInputCommand = new com.a.a.b.a<>(value -> {
        verificationCode.set(value);
        verificationCodeValid.set(StringUtils.checkLength(value, 6));
    });

    public final com.a.a.b.a<String> emailInputCommand = new com.a.a.b.a<>(value -> {
        email.set(value);
        emailValid.set(StringUtils.isEmail(value));
    });

    public final com.a.a.b.a<String> passwordInputCommand = new com.a.a.b.a<>(value -> {
        password.set(value);
        passwordValid.set(StringUtils.checkLength(value, 8));
    });

    public final com.a.a.b.a<String> inviteCodeInputCommand = new com.a.a.b.a<>(value -> {
        inviteCode.set(value);
        inviteCodeProvided.set(!TextUtils.isEmpty(value));
    });

    private String source;

    private c<String> usernamePref;
    private c<String> passwordPref;

    public RegisterViewModel(Context applicationContext,
      Activity context,
      k fragmentManager,
      String source) {
        super(applicationContext, context, fragmentManager);
        com.a.a.c.a.a().a(loadDataFinishEvent);
        this.source = source;

        d rxPrefs = d.a(PreferenceManager.getDefaultSharedPreferences(context));
        this.usernamePref = rxPrefs.b("login_username");
        this.passwordPref = rxPrefs.b("login_password");
        init();
    }

    //region API
    private void checkAccountExists() {
        rx.c.a(ApiClient.createPassportService(AccountApi.class))
          .c(api -> api.checkUserName(account.get()))
          .d(new ResponseChecker())
          .b(rx.e.a.c())
          .c(rx.e.a.c())
          .a(rx.android.b.a.a())
          .b(new DialogSubscriber(context, this));
    }

    private void sendPhoneCode() {
        rx.c.a(ApiClient.createApiService(UserApi.class))
          .d(userApi -> userApi.sendSmsCode(account.get(), "1"))
          .a((b<retrofit2.b>) call -> {
              call.a(new ApiSubscriber(new org.greenrobot.eventbus.c(), this, true));
          });
    }

    private void checkVerificationCode() {
        rx.c.a(ApiClient.createApiService(UserApi.class))
          .d(userApi -> userApi.verifyPhone(verificationCode.get(), account.get(), "1"))
          .a((b<retrofit2.b>) call -> {
              call.a(new ApiSubscriber(new org.greenrobot.eventbus.c(), this, true));
          });
    }

    private void register() {
        rx.c.a(ApiClient.createPassportService(AccountApi.class))
          .c(api -> api.register(source, emailMode.get() ? "email" : "mobile", emailMode.get() ? email.get() : account.get(), verificationCode.get(), Md5Util.md5(password.get()), Md5Util.md5(password.get()), inviteCode.get()))
          .d(new ResponseChecker())
          .b(rx.e.a.c())
          .c(rx.e.a.c())
          .a(rx.android.b.a.a())
          .b(new DialogSubscriber(context, this, "正在注册...", "注册成功"));
    }
    //endregion

    //region Callback
    @i(a = ThreadMode.MAIN)
    public void verificationCodeResponse(CheckUserName response) {
        if (response != null) {
            if (response.isIs_existed()) {
                Toast.makeText(activityRef.get(), "该手机已经注册", Toast.LENGTH_SHORT).show();

            } else {
                sendPhoneCode();
            }
        }
    }

    @i(a = ThreadMode.MAIN)
    public void verificationCodeResponse(RegisterPhoneCode response) {
        verifyButtonEnabled.set(false);
        rx.c.a(1000L, TimeUnit.MILLISECONDS)
          .c(60)
          .a(() -> {
              verifyButtonEnabled.set(true);
              verifyButtonText.set("重新获取");
              countdown = 60;
          })
          .a((b<Long>) tick -> {
              verifyButtonText.set(countdown + "秒后获取");
              countdown--;
          });

    }

    @i(a = ThreadMode.MAIN)
    public void checkVerificationCodeResponse(CheckRisterPhoneCode response) {
        com.a.a.c.a.a().a(nextToSetPasswordEvent);
    }

    @Deprecated
    @i(a = ThreadMode.MAIN)
    public void registerCompleteResponse(RegisterComplete response) {

        if (!emailMode.get()) {
            rx.c.a(account.get()).a((b<String>) value -> {
                rx.c.a(value).a(usernamePref.d());
            });
        } else {
            rx.c.a(email.get()).a((b<String>) value -> {
                rx.c.a(value).a(usernamePref.d());
            });
        }
        rx.c.a(password.get()).a((b<String>) value -> {
            rx.c.a(value).a(passwordPref.d());
        });

        activityRef.get().finish();
    }
    @i(a = ThreadMode.MAIN)
    public void registerResponse(SimpleResponse response) {

        if (!emailMode.get()) {
            rx.c.a(account.get()).a((b<String>) value -> {
                rx.c.a(value).a(usernamePref.d());
            });
        } else {
            rx.c.a(email.get()).a((b<String>) value -> {
                rx.c.a(value).a(usernamePref.d());
            });
        }
        rx.c.a(password.get()).a((b<String>) value -> {
            rx.c.a(value).a(passwordPref.d());
        });

        activityRef.get().finish();
    }
    //endregion

    private void init() {

    }

}
