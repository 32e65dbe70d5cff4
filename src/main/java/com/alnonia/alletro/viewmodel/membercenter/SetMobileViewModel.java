/*
 * Binds a mobile number to the account. requestVerificationCode asks the passport API to send a
 * check code to the entered number, and setMobile submits the number together with that code.
 * Results arrive through DialogSubscriber at the @Subscribe handlers on the main thread. A
 * SimpleResponse whose state is SUCCESS starts the 60-second resend timer. A SetMobile result
 * broadcasts autoRefreshEvent and then finishes this activity.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;

import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.model.response.membercenter.SetMobile;
import com.alnonia.alletro.model.response.membercenter.SimpleResponse;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.account.AccountApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置手机号
 */
public class SetMobileViewModel extends BaseViewModel {

    public final ObservableField<String> mobile = new ObservableField<>();
    public final ObservableField<String> verificationCode = new ObservableField<>();

    /**
     * These three button fields change together: each timer tick disables the button, shows the
     * remaining seconds and switches the color, and onFinish restores all three starting values.
     */
    public final ObservableField<String> verificationCodeButtonText = new ObservableField<>("获取验证码");
    public final ObservableBoolean verificationCodeButtonEnabled = new ObservableBoolean(true);
    public final ObservableInt verificationCodeButtonColor = new ObservableInt(Color
            .parseColor("#FDA035"));

    private int countdownSeconds = 60;

    public final Command setMobileCommand = new Command<>(this::setMobile);

    public final Command sendVerificationCodeCommand = new Command<>(this::requestVerificationCode);

    public SetMobileViewModel(Context context, Activity activityRef, FragmentManager fragment) {
        super(context, activityRef, fragment);
        Messenger
                .getDefault()
                .send(loadDataFinishEvent);
    }

    private void setMobile() {
        Observable.just(ApiClient.createPassportService(AccountApi.class))
                .flatMap(api -> api.setMobile(mobile.get(), verificationCode.get()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "设置中", "设置成功"));
    }

    private void requestVerificationCode() {
        Observable.just(ApiClient.createPassportService(AccountApi.class))
                .flatMap(api -> api.generateMobileCheckToken(mobile.get()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "获取验证码", "验证码已发送"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMobileResponse(SetMobile response) {
        // AccountSettingsViewModel answers autoRefreshEvent by rerunning refreshState.
        Messenger
                .getDefault()
                .send(MemberCenterViewModel2.autoRefreshEvent);
        activityRef
                .get()
                .finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void genMobileTokenResponse(SimpleResponse response) {
        // Any other state leaves the button enabled and the timer not started.
        if ("SUCCESS".equals(response.getState())) {
            countDownTimer.start();
        }
    }

    /**
     * Counts 60000 ms in 1000 ms steps, driving the button fields above through onTick and
     * onFinish.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            verificationCodeButtonEnabled.set(false);
            // Shows whole seconds by integer division; for example, 42700 ms left displays 42后重发.
            verificationCodeButtonText.set(String.format("%s".concat("后重发"), millisUntilFinished /
                    1000));
            verificationCodeButtonColor.set(Color.parseColor("#666666"));
        }

        @Override
        public void onFinish() {
            verificationCodeButtonText.set("获取验证码");
            verificationCodeButtonEnabled.set(true);
            verificationCodeButtonColor.set(Color.parseColor("#FDA035"));
        }
    };
}
