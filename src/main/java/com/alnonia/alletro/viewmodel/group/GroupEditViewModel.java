/*
 * Edits a group's profile: logo, description, tags and join type. It keeps its own copy of every
 * value the update endpoint takes, because updateGroup sends the whole set on every call. Each
 * edit path changes one copy, refreshes the bound view field and then calls updateGroup.
 * Description and tag results return through Messenger registrations made in the constructor, the
 * join type through a dialog callback, and a new logo through the EventBus response to
 * uploadPicture. An update response is rebroadcast under groupUpdateEvent, and a new logo URL
 * under groupChangeIconEvent.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.app.community.GroupApplyActivity_;
import com.alnonia.alletro.app.community.GroupInfoActivity;
import com.alnonia.alletro.app.community.GroupInfoActivity_;
import com.alnonia.alletro.app.community.GroupManageActivity;
import com.alnonia.alletro.app.community.GroupMemberActivity_;
import com.alnonia.alletro.app.community.GroupTagsActivity;
import com.alnonia.alletro.app.community.GroupTagsActivity_;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.model.response.community.GroupMember;
import com.alnonia.alletro.model.response.community.IsJoinedGroups;
import com.alnonia.alletro.model.response.community.UpdateGroup;
import com.alnonia.alletro.model.response.community.UploadPicture;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.ui.GroupJoinMethodDialog;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.io.File;
import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.functions.Action1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


/**
 * 组员管理-组信息编辑
 */
public class GroupEditViewModel extends BaseViewModel {
    public static final String groupUpdateEvent = "GROUP_UPDATE" + AlleTroApplication.TOKEN_SUFFIX;

    public static final String groupChangeIconEvent = "GROUP_CHANGE_ICON" + AlleTroApplication.TOKEN_SUFFIX;

    private ArrayList<DialogItem> dialogItems = new ArrayList<>();

    /**
     * These copies are sent together by updateGroup. Each must hold the current value, or an
     * update sends a stale one.
     */
    private String groupId = "";
    private String groupTitle = "";
    private String logoUrl = "";
    private String groupDescription = "";
    private String tags = "";
    private int joinType = 1;
    private String masterId = "";


    public final ObservableField<Uri> iconUri = new ObservableField<>();

    public final ObservableField<String> description = new ObservableField<>("小组简介");
    public final ObservableField<String> joinTypeText = new ObservableField<>("所有人都可以加入");
    public final ObservableField<String> memberCount = new ObservableField<>("0");

    public final ObservableBoolean hasAdminApplies = new ObservableBoolean();
    public final ObservableBoolean isMaster = new ObservableBoolean();

    public final com.mvvm.binding.command.Command manageCommand = new com.mvvm.binding.command.Command<>(() -> {
        // Only broadcasts pickPhotoEventKey. No upload starts here; uploads go through
        // uploadPicture.
        com.mvvm.binding.messenger.Messenger.getDefault().send(GroupManageActivity.pickPhotoEventKey);
    });

    public final com.mvvm.binding.command.Command infoCommand = new com.mvvm.binding.command.Command<>(() -> {
        // Opens the description editor with the current text. The edited text comes back through
        // the descriptionEventKey registration in the constructor.
        GroupInfoActivity_.builder(activityRef.get())
                .withGroupInfo(description.get())
                .withEditable(true)
                .start();
    });

    public final com.mvvm.binding.command.Command tagsCommand = new com.mvvm.binding.command.Command<>(() -> {
        // Passes the comma-separated tag string unchanged. The edited string comes back through
        // the resultKey registration.
        GroupTagsActivity_.getIntentBuilder(activityRef.get())
                .setGroupTags(tags)
                .start();
    });
    public final com.mvvm.binding.command.Command applyCommand = new com.mvvm.binding.command.Command<>(() -> {
        GroupApplyActivity_.builder(activityRef.get())
                .withGroupId(String.valueOf(this.member.getId()))
                .start();
    });
    public final com.mvvm.binding.command.Command memberCommand = new com.mvvm.binding.command.Command<>(() -> {
        GroupMemberActivity_.getIntentBuilder(activityRef.get())
                .setGroupMember(this.member)
                .setJoinedInfo(this.joinedInfo)
                .start();
    });
    public final com.mvvm.binding.command.Command joinTypeCommand = new com.mvvm.binding.command.Command<>(() -> {
        showJoinTypeDialog();
    });

    public final ObservableArrayList<BaseViewModel> tagItems = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemView, int position, BaseViewModel item) {
            // Every tag item, whatever its position, uses item_group_tag, bound under variable id
            // 30.
            itemView.set(30, R.layout.item_group_tag);
        }
    };
    private GroupMember member;
    private IsJoinedGroups.JoinedInfo joinedInfo;

    public GroupEditViewModel(Context context, Activity activity, FragmentManager fragmentManager, GroupMember member, IsJoinedGroups.JoinedInfo joinedInfo) {
        super(context, activity, fragmentManager);
        // Sent before the null check, so the load-finished signal goes out even when the
        // constructor returns early.
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
        // Both objects are required. If either is null, no field is bound and no Messenger
        // listener is registered, so later editor results are never received here.
        if (member == null || joinedInfo == null) {
            return;
        }
        this.member = member;
        this.joinedInfo = joinedInfo;
        groupId = String.valueOf(member.getId());
        groupTitle = member.getTitle();
        logoUrl = member.getLogo();
        // An empty logo leaves iconUri unset instead of parsing an empty string.
        if (!TextUtils.isEmpty(logoUrl)) {
            iconUri.set(Uri.parse(logoUrl));
        }
        groupDescription = member.getDescription();
        description.set(groupDescription);
        tags = member.getTags();
        refreshTags();

        joinType = member.getJoin_type();
        refreshJoinType();

        masterId = String.valueOf(member.getMaster_id());

        isMaster.set(joinedInfo.isIs_master());
        // memberCount shows the pending administrator-application count narrowed to int, not a
        // member count. hasAdminApplies is true only when that count is above zero.
        memberCount.set(String.valueOf((int) joinedInfo.getGroup_admin_applies_count()));
        hasAdminApplies.set(joinedInfo.getGroup_admin_applies_count() > 0);

        // Each editor result updates the local copy, then the bound field, then the server, in
        // that order.
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GroupInfoActivity.descriptionEventKey, String.class, s -> {
            groupDescription = s;
            description.set(s);
            updateGroup();
        });

        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GroupTagsActivity.resultKey, String.class, s -> {
            tags = s;
            refreshTags();
            updateGroup();
        });

        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GroupTagViewModel.CLICK_EVENT, String.class, s -> {
            // Tapping any tag chip reopens the tag editor.
            tagsCommand.execute();
        });
    }


    private void showJoinTypeDialog() {
        // The dialog starts on the current join type. The index it returns is stored directly as
        // the join code, so its item order must match the 0, 1 and 2 read by refreshJoinType.
        GroupJoinMethodDialog.getInstance()
                .setJoinType(joinType)
                .show(activityRef.get(), (index, text) -> {
                    joinType = index;
                    refreshJoinType();
                    updateGroup();
                });
    }


    public void uploadPicture(File file, String filename) {
        // The file becomes a multipart/form-data body, sent as the part named upfile with the
        // caller's filename. The result arrives in uploadPictureResponse.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);


        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.uploadPicture(MultipartBody.Part.createFormData("upfile", filename, requestFile)))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));

    }

    private void updateGroup() {
        // Sends all seven copies in one call on the io scheduler. The UpdateGroup response is
        // handled in updateGroupResponse.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.updateGroup(
                        groupId,
                        groupTitle,
                        logoUrl,
                        groupDescription,
                        tags,
                        joinType,
                        masterId))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }


    private void refreshTags() {
        // Cleared first, so repeated calls replace the chips instead of appending to them.
        tagItems.clear();
        if (!TextUtils.isEmpty(tags)) {
            // Runs synchronously on the calling thread. String.split drops trailing empty pieces
            // but keeps inner ones: "music,,art," gives music, an empty tag and art, three chips
            // in all. Empty or null tags give no chips.
            Observable.from(tags.split(","))
                    .subscribe((Action1<String>) s -> {
                        tagItems.add(new GroupTagViewModel(context, activityRef.get(), fragmentRef.get(), s, false));
                    });
        }
    }

    private void refreshJoinType() {
        // Codes 0, 1 and 2 mean open to everyone, join after review, and invitation only. Any
        // other value leaves the previous text.
        switch (joinType) {
            case 0:
                joinTypeText.set("所有人都可以加入");
                break;
            case 1:
                joinTypeText.set("需要申请验证加入");
                break;
            case 2:
                joinTypeText.set("仅可组内成员邀请加入");
                break;
        }
    }

    /**
     * 上传图像回应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadPictureResponse(UploadPicture response) {
        if (response != null) {
            // logoUrl is replaced even when the returned URL is empty; in that case only the icon
            // update is skipped.
            logoUrl = response.getUrl();
            if (!TextUtils.isEmpty(logoUrl)) {
                iconUri.set(Uri.parse(logoUrl));
            }

            // The new URL is broadcast first. Then updateGroup sends it to the server, since
            // logoUrl is one of the values it carries.
            com.mvvm.binding.messenger.Messenger.getDefault().send(logoUrl, groupChangeIconEvent);
            updateGroup();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGroupResponse(UpdateGroup response) {
        if (response != null) {
            // Null responses are ignored; otherwise listeners are told that the group changed.
            com.mvvm.binding.messenger.Messenger.getDefault().send(groupUpdateEvent);
        }
    }
}
