/*
 * Presents one pending group application and lets the viewer approve it. The application is either
 * a request to join the group or a request to become an administrator. The constructor copies the
 * application bean into bindable fields through bindApply. approveCommand sends the approval
 * request for the stored application id. Response objects arrive on the main thread through the
 * two EventBus handlers, and each non-null one is rebroadcast through the Messenger under
 * applyApprovedEvent.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.model.response.community.AdminApplies;
import com.alnonia.alletro.model.response.community.ApproveAdminApply;
import com.alnonia.alletro.model.response.community.ApproveGroupInvite;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alletro.library.util.DateUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


/**
 * 组员管理-各小组管理员
 * 其中包括申请成为某个组的成员
 * 或者申请成为某个组的管理员
 */
public class GroupAdminApplyViewModel extends BaseViewModel {
    /**
     * Messenger key. Receivers must register with exactly this string, including the application's
     * token suffix.
     */
    public static final String applyApprovedEvent = "APPLY_APPROVED"+ AlleTroApplication.TOKEN_SUFFIX;
    public final ObservableField<Uri> avatarUri = new ObservableField<>();

    public final ObservableField<Uri> logoUri = new ObservableField<>();
    public final ObservableField<Uri> coverUri = new ObservableField<>();

    public final ObservableField<String> groupName = new ObservableField<>();
    public final ObservableField<String> createdTime = new ObservableField<>();
    public final ObservableField<String> groupTitle = new ObservableField<>();
    public final ObservableField<String> groupDescription = new ObservableField<>();
    public final ObservableField<String> reason = new ObservableField<>();
    //显示名
    public final ObservableField<String> displayName = new ObservableField<>();

    public final ObservableField<String> applyTypeText = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableField<String> hint = new ObservableField<>();

    public final ObservableBoolean isAdmin = new ObservableBoolean();
    public final ObservableBoolean approved = new ObservableBoolean();
    public final ObservableBoolean hasContent = new ObservableBoolean(true);

    public final ObservableInt tagColor = new ObservableInt(Color.parseColor("#9a7564"));
    public final ObservableInt actionCode = new ObservableInt(4);

    public final com.mvvm.binding.command.Command resetCommand = new com.mvvm.binding.command.Command<>(()->{
        // Replaces the starting value 4 with 1000, so views bound to actionCode see a change.
        actionCode.set(1000);
    });

    public final com.mvvm.binding.command.Command approveCommand = new com.mvvm.binding.command.Command<>(()->{
        approveAdmin();
    });

    private AdminApplies.GroupAdminBean adminApply;

    public GroupAdminApplyViewModel(Context context, Activity activity, FragmentManager fragmentManager, AdminApplies.GroupAdminBean adminApply, boolean isAdminApply) {
        super(context, activity, fragmentManager);
        // With a null bean the constructor stops here: no field is bound and adminApply stays
        // null.
        if(adminApply == null){
            return;
        }
        this.adminApply = adminApply;
        // Must be set before bindApply, because bindApply reads isAdmin to pick tagColor.
        this.isAdmin.set(isAdminApply);
        bindApply();
    }

    private void bindApply() {
        // Parses created_at with the yyyy-MM-dd HH:mm:ss pattern and renders it as month and day
        // with Chinese markers, then two spaces, then hour and minute.
        String formattedDate = DateUtil.formatDate("MM月dd日  HH:mm", "yyyy-MM-dd HH:mm:ss", adminApply.getCreated_at());
        createdTime.set(formattedDate);
        // Only a non-empty avatar string is parsed; otherwise avatarUri stays null.
        if(!TextUtils.isEmpty(adminApply.getAvatar())){
            avatarUri.set(Uri.parse(adminApply.getAvatar()));
        }
        displayName.set(adminApply.getDisplay_name());
        // hasContent starts true, so it is recomputed here. content is written only when there is
        // text, so an application without text leaves it null.
        hasContent.set(!TextUtils.isEmpty(adminApply.getContent()));
        if(!TextUtils.isEmpty(adminApply.getContent())){
            content.set(adminApply.getContent());
        }
        // Only apply_type 1 is labelled a join request. Every other value, such as 0 or 2, is
        // labelled an administrator request.
        if(adminApply.getApply_type() !=1) {
            applyTypeText.set("申请成为管理员");
        }else {
            applyTypeText.set("申请加入小组");
        }

        // tagColor already starts at the non-admin colour, but both branches set it, so the result
        // depends only on isAdmin.
        if(isAdmin.get()){
            tagColor.set(Color.parseColor("#CBB0A2"));
        }else {
            tagColor.set(Color.parseColor("#9a7564"));
        }
    }

    private void approveAdmin() {
        // Builds the GroupApi service and calls the approve endpoint with this application's id.
        // ResponseChecker validates the body, the request runs on a new thread, and
        // DialogSubscriber receives the outcome on the main thread.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.approveGroupAdminApply(adminApply.getId()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread()).unsubscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }

    /**
     * 同意小组邀请回应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void approveGroupInviteResponse(ApproveGroupInvite response) {
        // Invitation approvals post the same event as admin approvals, so listeners can't tell
        // them apart. Null responses are ignored.
        if (response != null) {
            com.mvvm.binding.messenger.Messenger.getDefault().send(applyApprovedEvent);
        }
    }


    /**
     * 同意管理员申请回应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void approveGroupAdminApplyResponse(ApproveAdminApply response) {
        if (response != null) {
            com.mvvm.binding.messenger.Messenger.getDefault().send(applyApprovedEvent);
        }
    }
}
