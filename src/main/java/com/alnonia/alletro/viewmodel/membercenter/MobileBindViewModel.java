/*
 * Runs the same check for mobile numbers as the email screen does for addresses. checkMobile sends
 * the bound number to the passport account API, validates the reply with ResponseChecker and
 * passes it to a DialogSubscriber. A valid CheckMobile event delivered on the main thread opens
 * SetMobileActivity_. Unlike the email flow, the current activity stays open after the next screen
 * starts, and no finish message is registered.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.app.membercenter.SetMobileActivity_;
import com.alnonia.alletro.model.response.membercenter.CheckMobile;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.account.AccountApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


public class MobileBindViewModel extends BaseViewModel {
    public final ObservableField<String> mobile = new ObservableField<>();
    public final com.mvvm.binding.command.Command checkMobileCommand = new com.mvvm.binding.command.Command<>(this::checkMobile);

    public MobileBindViewModel(Context context, Activity activity,
                               FragmentManager fragment) {
        super(context, activity, fragment);
        // Nothing is loaded before the user acts, so loading is reported finished straight away.
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
    }

    public void checkMobile() {
        Observable.just(ApiClient.createPassportService(AccountApi.class))
                .flatMap(api -> api.checkMobile(mobile.get()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread()).unsubscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "检测中", ""));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkEmialResponse(CheckMobile checkMobile) {
        if (checkMobile != null && checkMobile.is_valid()) {
            SetMobileActivity_.intentBuilder(activityRef.get()).start();
        }
    }
}
