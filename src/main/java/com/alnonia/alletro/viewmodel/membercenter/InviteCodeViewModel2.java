/*
 * Drives an invite-code entry screen. Each input stores an upper-cased code and sets a validity
 * flag; submitting a valid code sends it to a check endpoint, otherwise the register screen opens
 * at once. A CheckInviteCode event also leads to the register screen, which receives the stored
 * code while this activity finishes.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.functions.Action1;
import rx.Observable;


public class InviteCodeViewModel2 extends BaseViewModel {

    public final ObservableField<SpannableBuilder> tipText = new ObservableField<>();

    public final ObservableField<String> inviteCode = new ObservableField<>();

    public final ObservableBoolean inviteCodeValid = new ObservableBoolean();

    public final com.mvvm.binding.command.Command userResponseCommand = new com.mvvm.binding.command.Command<>(() -> {
        UserResponseActivity_.intentBuilder(activityRef.get()).start();
    });

    public final com.mvvm.binding.command.Command<String> inviteCodeInputCommand = new com.mvvm.binding.command.Command<>(code -> {
        // Validity is judged on the raw input before upper-casing, so typing "abc123" is tested as
        // typed but stored as "ABC123".
        inviteCodeValid.set(StringUtils.hasMinLength(code, 6));
        inviteCode.set(code.toUpperCase());
    });

    /**
     * When the code is not valid, the check is skipped and registration opens with whatever was
     * typed, possibly nothing.
     */
    public final com.mvvm.binding.command.Command submitCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (inviteCodeValid.get())
        {
            // Map builds the Retrofit call for the current code, and enqueue then runs it
            // asynchronously with an ApiSubscriber bound to this view model.
            Observable.just(ApiClient.createApiService(UserApi.class))
              .map(userApi -> userApi.checkInviteCode(inviteCode.get()))
              .subscribe((Action1<retrofit2.Call>) call -> {
                call.enqueue(new ApiSubscriber(new EventBus(), this, true));
              });
        }
        else
        {
            goToRegister();
        }

    });

    public InviteCodeViewModel2(Activity context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
        showHint();
    }

    /**
     * Only the trailing "GO！" span is coloured red.
     */
    private void showHint() {
        tipText.set(new SpannableBuilder("我有好建议：\n在site.example、APP、微信公众号或官方微博向示例团队提出宝贵建议，就有机会获得邀请码，")
                    .appendSpan("GO！", new ForegroundColorSpan(Color.RED)));
    }

    /**
     * Any CheckInviteCode result, whatever its content, moves on to registration on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkInviteCode(CheckInviteCode response) {
        //收到校验结果后进入注册页
        goToRegister();
    }

    /**
     * Starts registration before finishing, so back does not return here; both calls need
     * activityRef to still hold the activity.
     */
    private void goToRegister() {
        //传递邀请码
        RegisterActivity_.intent(activityRef.get())
          .inviteCode(inviteCode.get())
          .start();
        activityRef.get().finish();
    }

}
