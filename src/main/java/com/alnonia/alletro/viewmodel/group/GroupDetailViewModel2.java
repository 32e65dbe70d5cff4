/*
 * Backs a group detail screen. It loads the group's profile, its member list and the current
 * user's membership, and for members it also loads pinned and sign-in state, then exposes all of
 * it as observable fields for data binding. Each request is an Rx chain on GroupApi that runs off
 * the main thread and is observed on the main thread. Its reply pairs with the @Subscribe method
 * whose parameter is that response type, and those handlers set fields and broadcast Messenger
 * tokens. Loading is chained: the constructor calls loadGroupData, and the membership reply starts
 * the pinned and sign-in lookups only for members. Bottom-sheet choices and edits made on other
 * screens reach this view model through Messenger registrations keyed to the activity.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;
import com.google.gson.internal.LinkedTreeMap;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.app.community.GroupInfoActivity;
import com.alnonia.alletro.app.community.GroupInfoActivity_;
import com.alnonia.alletro.app.community.GroupManageActivity_;
import com.alnonia.alletro.app.community.GroupMemberActivity_;
import com.alnonia.alletro.app.community.TopicEditActivity_;
import com.alnonia.alletro.dialog.BottomSelectDialog;
import com.alnonia.alletro.dialog.BottomSelectDialogWrapper;
import com.alnonia.alletro.dialog.GroupDialogWrapper;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.model.response.community.CancelTopGroup;
import com.alnonia.alletro.model.response.community.EnterGroup;
import com.alnonia.alletro.model.response.community.GroupMember;
import com.alnonia.alletro.model.response.community.IsJoinedGroups;
import com.alnonia.alletro.model.response.community.IsSignInGroup;
import com.alnonia.alletro.model.response.community.IsTopGroups;
import com.alnonia.alletro.model.response.community.JoinAGroup;
import com.alnonia.alletro.model.response.community.QuitAGroup;
import com.alnonia.alletro.model.response.community.ReportGroup;
import com.alnonia.alletro.model.response.community.SignInGroup;
import com.alnonia.alletro.model.response.community.TopGroup;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.comment.CommentListViewModel;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialog;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialogBuilder;
import com.alletro.library.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter.ItemView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupDetailViewModel2 extends BaseViewModel {
    /**
     * Each token is a fixed name plus AlleTroApplication.EVENT_SUFFIX, so a receiver must register
     * with the constant and not the bare name. Some tokens are both sent and received here:
     * JOINED_ACTION, NOT_JOINED_ACTION and SIGN_IN_ACTION drive the icon swaps registered in the
     * constructor.
     */
    public static final String JOINED_ACTION = "group_joined" + AlleTroApplication.EVENT_SUFFIX;
    public static final String NOT_JOINED_ACTION = "group_not_join" + AlleTroApplication.EVENT_SUFFIX;
    public static final String TOP_ACTION = "group_top" + AlleTroApplication.EVENT_SUFFIX;
    public static final String NOT_TOP_ACTION = "group_not_top" + AlleTroApplication.EVENT_SUFFIX;
    /**
     * Sent with a boolean payload that isJoinedResponse sets to true when the user is the group's
     * master or an admin.
     */
    public static final String MANAGE_ACTION = "GROUP_MANAGE" + AlleTroApplication.EVENT_SUFFIX;
    /**
     * Sent with a boolean payload that is true only for the group master.
     */
    public static final String MASTER_ACTION = "GROUP_MASTER" + AlleTroApplication.EVENT_SUFFIX;
    /**
     * Sent by refreshCommand, which runs whenever members, group settings or comments change.
     */
    public static final String REFRESH_LIST_ACTION = "refresh_list" + AlleTroApplication.EVENT_SUFFIX;
    /**
     * Sent after every successful join, quit, pin or unpin.
     */
    public static final String STATE_CHANGE_ACTION = "GROUP_STATE_CHANGE" + AlleTroApplication.EVENT_SUFFIX;
    public static final String ENTER_GROUP_ACTION = "ENTER_GROUP" + AlleTroApplication.EVENT_SUFFIX;
    public static final String TOPIC_DELETE_ACTION = "TOPIC_DELETE" + AlleTroApplication.EVENT_SUFFIX;
    public static final String TOPIC_PUBLISH_ACTION = "TOPIC_PUBLISH" + AlleTroApplication.EVENT_SUFFIX;
    public static final String SIGN_IN_ACTION = "SIGN_IN_GROUP" + AlleTroApplication.EVENT_SUFFIX;
    /**
     * Received with an ArrayList of dialog items, and the handler opens the bottom sheet with
     * share parameters attached.
     */
    public static final String SHOW_BOTTOM_DIALOG_ACTION = "show_bottom_dialog" + AlleTroApplication.EVENT_SUFFIX;

    /**
     * Join policy taken from GroupMember.getJoin_type(). It is -1 until group info arrives, and
     * onJoinClicked ignores that value.
     */
    private int joinType = -1;
    /**
     * The user's standing in this group (master, admin, level). It stays null until the membership
     * reply arrives, and manageGroup checks it.
     */
    private IsJoinedGroups.JoinedInfo joinedInfo;
    /**
     * Group profile from listGroupUsers. It stays null until that reply arrives, so the member
     * screen, share text and analytics code check it first.
     */
    private GroupMember groupMember;
    private int groupId;

    /*--------------------页面状态--------------*/
    public final ObservableInt loadState = new ObservableInt(3);
    public final ObservableInt index = new ObservableInt();
    /**
     * Page titles, index-aligned with topicItems, because topicItemView looks up the title by page
     * position. A new page must be added to both lists.
     */
    public final ObservableArrayList<String> tabs = new ObservableArrayList<>();
    public final ObservableInt joinBtnVisible = new ObservableInt();
    /**
     * Swapped between the join image and the publish-topic image by the JOINED_ACTION and
     * NOT_JOINED_ACTION registrations.
     */
    public final ObservableInt joinBtnIcon = new ObservableInt(R.mipmap.group_join_btn);
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableField<String> memberCountText = new ObservableField<>();
    public final ObservableField<String> levelText = new ObservableField<>();
    public final ObservableField<Uri> logoUri = new ObservableField<>();
    public final ObservableField<Uri> levelIconOne = new ObservableField<>(Uri.parse("res:///2131492879"));
    public final ObservableField<Uri> levelIconTwo = new ObservableField<>(Uri.parse("res:///2131492969"));
    /**
     * Replaced by the SIGN_IN_ACTION registration according to signedIn.
     */
    public final ObservableField<Uri> signInIcon = new ObservableField<>(Uri.parse("res:///2131492975"));

    /**
     * Set from the membership reply, and set directly by the join and quit replies.
     * primaryActionCommand branches on it.
     */
    public final ObservableBoolean joined = new ObservableBoolean();
    public final ObservableBoolean top = new ObservableBoolean();
    public final ObservableBoolean signedIn = new ObservableBoolean();

    /**
     * Chosen by level band in isJoinedResponse.
     */
    public final ObservableInt levelBackground = new ObservableInt(R.drawable.rectangle_d8d8d8_10);

    /*--------------------响应命令--------------*/
    public final Command<Integer> placeholderCommand = new Command<>(() -> {
    });
    public final Command signInCommand = new Command<>(this::signIn);
    /**
     * Opens the info screen with the description currently shown, which is still null before group
     * info loads.
     */
    public final Command groupInfoCommand = new Command<>(() -> GroupInfoActivity_.builder(activityRef.get()).withGroupInfo(description.get()).start());
    public final Command joinCommand = new Command<>(this::onJoinClicked);
    /**
     * Has no membership check of its own. primaryActionCommand routes here only when joined is
     * true.
     */
    public final Command publishTopicCommand = new Command<>(() -> TopicEditActivity_.intentBuilder(activityRef.get()).groupId(groupId).start());
    /**
     * Does nothing until groupMember has loaded, and joinedInfo is passed as it stands, null or
     * not.
     */
    public final Command manageMembersCommand = new Command<>(() -> {
        if (null != groupMember) {
            GroupMemberActivity_.getIntentBuilder(activityRef.get()).setGroupMember(groupMember).setJoinedInfo(joinedInfo).start();
        }
    });
    public final Command refreshCommand = new Command<>(() -> {
        Messenger.getInstance().send(REFRESH_LIST_ACTION);
    });
    /**
     * One button serves as both join and publish: joined users publish a topic, and everyone else
     * goes through onJoinClicked and its join-type rules.
     */
    public final Command primaryActionCommand = new Command<>(() -> {
        if (joined.get()) {
            publishTopicCommand.execute();
        } else {
            joinCommand.execute();
        }
    });

    /*--------------------List--------------*/
    public final ObservableArrayList<BaseViewModel> topicItems = new ObservableArrayList<>();
    /**
     * Each pager page takes its title from tabs at the same position, so page 0 gets the single
     * tab added in the constructor.
     */
    public final BindingViewPagerAdapter.PageTitles<BaseViewModel> topicItemView = (position, item) -> tabs.get(position);
    public final BaseItemViewSelector<BaseViewModel> topicItemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemView, int position, BaseViewModel item) {
            // Every topic page uses the same layout under binding variable id 30, whatever the
            // position or item.
            itemView.set(30, R.layout.layout_group_topic_list);
        }
    };

    public final ObservableArrayList<BaseViewModel> circleItems = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> circleItemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemView, int position, BaseViewModel item) {
            itemView.set(30, R.layout.item_simple_circle_image);
        }
    };

    /**
     * Sets up one tab and its matching topics page, starts the first load, then registers
     * Messenger handlers keyed to the activity.
     */
    public GroupDetailViewModel2(Context context, Activity activity, FragmentManager fragmentManager, int groupId) {
        super(context, activity, fragmentManager);
        this.groupId = groupId;
        // "最新" (latest) is the only tab, and the matching page is added to topicItems next.
        tabs.add("最新");

        topicItems.add(new GroupTopicsViewModel(context, activity, fragmentManager, groupId, 1000));

        loadGroupData();

        // Quit, pin, unpin and report are wrapped in requireLogin. Manage is called directly and
        // depends on joinedInfo instead of a login check.
        Messenger.getInstance().register(activity, BottomSelectDialog.ACTION_RESPONSE_KEY,
                DialogItem.class, dialogItem -> {
                    if (dialogItem.getFunction() == DialogItem.ItemFunction.QuitGroup) {
                        AccountManager.getInstance().requireLogin(activity, this::quitGroup);
                    } else if (dialogItem.getFunction() == DialogItem.ItemFunction.TopGroup) {
                        AccountManager.getInstance().requireLogin(activity, this::topGroup);
                    } else if (dialogItem.getFunction() == DialogItem.ItemFunction.CancelTopGroup) {
                        AccountManager.getInstance().requireLogin(activity, this::cancelTopGroup);
                    } else if (dialogItem.getFunction() == DialogItem.ItemFunction.ReportGroup) {
                        AccountManager.getInstance().requireLogin(activity, this::reportGroup);
                    } else if (dialogItem.getFunction() == DialogItem.ItemFunction.ManageGroup) {
                        manageGroup();
                    }
                });

        // Reloads all group state when the inherited loginOnOtherDeviceEvent token fires.
        Messenger.getInstance().register(activity, loginOnOtherDeviceEvent,
                () -> loadGroupData());
        Messenger.getInstance().register(activity, JOINED_ACTION,
                () -> joinBtnIcon.set(R.mipmap.public_topic_btn));
        Messenger.getInstance().register(activity, NOT_JOINED_ACTION, () ->
                joinBtnIcon.set(R.mipmap.group_join_btn));
        // Reads signedIn, so whoever sends SIGN_IN_ACTION must update signedIn first, as both
        // sign-in handlers do.
        Messenger.getInstance().register(activity, SIGN_IN_ACTION, () -> {
            if (signedIn.get()) {
                signInIcon.set(Uri.parse("res:///2131492973"));
            } else {
                signInIcon.set(Uri.parse("res:///2131492975"));
            }
        });
        // Shows the edited description at once, then reloads so the server's copy replaces it.
        Messenger.getInstance().register(activity, GroupInfoActivity.descriptionEventKey, String.class,
                s -> {
                    description.set(s);
                    loadGroupData();
                });
        // An empty path leaves the current logo in place, and the reload runs either way.
        Messenger.getInstance().register(activity, GroupEditViewModel.groupChangeIconEvent, String.class,
                action -> {
                    if (!TextUtils.isEmpty(action)) {
                        logoUri.set(Uri.parse(action));
                    }
                    loadGroupData();
                });
        // Member changes, group edits and posted comments all end in a REFRESH_LIST_ACTION
        // broadcast through refreshCommand.
        Messenger.getInstance().register(activity, GroupMemberViewModel.MEMBER_CHANGE_EVENT, refreshCommand::execute);
        Messenger.getInstance().register(activity, GroupEditViewModel.groupUpdateEvent, refreshCommand::execute);
        Messenger.getInstance().register(activity, CommentListViewModel.POST_COMMENT_SUCCESS_EVENT, refreshCommand::execute);
        Messenger.getInstance().register(activity, SHOW_BOTTOM_DIALOG_ACTION, ArrayList.class,
                items -> {
                    // Share parameters are built when the sheet opens, so they use the latest
                    // groupMember.
                    new BottomSelectDialogWrapper.BottomSelectDialogBuilder()
                            .setItems(items)
                            .setShareParams(createShareParam())
                            .build()
                            .show(fragmentManager, "");
                    // Logs a share analytics event named after the group title, only after the
                    // group has loaded.
                    if (null != groupMember) {
                        TCAgent.onEvent(activity, "(小组分享)".concat(groupMember.getTitle()));
                    }
                });
    }

    /**
     * Builds share data from groupMember: a prefixed group title, the description as content and
     * the logo as image. A description over 140 characters is cut to its first 120; for example, a
     * 150-character text shares characters 0 to 119, and one of exactly 140 stays whole. When
     * groupMember is null the bean is returned unfilled.
     */
    private ShareParamBean createShareParam() {
        ShareParamBean shareParamBean = new ShareParamBean();
        if (null != groupMember) {
            shareParamBean.setTitle("Example群组－" + groupMember.getTitle());
            String shareContent = groupMember.getDescription();
            if (groupMember.getDescription().length() > 140) {
                shareContent = groupMember.getDescription().substring(0, 120);
            }
            shareParamBean.setContent(shareContent);
            shareParamBean.setImageUrl(groupMember.getLogo());
            shareParamBean.setContentUrl("http://www.sharehost.example");
        }
        return shareParamBean;
    }

    /**
     * Fires three independent requests: enterGroup, listGroupUsers and the membership lookup in
     * loadGroupTopics. They are not chained, so replies can arrive in any order. Their handlers
     * write separate fields: header fields and joinType come from topicsResponse, and membership
     * and level come from isJoinedResponse.
     */
    private void loadGroupData() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.enterGroup(groupId))
                .map(new ResponseChecker<EnterGroup>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, false));

        // The GroupMember reply is handled by topicsResponse.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.listGroupUsers(groupId, 1, 0))
                .map(new ResponseChecker<GroupMember>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, false));

        loadGroupTopics();
    }

    /**
     * 加载是否已加入小组
     */
    private void loadGroupTopics() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.listIsJoinedGroups(String.valueOf(groupId)))
                .map(new ResponseChecker<IsJoinedGroups>())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, false));
    }

    /**
     * 加入小组按钮点击事件
     */
    private void onJoinClicked() {
        if (null != groupMember) {
            TCAgent.onEvent(activityRef.get(), "(小组成员)".concat(groupMember.getTitle()));
        }
        switch (joinType) {
            case 0:
                AccountManager.getInstance().requireLogin(activityRef.get(), this::joinGroup);
                break;
            case 1:
                // groupMember is non-null here because joinType leaves -1 only when topicsResponse
                // stores groupMember in the same step.
                AccountManager.getInstance().requireLogin(activityRef.get(), () -> new GroupDialogWrapper.GroupDialogBuilder()
                        .setGroupId(String.valueOf(groupMember.getId()))
                        .setDialogType(3000)
                        .build()
                        .show(fragmentRef.get(), ""));
                break;
            case 2:
                CallBackDialogBuilder.create()
                        .setContext(context)
                        .setStyle(CallBackDialog.Style.FAIL)
                        .setMessage("该小组需要邀请才能加入")
                        .setDuration(1000L)
                        .build()
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * 加入小组
     */
    private void joinGroup() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.joinAGroup(String.valueOf(groupId)))
                .map(new ResponseChecker<JoinAGroup>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this,
                        "正在加入小组...", "加入成功", false));
    }

    /**
     * 举报小组
     */
    private void reportGroup() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.reportGroup(groupId, "举报要啥理由?"))
                .map(new ResponseChecker<ReportGroup>())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }

    /**
     * 退出小组
     */
    private void quitGroup() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.quitAGroup(groupId))
                .map(new ResponseChecker<QuitAGroup>())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this,
                        "正在退出小组...", "退出成功", false));
    }

    /**
     * 加载置顶状态
     */
    private void loadGroupStats() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.listIsTopGroups(String.valueOf(groupId)))
                .map(new ResponseChecker<IsTopGroups>())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, false));
    }

    /**
     * 小组置顶
     */
    private void topGroup() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.addTopGroup(groupId))
                .map(new ResponseChecker<TopGroup>())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this,
                        "正在置顶小组...", "置顶成功", false));
    }

    /**
     * 小组取消置顶
     */
    private void cancelTopGroup() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.deleteMyTopGroup(groupId))
                .map(new ResponseChecker<CancelTopGroup>())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this,
                        "正在取消置顶...", "取消成功", false));
    }

    /**
     * 加载签到状态
     */
    private void loadTopicCount() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.listIsSignInGroups(String.valueOf(groupId)))
                .map(new ResponseChecker<IsSignInGroup>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, false));
    }

    /**
     * 签到
     */
    private void signIn() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.addGroupSignIn(groupId))
                .map(new ResponseChecker<SignInGroup>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this,
                        "正在签到...", "签到成功"));
    }

    /**
     * 管理小组
     */
    private void manageGroup() {
        if (null != joinedInfo) {
            GroupManageActivity_.getIntentBuilder(activityRef.get())
                    .setGroup(groupMember)
                    .setApplyNumber(joinedInfo)
                    .start();
        }
    }

    /**
     * A state of "SUCCESS" shows a success toast, and any other state string is shown as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportGroupResponse(ReportGroup response) {
        ToastUtil.show(activityRef.get(), "SUCCESS".equals(response.getState()) ? "举报成功" : response.getState());
    }

    /**
     * Fills the header from group info and keeps it for the commands and sharing. The member count
     * adds admins and members and treats a null list as zero; for example, 2 admins and 13 members
     * show "15名成员".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicsResponse(GroupMember response) {
        if (null != response) {
            TCAgent.onEvent(activityRef.get(), "(小组浏览)".concat(response.getTitle()));
            loadState.set(0);
            this.groupMember = response;
            title.set(response.getTitle());
            description.set(response.getDescription());
            int people = 0;
            if (null != response.getAdmins()) {
                people += response.getAdmins().size();
            }
            if (null != response.getMembers()) {
                people += response.getMembers().size();
            }
            memberCountText.set(people + "名成员");
            logoUri.set(Uri.parse(response.getLogo()));
            // Once stored, this value turns on the join-type branches in onJoinClicked.
            joinType = response.getJoin_type();
        }
    }

    /**
     * Derives membership, roles and level for this group. Both maps are read with the group id as
     * a string, and the is_joined value is unboxed, so the reply must contain that key. For
     * members, the pinned and sign-in lookups start before the join token is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isJoinedResponse(IsJoinedGroups response) {
        if (response == null) {
            return;
        }
        joined.set(response.getIs_joined().get(String.valueOf(groupId)));
        if (joined.get()) {
            loadGroupStats();
            loadTopicCount();
            Messenger.getInstance().send(GroupDetailViewModel2.JOINED_ACTION);
        } else {
            Messenger.getInstance().send(GroupDetailViewModel2.NOT_JOINED_ACTION);
        }
        // The per-group entry arrives as Gson's generic LinkedTreeMap and is wrapped into
        // JoinedInfo.
        joinedInfo = new IsJoinedGroups.JoinedInfo((LinkedTreeMap) response.getIs_joineds().get(String.valueOf(groupId)));
        Messenger.getInstance().send(joinedInfo.isIs_master() || joinedInfo.isIs_admin(), MANAGE_ACTION);
        Messenger.getInstance().send(joinedInfo.isIs_master(), MASTER_ACTION);
        // The level is truncated to an int for display. A level of 5 shows "LV.5" and falls in the
        // 4–6 band below.
        levelText.set("LV." + (int) joinedInfo.getLevel());
        // Bands are 1–3, 4–6, 7–9 and 10 or more. A level under 1 leaves levelBackground
        // unchanged.
        if (joinedInfo.getLevel() >= 1 && joinedInfo.getLevel() <= 3) {
            levelBackground.set(R.drawable.rectangle_d8d8d8_10);
        } else if (joinedInfo.getLevel() >= 4 && joinedInfo.getLevel() <= 6) {
            levelBackground.set(R.drawable.rectangle_ffd997_10);
        } else if (joinedInfo.getLevel() >= 7 && joinedInfo.getLevel() <= 9) {
            levelBackground.set(R.drawable.rectangle_fcbd50_10);
        } else if (joinedInfo.getLevel() >= 10) {
            levelBackground.set(R.drawable.rectangle_ff9300_10);
        }
    }

    /**
     * Sets joined at once so bound views switch before the reload. loadGroupData then refreshes
     * joinedInfo, level, and the pinned and sign-in state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinAGroupResponse(JoinAGroup response) {
        if (null == response) {
            return;
        }
        joined.set(true);
        loadGroupData();
        Messenger.getInstance().send(GroupDetailViewModel2.JOINED_ACTION);
        Messenger.getInstance().send(GroupDetailViewModel2.STATE_CHANGE_ACTION);
    }

    /**
     * Clears joined right away, then reloads the profile and membership.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quitAGroupResponse(QuitAGroup response) {
        if (null == response) {
            return;
        }
        joined.set(false);
        loadGroupData();
        Messenger.getInstance().send(GroupDetailViewModel2.NOT_JOINED_ACTION);
        Messenger.getInstance().send(GroupDetailViewModel2.STATE_CHANGE_ACTION);
    }

    /**
     * Reads this group's pinned flag from the reply's map, keyed by the group id as a string, and
     * sends TOP_ACTION or NOT_TOP_ACTION to match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isTopResponse(IsTopGroups response) {
        if (null == response) {
            return;
        }
        top.set(response.getIs_top_groups().get(String.valueOf(groupId)));
        if (top.get()) {
            Messenger.getInstance().send(GroupDetailViewModel2.TOP_ACTION);
        } else {
            Messenger.getInstance().send(GroupDetailViewModel2.NOT_TOP_ACTION);
        }
    }

    /**
     * Sets top directly after a successful pin, with no refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topGroupResponse(TopGroup response) {
        if (null == response) {
            return;
        }
        top.set(true);
        Messenger.getInstance().send(GroupDetailViewModel2.TOP_ACTION);
        Messenger.getInstance().send(GroupDetailViewModel2.STATE_CHANGE_ACTION);
    }

    /**
     * Clears top directly after a successful unpin, with no refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelTopGroupResponse(CancelTopGroup response) {
        if (null == response) {
            return;
        }
        top.set(false);
        Messenger.getInstance().send(GroupDetailViewModel2.NOT_TOP_ACTION);
        Messenger.getInstance().send(GroupDetailViewModel2.STATE_CHANGE_ACTION);
    }

    /**
     * The reply's content is not read; only ENTER_GROUP_ACTION is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterGroupResponse(EnterGroup response) {
        Messenger.getInstance().send(GroupDetailViewModel2.ENTER_GROUP_ACTION);
    }

    /**
     * Sets signedIn before sending SIGN_IN_ACTION, because the icon handler reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isSignInGroupResponse(IsSignInGroup response) {
        if (null != response) {
            signedIn.set(response.getIs_sign_ins().get(String.valueOf(groupId)));
            Messenger.getInstance().send(GroupDetailViewModel2.SIGN_IN_ACTION);
        }
    }

    /**
     * A successful sign-in marks signedIn true without refetching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signInGroupResponse(SignInGroup response) {
        if (null == response) {
            return;
        }
        signedIn.set(true);
        Messenger.getInstance().send(GroupDetailViewModel2.SIGN_IN_ACTION);
    }
}
