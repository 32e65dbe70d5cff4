/*
 * Drives the email-check screen. checkEmail sends the bound email to the passport account API,
 * runs the reply through ResponseChecker and hands it to a DialogSubscriber built with a checking
 * label. A valid CheckEmail event delivered to checkEmailResponse opens BindEmailActivity and
 * finishes the current activity. The constructor reports loading finished at once, since nothing
 * is fetched up front. It also registers, keyed to the activity, an action that finishes that
 * activity when the finish_check_email message is sent.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.model.response.membercenter.CheckEmail;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.newpentaq.view.login.BindEmailActivity;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.account.AccountApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


public class EmailBindViewModel extends BaseViewModel {
    public final ObservableField<String> email = new ObservableField<>();
    public final com.mvvm.binding.command.Command checkEmailCommand = new com.mvvm.binding.command.Command<>(this::checkEmail);

    public EmailBindViewModel(Context context, Activity activity,
                              FragmentManager fragment) {
        super(context, activity, fragment);
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, "finish_check_email",
                FinishActivityAction.create(activity));
    }

    public void checkEmail() {
        // The request and unsubscription run on the IO scheduler, and results are observed on the
        // Android main thread, where the subscriber runs.
        Observable.just(ApiClient.createPassportService(AccountApi.class))
                .flatMap(api -> api.checkEmail(email.get()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "检测中", ""));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkEmailResponse(CheckEmail checkEmail) {
        if (checkEmail != null && checkEmail.is_valid()) {
            activityRef.get().startActivity(new Intent(activityRef.get(), BindEmailActivity.class));
            activityRef.get().finish();
        }
    }
}
