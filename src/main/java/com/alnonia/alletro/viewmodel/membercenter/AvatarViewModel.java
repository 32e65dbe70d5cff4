package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.api.user.UserApi;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.membercenter.ChangeAvatar;
import com.alnonia.alletro.model.response.membercenter.UploadPicture;
import com.alnonia.alletro.model.response.user.DefaultAvatar;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.account.AccountApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改头像（ChangeAvatarActivity）：默认头像分组列表，拍照或相册选图后上传并设为头像
 */
public class AvatarViewModel extends BaseViewModel {

    public static final String TAKE_PHOTO_EVENT = "avatar_take_photo" + AlleTroApplication.EVENT_SUFFIX;
    public static final String PICK_PHOTO_EVENT = "avatar_pick_photo" + AlleTroApplication.EVENT_SUFFIX;
    /** 头像修改成功，值为新头像地址 */
    public static final String CHANGE_AVATAR_SUCCESS_EVENT = "change_avatar_success" + AlleTroApplication.EVENT_SUFFIX;

    public final ObservableArrayList<DefaultAvatarViewModel> items = new ObservableArrayList<>();
    public final BaseItemViewSelector<DefaultAvatarViewModel> itemBinding = new BaseItemViewSelector<DefaultAvatarViewModel>() {
        @Override
        public void select(ItemView itemView, int position, DefaultAvatarViewModel item) {
            itemView.set(30, R.layout.item_default_avatar_group);
        }
    };

    public final com.mvvm.binding.command.Command titleCommand = new com.mvvm.binding.command.Command<>(
            () -> com.mvvm.binding.messenger.Messenger.getDefault().send(TAKE_PHOTO_EVENT));
    public final com.mvvm.binding.command.Command subtitleCommand = new com.mvvm.binding.command.Command<>(
            () -> com.mvvm.binding.messenger.Messenger.getDefault().send(PICK_PHOTO_EVENT));

    private String pendingAvatar;

    public AvatarViewModel(Context context, Activity activity, FragmentManager fragmentManager) {
        super(context, activity, fragmentManager);
        ApiClient.createApiService(UserApi.class).loadDefaultAvatars()
                .enqueue(new ApiSubscriber(new EventBus(), this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void defaultAvatarsResponse(BaseListResponse<DefaultAvatar> response) {
        items.clear();
        if (response.getData() != null) {
            for (DefaultAvatar group : response.getData()) {
                items.add(new DefaultAvatarViewModel(activityRef.get(), fragmentRef.get(), group));
            }
        }
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
    }

    /**
     * 设为头像（默认头像或已上传图片的地址）
     */
    public void uploadAvatarUrl(String url) {
        pendingAvatar = url;
        Observable.just(ApiClient.createPassportService(AccountApi.class))
                .flatMap(api -> api.setAvatar(url))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "正在更新头像", "更新头像成功"));
    }

    /**
     * 上传图片后设为头像
     */
    public void uploadAvatarFile(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Observable.just(ApiClient.createPassportService(AccountApi.class))
                .flatMap(api -> api.uploadPicture(MultipartBody.Part.createFormData("upfile", file.getName(), body))
                        .map(picture -> new ResponseChecker<UploadPicture>().checkResponse(picture))
                        .flatMap(picture -> {
                            pendingAvatar = picture.getUrl();
                            return api.setAvatar(picture.getUrl());
                        }))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "正在上传头像", "更新头像成功"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAvatarResponse(ChangeAvatar response) {
        AccountManager.getInstance().loadPassportInfo(context);
        com.mvvm.binding.messenger.Messenger.getDefault().send(pendingAvatar, CHANGE_AVATAR_SUCCESS_EVENT);
        if (activityRef.get() != null) {
            activityRef.get().finish();
        }
    }
}
