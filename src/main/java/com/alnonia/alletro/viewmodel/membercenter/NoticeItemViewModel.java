/*
 * Shows one notice row and runs the action its button offers. The notice kinds cover group role
 * changes, join results, member applications and invitations. bindNotice maps the notice type to a
 * title, content text, button visibility and label, and title color, and also fills in the group
 * title and logo. For an invitation, actionCommand joins either by approving the invite or by a
 * direct join after login. For any other notice it opens the group application screen. Both
 * network calls run through Rx into a DialogSubscriber, and the two @Subscribe methods handle the
 * ApproveGroupInvite and JoinAGroup results, signalling "join_group" on success or toasting the
 * returned state.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.community.GroupApplyActivity_;
import com.alnonia.alletro.app.community.GroupDetailActivity_;
import com.alnonia.alletro.model.response.community.ApproveGroupInvite;
import com.alnonia.alletro.model.response.community.JoinAGroup;
import com.alnonia.alletro.model.response.membercenter.Annunciates;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.ui.TimeUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alletro.library.bus.EventBus;
import com.alletro.library.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


public class NoticeItemViewModel extends BaseViewModel {

    public final ObservableField<Uri> avatarUri = new ObservableField<>();
    public final ObservableField<Uri> groupLogoUri = new ObservableField<>();
    public final ObservableField<Uri> thumbnailUri = new ObservableField<>();

    public final ObservableField<String> nickname = new ObservableField<>();
    public final ObservableField<String> timeText = new ObservableField<>();
    public final ObservableField<String> sender = new ObservableField<>();
    public final ObservableField<String> extra = new ObservableField<>();
    public final ObservableField<String> footer = new ObservableField<>();
    public final ObservableField<String> source = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableField<String> groupTitle = new ObservableField<>();
    public final ObservableField<String> actionText = new ObservableField<>();
    public final ObservableBoolean isRead = new ObservableBoolean();
    public final ObservableBoolean showAction = new ObservableBoolean();
    /**
     * Default title color. bindNotice switches it to a red tone for removal and admin-withdrawal
     * notices.
     */
    public final ObservableInt titleColor = new ObservableInt(Color.parseColor("#9a7564"));

    public final Command openGroupCommand = new Command<>(() -> {
        // Returns when the notice or its group is missing. Otherwise it opens the group detail
        // screen by group id.
        if (this.notice == null || this.notice.getGroup() == null) return;
        GroupDetailActivity_.builder(activityRef.get()).withGroupId(this.notice.getGroup().getId()).start();
    });

    public final Command replyCommand = new Command<>(() -> {
        Toast.makeText(context, "WTF...reply", Toast.LENGTH_SHORT).show();
    });

    public final Command actionCommand = new Command<>(() -> {
        if (this.notice == null || this.notice.getGroup() == null) return;
        // Only "group_invite" joins directly. Every other type, such as admin applications, opens
        // the application screen with the group id as a string.
        if ("group_invite".equals(this.notice.getNotice_type())) {
            joinGroupByType(this.notice.getGroup().getJoin_type(), "" + this.notice.getGroup().getId());

        } else GroupApplyActivity_.builder(activityRef.get()).withGroupId(String.valueOf(this.notice.getGroup().getId())).start();
    });

    private Annunciates.Notice notice;

    /**
     * A null notice leaves the row unbound, and the commands then return early.
     */
    public NoticeItemViewModel(Context context, Activity activity, FragmentManager manager, Annunciates.Notice notice) {
        super(context, activity, manager);
        if (notice == null) return;
        this.notice = notice;
        bindNotice();
    }

    /**
     * join_type 0 asks for login first and then joins by group id. Types 1 and 2 approve the
     * invitation by its invite_id, with no login prompt. Any other value does nothing. For
     * example, an invite with join_type 2 leads to approveGroupInvite(invite_id).
     */
    private void joinGroupByType(int joinType, String groupId) {
        switch (joinType) {
            case 0:
                AccountManager.getInstance().requireLogin(activityRef.get(), () -> joinGroupById(groupId));
                break;
            case 1:
            case 2:
                joinGroupByInvite();
                break;
            default:
                break;
        }

    }

    private void joinGroupByInvite() {
        // The service is created when the chain is assembled. The request and the ResponseChecker
        // mapping run on a new thread, and the DialogSubscriber receives the result on the main
        // thread, showing progress and success text.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.approveGroupInvite(notice.getInvite_id()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, NoticeItemViewModel.this, "正在加入", "加入成功", false));
    }

    private void joinGroupById(String groupId) {
        // Same pipeline as joinGroupByInvite, but it calls the join-by-id endpoint with a
        // different progress text.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.joinAGroup(String.valueOf(groupId)))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, NoticeItemViewModel.this, "正在加入小组...", "加入成功", false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void approveGroupInviteResponse(ApproveGroupInvite approveGroupInvite) {
        // Only an exact "SUCCESS" state counts as success. Any other state string is shown in a
        // toast as received.
        if ("SUCCESS".equals(approveGroupInvite.getState())) {
            // Signals the "join_group" channel with a null payload, so the event itself is the
            // whole message.
            EventBus.get("join_group").post((Object) null);
        } else ToastUtil.show(activityRef.get(), approveGroupInvite.getState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinAGroupResponse(JoinAGroup joinAGroup) {
        if ("SUCCESS".equals(joinAGroup.getState())) EventBus.get("join_group").post((Object) null);
        else ToastUtil.show(context, joinAGroup.getState());
    }

    private void bindNotice() {
        // created_at_i is formatted as month/day hour:minute, for example "03/07 14:05".
        timeText.set(TimeUtils.formatTimestamp(notice.getCreated_at_i(), "MM/dd HH:mm"));
        // Without a group, only the time is bound and title, content and source stay empty.
        if (notice != null && notice.getGroup() != null) {
            // Unknown notice types leave the title and content empty, but the source and group
            // fields below are still set.
            switch (notice.getNotice_type()) {
                case "group_master_received":
                    title.set("你被设置为小组组长");
                    content.set("你被设置为" + notice.getGroup().getTitle() + "小组的组长了");
                    break;
                case "group_admin_received":
                    title.set("你被设置为小组管理员");
                    content.set("你被设置为" + notice.getGroup().getTitle() + "小组的管理员了");
                    break;
                case "group_join_received":
                    title.set("你加入的小组的申请已经通过");
                    content.set(String.format("您成功加入%s小组", notice.getGroup().getTitle()));
                    showAction.set(false);
                    break;
                case "group_outed":
                    title.set("你被移出小组");
                    content.set("你被管理员移出了" + notice.getGroup().getTitle() + "小组");
                    titleColor.set(Color.parseColor("#E37070"));
                    break;
                case "group_admin_withdraw":
                    title.set("你的小组管理权限被取消");
                    content.set("你现在不再是" + notice.getGroup().getTitle() + "小组的管理员了");
                    titleColor.set(Color.parseColor("#E37070"));
                    break;
                case "group_admin_apply":
                    // apply_type 1, 2 and 3 each pick their own title. Any other value leaves the
                    // title empty while the pending count is still shown.
                    if (1 == notice.getApply_type()) {
                        title.set("有成员申请加入小组");

                    } else if (2 == notice.getApply_type()) {
                        title.set("有成员申请成为管理员");
                    } else if (3 == notice.getApply_type()) {
                        title.set("有成员申请成为组长");
                    }
                    content.set(notice.getGroup_admin_applies_count() + "个申请尚未处理");
                    // The button appears only when requests are pending. A count of 3 shows it
                    // with "3" in the content, and a count of 0 hides it.
                    showAction.set(notice.getGroup_admin_applies_count() > 0);
                    actionText.set("去批阅");
                    break;
                case "group_invite":
                    title.set("邀请你加入小组");
                    content.set(notice.getInvite_content());
                    // The invitation button is always shown, and it triggers actionCommand's join
                    // path.
                    showAction.set(true);
                    actionText.set("批准");
                    break;
            }

            // The same source label is set for every notice that has a group.
            source.set("刺猬通告板");
            groupTitle.set(notice.getGroup().getTitle());
            // An empty logo leaves groupLogoUri null.
            if (!TextUtils.isEmpty(notice.getGroup().getLogo())) {
                groupLogoUri.set(Uri.parse(notice.getGroup().getLogo()));
            }
        }
    }

}
