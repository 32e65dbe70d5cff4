/*
 * Shows a group's admins and members, loading the members one page at a time from the group API
 * and building a GroupMemberViewModel row for each entry, with a filtered copy of both lists for
 * search. loadMembers requests page currentPage. A GroupMember received by topicsResponse replaces
 * the stored group and is bound by bindMembers, while a ResponseError received by membersError
 * steps the page back. currentPage is shared by the refresh and load-more commands, bindMembers
 * (page 1 clears both lists and rebuilds the admins) and the error handler. On page 1 the viewer's
 * role is worked out and passed to every row, and a MEMBER_CHANGE_EVENT sent by any row runs
 * refreshCommand.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.dialog.GroupDialogWrapper;
import com.alnonia.alletro.model.response.community.GroupMember;
import com.alnonia.alletro.model.response.community.IsJoinedGroups;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.newpentaq.view.group.GroupInviteActivity;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.response.ResponseError;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alletro.library.util.ToastUtil;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GroupMemberListViewModel extends BaseViewModel {
    /**
     * Page to request next. It starts at 1, refreshCommand resets it to 1, loadMoreCommand raises
     * it before the request, and membersError lowers it again when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Nothing in this class reassigns it, so every listGroupUsers call sends 0 as the third
     * argument.
     */
    private int memberType = 0;
    /**
     * Viewer's role, recomputed on page 1 by bindMembers: 1 when the viewer's uid equals the
     * group's master id, 2 when it equals any admin's uid, otherwise 0. Each row receives it as
     * its memberType.
     */
    private int myRole = 0;

    /**
     * Holds the latest response, which topicsResponse replaces, so after a load-more it holds only
     * that page's members.
     */
    private GroupMember group;
    private IsJoinedGroups.JoinedInfo joinedInfo;

    // ui observables
    public final ObservableInt state = new ObservableInt(3);
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean loaded = new ObservableBoolean(false);
    public final ObservableBoolean showContent = new ObservableBoolean(false);
    public final ObservableBoolean showEmpty = new ObservableBoolean(false);
    /**
     * Starts true so that load-more is offered before the first page is bound. bindMembers then
     * sets it from the size of each page.
     */
    public final ObservableBoolean hasMore = new ObservableBoolean(true);

    public final ObservableBoolean isJoined = new ObservableBoolean();
    public final ObservableBoolean canEdit = new ObservableBoolean();

    // search
    public final ObservableBoolean searchVisible = new ObservableBoolean();
    public final ObservableBoolean hasSearchText = new ObservableBoolean();

    public final ObservableField<String> adminCountText = new ObservableField<>();
    public final ObservableField<String> memberCountText = new ObservableField<>();
    public final ObservableField<String> filteredAdminCountText = new ObservableField<>();
    public final ObservableField<String> filteredMemberCountText = new ObservableField<>();
    public final ObservableField<String> searchKeyword = new ObservableField<>();

    public final ObservableBoolean hasJoined = new ObservableBoolean(true);

    // commands
    public final com.mvvm.binding.command.Command<String> searchCommand = new com.mvvm.binding.command.Command<>(keyword -> {
        hasSearchText.set(!TextUtils.isEmpty(keyword));
        filterMembers();
    });

    public final com.mvvm.binding.command.Command showSearchCommand = new com.mvvm.binding.command.Command<>(() -> {
        searchVisible.set(true);
    });

    /**
     * The loading guard keeps requests from overlapping. Going back to page 1 makes bindMembers
     * clear both lists instead of appending to them.
     */
    public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (!loading.get()) {
            currentPage = 1;
            loadMembers();
        }
    });

    /**
     * The page is raised before the request is sent. If it fails, membersError lowers it so the
     * same page is asked for next time.
     */
    public final com.mvvm.binding.command.Command loadMoreCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (!loading.get()) {
            currentPage++;
            loadMembers();
        }
    });

    public final com.mvvm.binding.command.Command inviteApplyCommand = new com.mvvm.binding.command.Command<>(() -> {
        // The check reads the viewer's level in the group; below 4, only a toast is shown.
        if (joinedInfo.getLevel() >= 4) {
            new GroupDialogWrapper.GroupDialogBuilder()
                    .setGroupId(String.valueOf(group.getId()))
                    .setDialogType(1000)
                    .build()
                    .show(fragmentRef.get(), "");
        } else {
            ToastUtil.show(activityRef.get(), "您的等级未达到4级，不能申请成为管理员！");
        }
    });

    public final com.mvvm.binding.command.Command inviteCommand = new com.mvvm.binding.command.Command<>(() -> {
        // The invite screen is opened inside the requireLogin callback, and the group id is passed
        // as a string extra named "groupId".
        AccountManager.getInstance().requireLogin(activityRef.get(), () -> {
            Intent intent = new Intent(activityRef.get(), GroupInviteActivity.class);
            intent.putExtra("groupId", String.valueOf(group.getId()));
            activityRef.get().startActivity(intent);
        });
    });

    // list bindings
    public final ObservableArrayList<BaseViewModel> adminItems = new ObservableArrayList<>();
    /**
     * Admin rows and their filtered copies use the admin layout, and member rows and their copies
     * use the member layout. All four selectors bind the row at the same variable id.
     */
    public final BaseItemViewSelector<BaseViewModel> adminItemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemView, int position, BaseViewModel item) {
            itemView.set(30, R.layout.item_group_member_admin);
        }
    };

    public final ObservableArrayList<BaseViewModel> memberItems = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> memberItemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemView, int position, BaseViewModel item) {
            itemView.set(30, R.layout.item_group_member_member);
        }
    };

    public final ObservableArrayList<BaseViewModel> filteredAdmins = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> filteredAdminBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemView, int position, BaseViewModel item) {
            itemView.set(30, R.layout.item_group_member_admin);
        }
    };

    public final ObservableArrayList<BaseViewModel> filteredMembers = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> filteredMemberBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemView, int position, BaseViewModel item) {
            itemView.set(30, R.layout.item_group_member_member);
        }
    };

    /**
     * Empties both filtered lists, resets their counts to "0人", clears the keyword and hides the
     * search bar. hasSearchText is left unchanged.
     */
    public final com.mvvm.binding.command.Command clearSearchCommand = new com.mvvm.binding.command.Command<>(() -> {
        filteredAdmins.clear();
        filteredAdminCountText.set("0人");
        filteredMembers.clear();
        filteredMemberCountText.set("0人");
        searchKeyword.set("");
        searchVisible.set(false);
    });

    public GroupMemberListViewModel(Context context, Activity activity, FragmentManager fragmentManager,
                                    GroupMember group, IsJoinedGroups.JoinedInfo joinedInfo) {
        super(context, activity, fragmentManager);

        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);

        // Without a group there is nothing to request, so the constructor sets state 2 and returns
        // before loading, binding or registering any listener.
        if (group != null) {
            this.group = group;
            this.joinedInfo = joinedInfo;
            // true only when joinedInfo is present and reports the viewer as joined.
            this.hasJoined.set(joinedInfo != null && joinedInfo.isIs_joined());
        } else {
            this.state.set(2);
            return;
        }

        // The request is sent before the passed-in group is bound below, so the initial group is
        // shown at once and is then replaced when the page-1 response arrives.
        loadMembers();

        // When a load fails, the load error listener ends the loading state and shows whatever
        // content is already bound.
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, loadDataErrorEvent, () -> {
            this.state.set(0);
            this.loading.set(false);
            this.showContent.set(true);
            this.loaded.set(true);
        });


        // init ui
        state.set(0);
        // bindMembers ends by clearing loading, so the next line sets it again because the request
        // from loadMembers is still outstanding.
        bindMembers();
        loading.set(true);

        // A change made from any row (transfer, admin change or kick) reloads page 1 through
        // refreshCommand. This is skipped while a load is running.
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GroupMemberViewModel.MEMBER_CHANGE_EVENT, ReplyCommandAction.of(refreshCommand));
    }

    /**
     * Builds the passport GroupApi service and requests page currentPage of the group's users. The
     * call runs on a new thread, is checked by ResponseChecker and is observed on the main thread
     * through a DialogSubscriber bound to this model.
     */
    public void loadMembers() {
        loading.set(true);

        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.listGroupUsers(
                        this.group.getId(),
                        this.currentPage,
                        this.memberType
                ))
                .map(new ResponseChecker<>())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber<>(GroupMemberListViewModel.this.context, this, false));
    }

    /**
     * Turns the stored group into rows. With no group it only turns hasMore off. Otherwise page 1
     * replaces both lists, and later pages append members.
     */
    private void bindMembers() {
        if (group == null) {
            hasMore.set(false);
        } else {
            this.loaded.set(true);

            if (currentPage == 1) {
                adminItems.clear();
                memberItems.clear();
            }

            // Admins are rebuilt only on page 1, so load-more pages add members without repeating
            // the admin rows.
            if (1 == currentPage) {
                if (group.getAdmins() == null) {
                    group.setAdmins(new ArrayList<>());
                }

                // For example, 3 admins give "3人".
                adminCountText.set(group.getAdmins().size() + "人");

                myRole = 0;
                // The master check comes first, and the admin loop runs only when it fails and
                // stops at the first match. A viewer who is both master and admin therefore gets
                // role 1.
                if (AccountManager.getInstance() != null && AccountManager.getInstance().getUser() != null &&
                        AccountManager.getInstance().getUser().getUid().equals(String.valueOf(group.getMaster_id()))) {
                    myRole = 1;
                } else {
                    for (GroupMember.MembersBean admin : group.getAdmins()) {
                        if (AccountManager.getInstance() != null && AccountManager.getInstance().getUser() != null &&
                                AccountManager.getInstance().getUser().getUid().equals(String.valueOf(admin.getUid()))) {
                            myRole = 2;
                            break;
                        }
                    }
                }

                Observable.from(group.getAdmins())
                        .subscribe((Action1<GroupMember.MembersBean>) admin -> {
                            adminItems.add(new GroupMemberViewModel(
                                    GroupMemberListViewModel.this.context,
                                    GroupMemberListViewModel.this.activityRef.get(),
                                    GroupMemberListViewModel.this.fragmentRef.get(),
                                    group,
                                    admin,
                                    myRole
                            ));
                        });
            }

            if (group.getMembers() == null) {
                group.setMembers(new ArrayList<>());
            }

            // A full page is treated as meaning more may follow. For example, 20 members on this
            // page gives true, and 7 gives false.
            hasMore.set(group.getMembers().size() >= 20);
            Observable.from(group.getMembers())
                    .subscribe((Action1<GroupMember.MembersBean>) member -> {
                        memberItems.add(new GroupMemberViewModel(
                                GroupMemberListViewModel.this.context,
                                GroupMemberListViewModel.this.activityRef.get(),
                                GroupMemberListViewModel.this.fragmentRef.get(),
                                group,
                                member,
                                myRole
                        ));
                    });

            // Counts every member row collected so far. For example, 20 rows from page 1 plus 5
            // from page 2 give "25人". The page-1 clear restarts the count.
            memberCountText.set(memberItems.size() + "人");

            isJoined.set(joinedInfo != null && joinedInfo.isIs_joined());
            // true only when joinedInfo is present, the viewer has joined, and the viewer is
            // neither admin nor master. A joined plain member gets true, and the master gets
            // false.
            canEdit.set(!(joinedInfo == null || joinedInfo.isIs_admin() || joinedInfo.isIs_master()) && joinedInfo.isIs_joined());

            // The viewer is also barred from editing when their uid matches any admin in the
            // current group. A missing admin list counts as empty.
            User user = AccountManager.getInstance().getUser();
            for (GroupMember.MembersBean bean : group.getAdmins() != null ? group.getAdmins() : new ArrayList<GroupMember.MembersBean>()) {
                if (user.getUid().equals(String.valueOf(bean.getUid()))) {
                    canEdit.set(false);
                }
            }
        }

        // Runs in both branches, so every bind ends the loading state.
        loading.set(false);
    }

    /**
     * Rebuilds the filtered lists by a case-insensitive substring match of searchKeyword against
     * each row's display name. For example, "an" matches "Ann" and "JOANNA". Counts are reset to
     * "0人" first and then set to the number of matches.
     */
    private void filterMembers() {
        filteredAdmins.clear();
        filteredAdminCountText.set("0人");
        filteredMembers.clear();
        filteredMemberCountText.set("0人");

        for (int i = 0; i < adminItems.size(); i++) {
            // Both full lists hold only GroupMemberViewModel rows built by bindMembers, so the
            // cast holds.
            GroupMemberViewModel item = (GroupMemberViewModel) adminItems.get(i);
            if (item.displayName.get().toLowerCase().contains(searchKeyword.get().toLowerCase())) {
                filteredAdmins.add(item);
            }
        }
        filteredAdminCountText.set(filteredAdmins.size() + "人");

        for (int i = 0; i < memberItems.size(); i++) {
            GroupMemberViewModel item = (GroupMemberViewModel) memberItems.get(i);
            if (item.displayName.get().toLowerCase().contains(searchKeyword.get().toLowerCase())) {
                filteredMembers.add(item);
            }
        }
        filteredMemberCountText.set(filteredMembers.size() + "人");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicsResponse(GroupMember group) {
        if (group != null) {
            this.group = group;
            bindMembers();
        }
    }

    /**
     * Only this model's own page requests post here, so a failed load-more goes back to its page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void membersError(ResponseError error) {
        // For example, if a load-more from page 2 to page 3 fails, the counter goes back to 2 and
        // the next load-more asks for 3 again. A failed page 1 stays at 1.
        if (currentPage > 1) {
            currentPage--;
        }
    }
}
