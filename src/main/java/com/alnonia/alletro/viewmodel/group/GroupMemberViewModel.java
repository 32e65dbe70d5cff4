/*
 * Represents one row of the group member list. It fills the row's display fields from a member
 * entry and decides which management actions to show from the viewer's role, which is passed in as
 * memberType. The transfer, remove-admin, set-admin and kick commands each show a confirmation
 * dialog. Confirming runs a private method that sends the matching GroupApi request. Each
 * @Subscribe handler that receives a non-null result sends MEMBER_CHANGE_EVENT, which makes the
 * list reload, and shows a short success dialog.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.app.membercenter.MemberCenterActivity_;
import com.alnonia.alletro.dialog.SimpleDialog;
import com.alnonia.alletro.dialog.SimpleDialogBinding;
import com.alnonia.alletro.model.response.Star;
import com.alnonia.alletro.model.response.community.DownMaster;
import com.alnonia.alletro.model.response.community.GroupMember;
import com.alnonia.alletro.model.response.community.OutMember;
import com.alnonia.alletro.model.response.community.SetMaster;
import com.alnonia.alletro.model.response.community.UpdateGroup;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialog;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialogBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupMemberViewModel extends BaseViewModel {

    /**
     * Sent after each successful action. GroupMemberListViewModel listens for it and runs its
     * refresh.
     */
    public static final String MEMBER_CHANGE_EVENT = "GROUP_MEMBER_CHANGE" + AlleTroApplication.EVENT_SUFFIX;

    /**
     * Both stay null when the constructor receives a null group or member.
     */
    private GroupMember group;
    private GroupMember.MembersBean member;

    // member properties
    public final ObservableField<String> displayName = new ObservableField<>();
    public final ObservableField<Uri> avatar = new ObservableField<>();
    public final ObservableBoolean isMaster = new ObservableBoolean();

    // controller visibility
    public final ObservableBoolean canRemove = new ObservableBoolean();
    public final ObservableBoolean canTransfer = new ObservableBoolean();
    public final ObservableBoolean canSetAdmin = new ObservableBoolean();
    public final ObservableBoolean canKick = new ObservableBoolean();

    public final ObservableField<String> adminActionText = new ObservableField<>();

    public final ObservableField<String> levelText = new ObservableField<>();
    public final ObservableBoolean isSelf = new ObservableBoolean();

    /**
     * The grey default stays for any level below 1.
     */
    public final ObservableInt levelBackground = new ObservableInt(R.drawable.rectangle_d8d8d8_10);

    // commands
    public final com.mvvm.binding.command.Command viewProfileCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (member != null) {
            MemberCenterActivity_.intent(activityRef.get())
                    .userId(String.valueOf(member.getUid()))
                    .start();
        }
    });

    /**
     * Confirming runs transferGroup, and cancelling does nothing. The dialog is added with
     * commitAllowingStateLoss, so it can still be committed after the activity has saved its
     * state.
     */
    public final com.mvvm.binding.command.Command transferCommand = new com.mvvm.binding.command.Command<>(() -> {
        SimpleDialog dialog = SimpleDialogBinding.builder()
                .title("确定移交组长?")
                .cancel("取消")
                .confirm("确定")
                .build();

        dialog.setListener(new SimpleDialog.Listener() {
            @Override
            public void onConfirm() {
                transferGroup();
            }

            @Override
            public void onCancel() {

            }
        });

        fragmentRef.get().beginTransaction().add(dialog, null).commitAllowingStateLoss();
    });

    /**
     * The title uses adminActionText, for example "确定卸任管理管理?" on the viewer's own row. Either way,
     * confirming runs toggleAdmin, which only calls deleteGroupAdmin.
     */
    public final com.mvvm.binding.command.Command adminCommand = new com.mvvm.binding.command.Command<>(() -> {
        SimpleDialog dialog = SimpleDialogBinding.builder()
                .title(String.format("确定%s管理?", adminActionText.get()))
                .cancel("取消")
                .confirm("确定")
                .build();

        dialog.setListener(new SimpleDialog.Listener() {
            @Override
            public void onConfirm() {
                toggleAdmin();
            }

            @Override
            public void onCancel() {

            }
        });

        fragmentRef.get().beginTransaction().add(dialog, null).commitAllowingStateLoss();
    });

    /**
     * Confirming runs setAdmin, which calls addGroupAdmin for this member.
     */
    public final com.mvvm.binding.command.Command setAdminCommand = new com.mvvm.binding.command.Command<>(() -> {
        SimpleDialog dialog = SimpleDialogBinding.builder()
                .title("确定设为管理?")
                .cancel("取消")
                .confirm("确定")
                .build();

        dialog.setListener(new SimpleDialog.Listener() {
            @Override
            public void onConfirm() {
                setAdmin();
            }

            @Override
            public void onCancel() {

            }
        });

        fragmentRef.get().beginTransaction().add(dialog, null).commitAllowingStateLoss();
    });

    /**
     * Confirming runs kickMember, which calls deleteGroupUser for this member.
     */
    public final com.mvvm.binding.command.Command kickCommand = new com.mvvm.binding.command.Command<>(() -> {
        SimpleDialog dialog = SimpleDialogBinding.builder()
                .title("确定踢出小组?")
                .cancel("取消")
                .confirm("确定")
                .build();

        dialog.setListener(new SimpleDialog.Listener() {
            @Override
            public void onConfirm() {
                kickMember();
            }

            @Override
            public void onCancel() {

            }
        });

        fragmentRef.get().beginTransaction().add(dialog, null).commitAllowingStateLoss();
    });

    public final ObservableField<StarItemViewModel> starViewModel = new ObservableField<>();

    public GroupMemberViewModel(Context context, Activity activity, FragmentManager fragmentManager,
                                GroupMember group, GroupMember.MembersBean member,
                                int memberType) {
        super(context, activity, fragmentManager);

        // With a missing group or member every observable keeps its default, so the row shows no
        // data and every action flag stays false.
        if (group == null || member == null) {
            return;
        } else {
            this.group = group;
            this.member = member;
        }

        // init ui
        if (!TextUtils.isEmpty(member.getDisplay_name())) {
            this.displayName.set(member.getDisplay_name());
        }

        if (!TextUtils.isEmpty(member.getAvatar())) {
            this.avatar.set(Uri.parse(member.getAvatar()));
        }

        this.isMaster.set(member.isIs_master());

        // Master rows skip this block, so adminActionText stays null and isSelf stays false. The
        // viewer is recognised by comparing display names, not uids.
        if (!member.isIs_master()) {
            User user = AccountManager.getInstance().getUser();
            this.adminActionText.set(user.getDisplay_name().equals(member.getDisplay_name()) ? "卸任管理" : "解除管理");
            this.isSelf.set(user.getDisplay_name().equals(member.getDisplay_name()));
        }

        this.starViewModel.set(new StarItemViewModel(activity, new Star(
                member.getStar(),
                (float) member.getStar_fill(),
                member.getStar_color(),
                member.getStar_border_color()
        )));

        this.levelText.set("LV." + member.getLevel());
        // For example, level 5 shows "LV.5" on the ffd997 background. Level 0 or below keeps the
        // grey default.
        if (member.getLevel() >= 1 && member.getLevel() <= 3) {
            levelBackground.set(R.drawable.rectangle_d8d8d8_10);
        } else if (member.getLevel() >= 4 && member.getLevel() <= 6) {
            levelBackground.set(R.drawable.rectangle_ffd997_10);
        } else if (member.getLevel() >= 7 && member.getLevel() <= 9) {
            levelBackground.set(R.drawable.rectangle_fcbd50_10);
        } else if (member.getLevel() >= 10) {
            levelBackground.set(R.drawable.rectangle_ff9300_10);
        }

        // role of the current user: 0 plain member, 1 group master, 2 admin
        switch (memberType) {
            case 0:
                canTransfer.set(false);
                canSetAdmin.set(false);
                canKick.set(false);
                canRemove.set(false);
                break;
            // Master viewer: can transfer to and remove anyone who is not the master, can kick
            // anyone, and can add admins only while there are fewer than 10. For example, 9 admins
            // allows adding and 10 does not. A null admin list counts as none.
            case 1:
                canTransfer.set(!isMaster.get());
                if (group.getAdmins() != null) {
                    canSetAdmin.set(group.getAdmins().size() < 10);
                } else {
                    canSetAdmin.set(true);
                }
                canKick.set(true);
                canRemove.set(!isMaster.get());
                break;
            // Admin viewer: can transfer only on their own row, compared as integer uids. They can
            // kick, but can never set admins or remove. Any memberType other than 0, 1 or 2
            // matches no case, so all four flags stay false.
            case 2:
                canTransfer.set(Integer.valueOf(AccountManager.getInstance().getUser().getUid()) == member.getUid());
                canSetAdmin.set(false);
                canKick.set(true);
                canRemove.set(false);
                break;
        }
    }

    /**
     * Sends updateGroup with the group's current id, title, logo, description, tags and join type,
     * plus this member's uid as the last argument. All four request methods run on a new thread,
     * are checked by ResponseChecker and are observed on the main thread.
     */
    private void transferGroup() {

        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.updateGroup(
                        String.valueOf(group.getId()),
                        group.getTitle(),
                        group.getLogo(),
                        group.getDescription(),
                        group.getTags(),
                        group.getJoin_type(),
                        String.valueOf(member.getUid())
                ))
                .map(new ResponseChecker<>())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber<>(GroupMemberViewModel.this.context, this));
    }

    private void toggleAdmin() {

        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.deleteGroupAdmin(
                        group.getId(),
                        member.getUid()
                ))
                .map(new ResponseChecker<>())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber<>(GroupMemberViewModel.this.context, this));
    }

    private void setAdmin() {

        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.addGroupAdmin(
                        group.getId(),
                        member.getUid()
                ))
                .map(new ResponseChecker<>())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber<>(GroupMemberViewModel.this.context, this));
    }

    private void kickMember() {

        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.deleteGroupUser(
                        group.getId(),
                        member.getUid()
                ))
                .map(new ResponseChecker<>())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber<>(GroupMemberViewModel.this.context, this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGroupResponse(UpdateGroup updateGroup) {
        if (updateGroup != null) {
            com.mvvm.binding.messenger.Messenger.getDefault().send(MEMBER_CHANGE_EVENT);
            com.mvvm.binding.messenger.Messenger.getDefault().send(GroupEditViewModel.groupUpdateEvent);

            CallBackDialogBuilder.create().setContext(GroupMemberViewModel.this.context)
                    .setStyle(CallBackDialog.Style.SUCCESS)
                    .setMessage("移交成功")
                    .setDuration(1000L)
                    .build()
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void outMemberResponse(DownMaster downMaster) {
        if (downMaster != null) {
            com.mvvm.binding.messenger.Messenger.getDefault().send(MEMBER_CHANGE_EVENT);

            CallBackDialogBuilder.create().setContext(GroupMemberViewModel.this.context)
                    .setStyle(CallBackDialog.Style.SUCCESS)
                    .setMessage("解除成功")
                    .setDuration(1000L)
                    .build()
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void outMemberResponse(SetMaster setMaster) {
        if (setMaster != null) {
            com.mvvm.binding.messenger.Messenger.getDefault().send(MEMBER_CHANGE_EVENT);

            CallBackDialogBuilder.create().setContext(GroupMemberViewModel.this.context)
                    .setStyle(CallBackDialog.Style.SUCCESS)
                    .setMessage("设置成功")
                    .setDuration(1000L)
                    .build()
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void outMemberResponse(OutMember outMember) {
        if (outMember != null) {
            com.mvvm.binding.messenger.Messenger.getDefault().send(MEMBER_CHANGE_EVENT);

            CallBackDialogBuilder.create().setContext(GroupMemberViewModel.this.context)
                    .setStyle(CallBackDialog.Style.SUCCESS)
                    .setMessage("踢出成功")
                    .setDuration(1000L)
                    .build()
                    .show();
        }
    }
}
