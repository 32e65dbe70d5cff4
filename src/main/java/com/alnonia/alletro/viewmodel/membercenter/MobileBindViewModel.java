package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.app.k;

import com.alnonia.alletro.app.membercenter.SetMobileActivity_;
import com.alnonia.alletro.model.response.membercenter.CheckMobile;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.account.AccountApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.c_2;

/**
 * View model for checking a mobile number. A valid CheckMobile result opens SetMobileActivity_,
 * and this activity stays open.
 */
public class MobileBindViewModel extends BaseViewModel {
    public final ObservableField<String> mobile = new ObservableField<>();
    public final com.a.a.b.a checkMobileCommand = new com.a.a.b.a<>(this::checkMobile);

    public MobileBindViewModel(Context context, Activity activity,
                               k fragment) {
        super(context, activity, fragment);
        com.a.a.c.a.a().a(loadDataFinishEvent);
    }

    public void checkMobile() {
        c_2.a(ApiClient.createPassportService(AccountApi.class))
                .c(api -> api.checkMobile(mobile.get()))
                .d(new ResponseChecker())
                .b(rx.e.a.a()).c(rx.e.a.a()).a(rx.android.b.a.a())
                .b(new DialogSubscriber(context, this, "检测中", ""));
    }

    /**
     * Delivered on the main thread, where it starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkEmialResponse(CheckMobile checkMobile) {
        // A null or invalid result is ignored, and nothing further is shown here.
        if (checkMobile != null && checkMobile.is_valid()) {
            SetMobileActivity_.intentBuilder(activityRef.get()).a();
        }
    }
}
