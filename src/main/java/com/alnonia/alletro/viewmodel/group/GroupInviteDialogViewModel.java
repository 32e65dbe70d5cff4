/*
 * Drives one dialog for a group request in three modes chosen by dialogType: applying to
 * administer a group, inviting a recommended user, or applying to join. The constructor sets the
 * icon, title, hint and input flag for the mode. submitCommand starts the matching request with
 * the typed reason and at once posts confirmEvent, while confirmCommand only posts cancelEvent.
 * Progress and result texts are handed to DialogSubscriber along with each request.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.model.response.community.ApplyAdmin;
import com.alnonia.alletro.model.response.community.ApplyJoinGroup;
import com.alnonia.alletro.model.response.community.GroupInvites;
import com.alnonia.alletro.model.response.community.RecommendInviteUsers;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


public class GroupInviteDialogViewModel extends BaseViewModel {
    public static final String cancelEvent = "GROUP_DIALOG_CANCEL" + AlleTroApplication.TOKEN_SUFFIX;
    public static final String confirmEvent = "GROUP_DIALOG_CONFIRM" + AlleTroApplication.TOKEN_SUFFIX;
    public final ObservableField<Uri> iconUri = new ObservableField<>();
    public final ObservableField<Uri> avatarUri = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> reason = new ObservableField<>();
    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableBoolean inputEnabled = new ObservableBoolean();

    /**
     * Passed as the first argument of every request. targetUser is read only in mode 2000.
     */
    private String targetId;
    private RecommendInviteUsers.RecommendUser targetUser;

    //1000 管理员申请 2000邀请好友 3000申请加入
    private int dialogType;

    public final com.mvvm.binding.command.Command confirmCommand = new com.mvvm.binding.command.Command<>(() -> {
        // Posts cancelEvent, not confirmEvent, and sends no request.
        com.mvvm.binding.messenger.Messenger.getDefault().send(cancelEvent);
    });

    public final com.mvvm.binding.command.Command submitCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (dialogType == 1000) {
            applyAdmin();
        }else if(dialogType == 2000){
            inviteUser();
        }else if (dialogType == 3000){
            applyJoinGroup();
        }
        // Posted as soon as the request is started, without waiting for its result. An unknown
        // dialogType still posts it, with no request sent.
        com.mvvm.binding.messenger.Messenger.getDefault().send(confirmEvent);
    });

    public GroupInviteDialogViewModel(Context context, Activity activity, FragmentManager fragmentManager, String targetId, RecommendInviteUsers.RecommendUser targetUser, int dialogType) {
        super(context, activity, fragmentManager);
        this.targetId = targetId;
        this.targetUser = targetUser;
        this.dialogType = dialogType;
        // Any dialogType other than these three leaves the icon, title, hint and input flag at
        // their defaults.
        if (dialogType == 1000) {
            iconUri.set(Uri.parse("res:///2131493155"));
            title.set("管理员申请");
            hint.set("在此输入申请说明");
            // Input is enabled only in the invitation mode.
            inputEnabled.set(false);
        }else if(dialogType == 2000){
            iconUri.set(Uri.parse("res:///2131492976"));
            title.set("邀请用户");
            hint.set("在此输入邀请信息");
            inputEnabled.set(true);
            // Mode 2000 needs a non-null targetUser, because its avatar and name are read here.
            // The avatar is parsed only when it is non-empty.
            if(!TextUtils.isEmpty(targetUser.getAvatar())){
                avatarUri.set(Uri.parse(targetUser.getAvatar()));
            }
            name.set(targetUser.getDisplay_name());
        }else if (dialogType == 3000){
            iconUri.set(Uri.parse("res:///2131493155"));
            title.set("加入小组申请");
            hint.set("在此输入申请说明");
            inputEnabled.set(false);
        }
    }

    private void applyAdmin() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.addGroupAdminApply(targetId, reason.get()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "正在申请管理员...", "等待组长审核"));
    }

    private void applyJoinGroup() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.joinGroup(targetId, reason.get()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread()).unsubscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "正在申请加入小组...", "等待管理员审核"));
    }

    private void inviteUser() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.addGroupInvites(targetId, String.valueOf(targetUser.getId()), reason.get()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "正在邀请好友...", "等待对方回应"));
    }

    /**
     * 管理员申请回应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applyMasterResponse(ApplyAdmin response) {

    }

    /**
     * 邀请用户回应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inviteUserResponse(GroupInvites response) {

    }

    /**
     * 申请加入小组回应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applyJoinGroupResponse(ApplyJoinGroup response) {
    }
}
