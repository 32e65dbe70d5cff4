/*
 * Drives the member's paged list of reply actions for one uid. The commands set page and call
 * loadReplyActions, which marks the list as loading and requests that page off the main thread.
 * The ReplyActions result is handled on the main thread by myReplyActionsResponse, which replaces
 * or extends items with one ReplyActionViewModel per action and updates emptyState and hasMore.
 * repliesError rolls back a failed load-more. Messenger events for a posted comment or a deleted
 * reply rerun refreshCommand, and release frees every row.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.model.response.membercenter.ReplyActions;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.response.ResponseError;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.comment.CommentListViewModel;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.functions.Action1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


public class MyReplyListViewModel extends BaseViewModel {

    public static final String replyLikeStateChangeEvent = "REPLY_LIKE_STATE_CHANGE"+ AlleTroApplication.APP_ID;
    private String uid;
    private int page = 1;
    private int listType = 0;

    /**
     * Field initializers run before this body, so refreshCommand and the observable flags below
     * already exist when they are wrapped and registered here. The closing loadReplyActions
     * fetches page 1.
     */
    public MyReplyListViewModel(Context context, Activity activityRef, FragmentManager fragmentRef, String uid) {
        super(context, activityRef, fragmentRef);
        this.uid = uid;

        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);

        // A failed load still leaves the loading state, with emptyState 0 and loadFinished set.
        com.mvvm.binding.messenger.Messenger.getDefault().register(activityRef, loadDataErrorEvent, () -> {
            emptyState.set(0);
            loading.set(false);
            refreshing.set(true);
            loadFinished.set(true);
        });

        com.mvvm.binding.messenger.Messenger.getDefault().register(activityRef, CommentListViewModel.POST_COMMENT_SUCCESS_EVENT, RefreshCommandAction.wrap(refreshCommand));

        // A deleted reply, announced by a row's deleteReply handler, reloads page 1 so the removed
        // row drops out.
        com.mvvm.binding.messenger.Messenger.getDefault().register(activityRef, DialogItem.DELETE_REPLY, DeleteReplyCommandAction.wrap(refreshCommand));

        loadReplyActions();
    }

    public final ObservableInt emptyState = new ObservableInt(3);
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean loadFinished = new ObservableBoolean(false);
    public final ObservableBoolean refreshing = new ObservableBoolean(false);
    public final ObservableBoolean hasError = new ObservableBoolean(false);
    public final ObservableBoolean hasMore = new ObservableBoolean(true);

    /**
     * This is ignored while a request is in flight. Resetting page to 1 makes the response handler
     * replace the list instead of appending to it.
     */
    public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command(() -> {
        if (!loading.get()) {
            page = 1;
            loadReplyActions();
        }
    });

    /**
     * The page is advanced before the request, so repliesError must undo it on failure. For
     * example, if page 2 fails it goes back to 1, and the next load-more asks for 2 again.
     */
    public final com.mvvm.binding.command.Command loadMoreCommand = new com.mvvm.binding.command.Command(() -> {
        if (!loading.get()) {
            page++;
            loadReplyActions();
        }
    });

    /**
     * Only this model's own page requests post here, so a failed load-more goes back to its page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void repliesError(ResponseError error) {
        if (page > 1) {
            page--;
        }
    }

    public final ObservableArrayList<BaseViewModel> items = new ObservableArrayList<>();

    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            itemBinding.set(30, R.layout.item_my_reply_actions);
        }
    };

    /**
     * Callers set page first. This method does not check loading, so the commands' guards are what
     * keep requests from overlapping.
     */
    public void loadReplyActions() {
        loading.set(true);
        loadFinished.set(false);

        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.listReplyActions(uid, page, listType))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myReplyActionsResponse(ReplyActions response) {
        loading.set(false);
        loadFinished.set(true);
        emptyState.set(0);
        // A missing or empty result on page 1 clears the list and sets emptyState to 2. On a later
        // page the rows already shown stay and only hasMore turns off. For example, page 3 coming
        // back empty with 40 rows shown keeps all 40.
        if (response == null || response.getActions() == null || response.getActions().isEmpty()) {
            if (page == 1) {
                for (BaseViewModel item : items) item.release();
                items.clear();
            }
            if (items.isEmpty()) {
                emptyState.set(2);
            }
            hasMore.set(false);
            return;
        }
        // Page 1 replaces the list, releasing the rows it drops, and later pages append to it.
        if (page == 1) {
            for (BaseViewModel item : items) item.release();
            items.clear();
        }
        // A full page holds 20 actions
        hasMore.set(!(response.getActions().size() < 20));
        // Each row model registers its own messenger listeners and requests its like state as it
        // is built.
        Observable.from(response.getActions())
                .subscribe((Action1<ReplyActions.Action>) action -> {
                    items.add(
                            new ReplyActionViewModel(context, activityRef.get(), fragmentRef.get(), action)
                    );
                });
    }

    @Override
    public void release() {
        // Rows are released first, so their messenger listeners are dropped before the base model
        // releases this one.
        for (BaseViewModel item : items) item.release();
        super.release();
    }
}
