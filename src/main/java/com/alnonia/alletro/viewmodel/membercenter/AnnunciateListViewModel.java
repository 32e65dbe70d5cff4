/*
 * Loads the current user's notices twenty per page from the group passport API and wraps each
 * notice that has a group in a NoticeItemViewModel in the bound items list. loadPage sets the
 * loading flags and hands the request to a DialogSubscriber. Results come back to
 * annunciateResponse and failures to noticesError through greenrobot EventBus handlers on the main
 * thread, while a Messenger loadDataErrorEvent ends the loading state. The refresh and load-more
 * commands change page and reload only when no load is in progress. Join-group, posted-comment and
 * deleted-reply events each trigger a refresh.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;

import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.model.response.membercenter.Annunciates;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.response.ResponseError;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.comment.CommentListViewModel;
import com.alletro.library.bus.EventBus;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnnunciateListViewModel extends BaseViewModel {
    public static final String READ_ANNUNCIATE_ACTION = "READ_ANNUNCIATE" + AlleTroApplication.TOKEN_SUFFIX;

    private int category = 0;
    /**
     * One-based page number sent to listMyNotices. Refresh resets it to 1, and load-more
     * increments it before the request.
     */
    private int page = 1;
    /**
     * Set to 0 after a successful response and to 2 on a load error or an empty first page.
     */
    public final ObservableInt state = new ObservableInt(3);
    public final ObservableBoolean loading = new ObservableBoolean(); //正在加载
    public final ObservableBoolean loaded = new ObservableBoolean(false);
    public final ObservableBoolean hasError = new ObservableBoolean(false);
    public final ObservableBoolean showEmpty = new ObservableBoolean(false);
    public final ObservableBoolean hasMore = new ObservableBoolean(true);
    /**
     * Kept so that release can stop the join_group refresh trigger.
     */
    private final Subscription joinGroupSubscription;

    public AnnunciateListViewModel(Context context, Activity activityRef, FragmentManager fragment) {
        super(context, activityRef, fragment);
        Messenger.getDefault().send(loadDataFinishEvent);
        joinGroupSubscription = EventBus.toObservable("join_group").subscribe(o -> refreshCommand.execute());

        Messenger.getDefault().register(activityRef, loadDataErrorEvent, () -> {
            state.set(2);
            loading.set(false);
            hasError.set(true);
            loaded.set(true);
        });
        // This runs after all field initializers, so items and the commands already exist even
        // though items is declared further down.
        loadPage();

        Messenger.getDefault().register(activityRef,
                CommentListViewModel.POST_COMMENT_SUCCESS_EVENT, refreshCommand::execute);
        Messenger.getDefault().register(activityRef,
                DialogItem.DELETE_REPLY, refreshCommand::execute);
    }

    public final Command refreshCommand = new Command<>(() -> {
        // Ignored while loading is true, so taps during a load do not start overlapping requests.
        if (!loading.get()) {
            page = 1;
            loadPage();
        }
    });

    public final Command loadMoreCommand = new Command<>(() -> {
        if (!loading.get()) {
            // Incremented before loading; noticesError steps it back if that page fails.
            page++;
            loadPage();
        }
    });

    public void loadPage() {
        // loading is set before the request so the commands' guard blocks repeats until
        // annunciateResponse or the loadDataErrorEvent handler clears it.
        loading.set(true);
        loaded.set(false);
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.listMyNotices(page, 20))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void annunciateResponse(Annunciates response) {
        // Every response, including an empty page, sends READ_ANNUNCIATE_ACTION to its Messenger
        // listeners.
        Messenger.getDefault().send(READ_ANNUNCIATE_ACTION);
        loading.set(false);
        loaded.set(true);
        state.set(0);

        // Only a first-page response replaces the list; later pages append to it.
        if (page == 1) {
            items.clear();
        }

        // A full page of 20 means more may follow. For example, 20 notices sets hasMore to true
        // and 13 sets it to false. The count is taken before notices without a group are dropped.
        hasMore.set(response.getNotices() != null && response.getNotices().size() >= 20);

        if (response.getNotices() == null || response.getNotices().isEmpty()) {
            hasMore.set(false);
            // An empty later page keeps the existing items and state 0; only an empty first page
            // sets state 2.
            if (page == 1) {
                state.set(2);
            }
            return;
        }

        for (Annunciates.Notice notice : response.getNotices()) {
            if (notice.getGroup() != null) {
                items.add(new NoticeItemViewModel(context, activityRef.get(), fragmentRef.get(),
                        notice));
            }
        }
    }

    public final ObservableArrayList<BaseViewModel> items = new ObservableArrayList<>();

    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            // Every row uses the item_annunciate layout regardless of its position.
            itemBinding.set(30, R.layout.item_annunciate);
        }
    };

    /**
     * Only this model's own page requests post here, so a failed load-more goes back to its page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticesError(ResponseError error) {
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void release() {
        // Stops the EventBus join_group subscription before the base class cleanup runs.
        joinGroupSubscription.unsubscribe();
        super.release();
    }
}
