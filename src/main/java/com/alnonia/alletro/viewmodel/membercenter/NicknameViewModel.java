package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.app.membercenter.ChangeAvatarActivity_;
import com.alnonia.alletro.model.response.membercenter.ChangeNickName;
import com.alnonia.alletro.model.response.membercenter.User;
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
 * 修改昵称与个人签名（ChangeUserInfoActivity），头像跳转到 ChangeAvatarActivity
 */
public class NicknameViewModel extends BaseViewModel {

    public static final String CHANGE_NICKNAME_SUCCESS_EVENT = "change_nickname_success" + AlleTroApplication.EVENT_SUFFIX;

    public final ObservableField<String> nickName = new ObservableField<>();
    public final ObservableField<String> signature = new ObservableField<>();
    public final ObservableField<Uri> avatarUri = new ObservableField<>();

    public final com.mvvm.binding.command.Command changeAvatarCommand = new com.mvvm.binding.command.Command<>(
            () -> ChangeAvatarActivity_.getIntentBuilder(activityRef.get()).start());

    public NicknameViewModel(Context context, Activity activity, FragmentManager fragmentManager) {
        super(context, activity, fragmentManager);
        User user = AccountManager.getInstance().getUser();
        if (user != null) {
            nickName.set(user.getDisplay_name());
            signature.set(user.getSignature());
            if (!TextUtils.isEmpty(user.getAvatar())) {
                avatarUri.set(Uri.parse(user.getAvatar()));
            }
        }
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
    }

    /**
     * 保存昵称和签名；昵称不能为空
     */
    public void saveProfile() {
        if (TextUtils.isEmpty(nickName.get())) {
            Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Observable.just(ApiClient.createPassportService(AccountApi.class))
                .flatMap(api -> api.setDisplayName(nickName.get(), signature.get()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "正在保存", "修改成功"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeNickNameResponse(ChangeNickName response) {
        AccountManager.getInstance().loadPassportInfo(context);
        com.mvvm.binding.messenger.Messenger.getDefault().send(CHANGE_NICKNAME_SUCCESS_EVENT);
        if (activityRef.get() != null) {
            activityRef.get().finish();
        }
    }

    public void release() {
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);
    }
}
