package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.support.v4.app.k;
import android.text.style.ForegroundColorSpan;

import com.alnonia.alletro.app.membercenter.RegisterActivity_;
import com.alnonia.alletro.app.membercenter.UserResponseActivity_;
import com.alnonia.alletro.model.response.user.CheckInviteCode;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.user.UserApi;
import com.alnonia.alletro.ui.SpannableBuilder;
import com.alnonia.alletro.ui.StringUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

import rx.a.b;

public class InviteCodeViewModel2 extends BaseViewModel {

    public final ObservableField<SpannableBuilder> tipText = new ObservableField<>();

    public final ObservableField<String> inviteCode = new ObservableField<>();

    public final ObservableBoolean inviteCodeValid = new ObservableBoolean();

    public final com.a.a.b.a userResponseCommand = new com.a.a.b.a<>(() -> {
        UserResponseActivity_.intentBuilder(activityRef.get()).start();
    });

    public final com.a.a.b.a<String> inviteCodeInputCommand = new com.a.a.b.a<>(code -> {
        inviteCodeValid.set(StringUtils.checkLength(code, 6));
        inviteCode.set(code.toUpperCase());
    });

    public final com.a.a.b.a submitCommand = new com.a.a.b.a<>(() -> {
        if (inviteCodeValid.get())
        {
            rx.c.a(ApiClient.createApiService(UserApi.class))
              .d(userApi -> userApi.checkInviteCode(inviteCode.get()))
              .a((b<retrofit2.b>) call -> {
                call.a(new ApiSubscriber(new c(), this, true));
              });
        }
        else
        {
            goToRegister();
        }

    });

    public InviteCodeViewModel2(Activity context, k fragmentManager) {
        super(context, fragmentManager);
        com.a.a.c.a.a().a(loadDataFinishEvent);
        showHint();
    }

    private void showHint() {
        tipText.set(new SpannableBuilder("我有好建议：\n在site.example、APP、微信公众号或官方微博向示例团队提出宝贵建议，就有机会获得邀请码，")
                    .appendSpan("GO！", new ForegroundColorSpan(Color.RED)));
    }

    @i(a = ThreadMode.MAIN)
    public void checkInviteCode(CheckInviteCode response) {
        //收到校验结果后进入注册页
        goToRegister();
    }

    private void goToRegister() {
        //传递邀请码
        RegisterActivity_.intent(activityRef.get())
          .inviteCode(inviteCode.get())
          .start();
        activityRef.get().finish();
    }

}
