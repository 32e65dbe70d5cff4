package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.cate.CateFollowListActivity_;
import com.alnonia.alletro.app.community.MyGroupsActivity_;
import com.alnonia.alletro.app.membercenter.MyAttentionsActivity_;
import com.alnonia.alletro.app.membercenter.MyReplyActionsActivity_;
import com.alnonia.alletro.model.response.membercenter.Actions;
import com.alnonia.alletro.model.response.membercenter.NoReadAttention;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.ui.TimeUtils;
import com.alnonia.alletro.viewmodel.art.ArticleListViewModel;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.group.GroupDetailViewModel2;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.functions.Action1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


/**
 * Member center page. It loads the member's actions page by page, groups them into year sections
 * and, for the own account, also loads the unread count.
 */
public class MemberCenterViewModel extends BaseViewModel {
    private int page = 1;
    /**
     * Sent with every request and never changed here.
     */
    private int pageOffset = 0;

    /**
     * Year mapped to actions, accumulated across pages and cleared when page 1 arrives.
     * SparseArray keeps keys ascending, so sections run from the oldest year to the newest.
     */
    private SparseArray<List<Actions.ActionsBean>> yearActions;
    private boolean registerYearShown = false;

    public final ObservableField<String> unreadCount = new ObservableField<>();
    public final ObservableBoolean hasUnread = new ObservableBoolean();

    public final ObservableBoolean isSelf = new ObservableBoolean(true);
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean loaded = new ObservableBoolean(false);
    public final ObservableBoolean showReloadHint = new ObservableBoolean(false);
    public final ObservableBoolean showEmptyHint = new ObservableBoolean(false);
    public final ObservableBoolean hasMoreData = new ObservableBoolean(true);
    public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(() -> {
        // The page resets even if a load is running and the request is skipped. The next load then
        // starts from page 1.
        page = 1;
        loadIfNeeded();
    });
    public final com.mvvm.binding.command.Command loadMoreCommand = new com.mvvm.binding.command.Command<>(() -> {
        // The page only advances while idle, so repeated load-more triggers during a request do
        // not skip pages.
        if (!loading.get()) {
            page++;
            loadIfNeeded();
        }
    });
    public final com.mvvm.binding.command.Command groupsCommand = new com.mvvm.binding.command.Command<>(() ->
            MyGroupsActivity_.getIntentBuilder(activityRef.get()).setUserId(isSelf.get() ? "" : this.user.getUid()).start());
    public final com.mvvm.binding.command.Command replyCommand = new com.mvvm.binding.command.Command<>(() ->
            MyReplyActionsActivity_.intent(activityRef.get())
                    .userId(this.user.getUid()).start());
    public final com.mvvm.binding.command.Command attentionsCommand = new com.mvvm.binding.command.Command<>(() ->
            MyAttentionsActivity_.intent(activityRef.get()).start());

    public final com.mvvm.binding.command.Command cateCommand = new com.mvvm.binding.command.Command<>(() ->
            CateFollowListActivity_.intent(activityRef.get())
                    .putUserId(isSelf.get() ? "" : this.user.getUid()).start());

    public final ObservableArrayList<BaseViewModel> items = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            itemBinding.set(30, R.layout.layout_member_center_content_item);

        }
    };

    private User user;

    public MemberCenterViewModel(Context context, Activity activity, FragmentManager fragment,
                                 boolean isSelf, User user) {
        super(context, activity, fragment);
        this.isSelf.set(isSelf);
        this.user = user;
        // Without a user or uid nothing is registered or loaded, and yearActions stays null.
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            release();
            return;
        }

        yearActions = new SparseArray<>();
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, loadDataErrorEvent, () -> {
            loading.set(false);
            showReloadHint.set(true);
            loaded.set(true);
        });
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, MyAttentionsViewModel.READ_REPLY_ME_EVENT, () -> {
            // isSelf here is the constructor argument captured at construction, not the observable
            // field.
            if (isSelf)
                refreshCommand.execute();
        });
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GroupDetailViewModel2.STATE_CHANGE_ACTION, () -> {
            if (isSelf)
                refreshCommand.execute();
        });
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GroupDetailViewModel2.TOPIC_DELETE_ACTION, () -> {
            if (isSelf)
                refreshCommand.execute();
        });
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GroupDetailViewModel2.TOPIC_PUBLISH_ACTION, () -> {
            if (isSelf)
                refreshCommand.execute();
        });
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, ArticleListViewModel.CATE_FOLLOW_CHANGE_EVENT,
                Boolean.class, (Boolean follow) -> {
                    if (isSelf)
                        refreshCommand.execute();
                });
        // Initial load of page 1.
        refreshCommand.execute();
    }

    private void loadIfNeeded() {
        // At most one load runs at a time, and both requests are skipped while one is running.
        if (!loading.get()) {
            requestActions();
            requestUnread();
        }
    }

    private void requestActions() {
        // Cleared again by myActionsResponse or by the load-error handler.
        loading.set(true);
        loaded.set(false);
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.listActions(user.getUid(), page, pageOffset))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, false));
    }

    private void requestUnread() {
        // Unread counts are fetched only for the own account.
        if (isSelf.get())
            Observable.just(ApiClient.createPassportService(GroupApi.class))
                    .flatMap(GroupApi::getNoReadAttention)
                    .map(new ResponseChecker())
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DialogSubscriber(context, this, false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myActionsResponse(Actions actions) {
        // A null response stops paging and keeps the items already shown.
        if (actions == null || actions.getActions() == null) {
            hasMoreData.set(false);
        } else {
            if (page == 1) yearActions.clear();
            // group the actions by the year they were created in
            Observable.from(actions.getActions())
                    .subscribe((Action1<Actions.ActionsBean>) action -> {
                        // The year comes from the created time formatted as "yyyy", so "2016"
                        // becomes 2016.
                        int year = Integer.parseInt(TimeUtils.formatTimestamp(
                                action.getCreated_at_i(), "yyyy"));
                        if (yearActions.get(year) == null)
                            yearActions.put(year, new ArrayList<>());
                        yearActions.get(year).add(action);
                    });

            // Every section is rebuilt from yearActions, so actions on a new page that fall in an
            // existing year land in that section.
            items.clear();
            for (int i = 0; i < yearActions.size(); i++) {
                int registerYear = Integer.parseInt(TimeUtils.formatTimestamp(
                        user.getRegister_at_i(), "yyyy"));
                int actionYear = yearActions.keyAt(i);
                items.add(new MemberYearViewModel(activityRef.get(), fragmentRef.get(),
                        yearActions.keyAt(i), yearActions.valueAt(i),
                        registerYear == actionYear && actions.getActions().size() < 20));
                // Overwritten on each pass. After the loop it only tells whether the newest year
                // is the register year.
                registerYearShown = registerYear == actionYear;
            }

            // a page with fewer than 20 actions is the last one, so the register year is shown too
            if (actions.getActions().size() < 20 && !registerYearShown) {
                registerYearShown = true;
                // Adds a section for the register year that has no rows, only the join line.
                items.add(new MemberYearViewModel(activityRef.get(), fragmentRef.get(),
                        Integer.parseInt(TimeUtils.formatTimestamp(
                                user.getRegister_at_i(), "yyyy")),
                        null, true));
            }
            // A page of 20 or more keeps load-more enabled.
            hasMoreData.set(actions.getActions().size() >= 20);
        }
        // Also reached for null responses, so every response ends the loading state.
        loading.set(false);
        loaded.set(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myAttentionsResponse(NoReadAttention noReadAttention) {
        if (noReadAttention != null) {
            // The sum of attention and notice counts, so 3 and 2 show "5".
            unreadCount.set(String.valueOf(noReadAttention.getNoread_attention_count()
                    + noReadAttention.getNoread_notice_count()));
            hasUnread.set(noReadAttention.getNoread_attention_count()
                    + noReadAttention.getNoread_notice_count() > 0);
        } else {
            // A null response clears the badge.
            unreadCount.set("");
            hasUnread.set(false);
        }
    }
}
