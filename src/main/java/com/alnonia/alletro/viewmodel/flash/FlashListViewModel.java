/*
 * Loads one category's flashes page by page and exposes them to data binding. The constructor
 * registers for load errors and posted comments, stores the category and starts the first request.
 * refreshCommand and loadMoreCommand change page and call loadFlashes again. loadFlashes sends
 * category, page and sortType through GroupApi, and the outcome comes back through the @Subscribe
 * handlers: flashesListResponse fills items with FlashViewModel rows and sets hasMore, while
 * flashesError undoes a failed page step. isLoading is the shared gate between them: each request
 * sets it, and the response or the error event clears it.
 */
package com.alnonia.alletro.viewmodel.flash;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.flash.Flash;
import com.alnonia.alletro.model.response.flash.Flashes;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.response.ResponseError;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.comment.CommentListViewModel;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Tab中的数据列表的ViewModel，每个tab使用一个
 */
public class FlashListViewModel extends BaseViewModel {

    /**
     * Sent with every request; it is assigned from the constructor argument before the first
     * loadFlashes call, so that call already uses it.
     */
    private String category = "";
    /**
     * 1-based page number: refresh resets it to 1, load-more adds one, and flashesError steps it
     * back after a failed load-more.
     */
    private int page = 1;
    /**
     * Never changed in this class, so every request sends 0.
     */
    private int sortType = 0;

    public final ObservableBoolean isLoading = new ObservableBoolean();
    /**
     * This class itself only ever writes 3 (here and in loadFlashes) or 0 to this field.
     */
    public final ObservableInt state = new ObservableInt(3);
    public final ObservableBoolean isRefreshing = new ObservableBoolean(false);
    public final ObservableBoolean canRefresh = new ObservableBoolean(false);
    public final ObservableBoolean emptyVisible = new ObservableBoolean(false);
    public final ObservableBoolean hasMore = new ObservableBoolean(true);

    /**
     * Unlike load-more, this has no isLoading check, so a refresh can start while another page
     * request is still running.
     */
    public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(() -> {
        page = 1;
        loadFlashes();
    });
    public final com.mvvm.binding.command.Command loadMoreCommand = new com.mvvm.binding.command.Command<>(() -> {
        // Skips while a request is running, so the page number cannot advance twice for one load.
        if (isLoading.get())return;
        page += 1;
        loadFlashes();
    });

    public final ObservableArrayList<BaseViewModel> items = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            itemBinding.set(30, R.layout.item_flash_list);
        }
    };

    public FlashListViewModel(Context context, Activity activity, FragmentManager fragment, String category) {
        super(context, activity, fragment);
        // Clearing isLoading here matters: otherwise loadMoreCommand would keep returning early
        // after a failed request.
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, loadDataErrorEvent, ()->{
            state.set(0);
            isLoading.set(false);
            canRefresh.set(true);
            isRefreshing.set(false);
        });
        this.category = category;
        // A successfully posted comment triggers refreshCommand, reloading from page 1.
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity,  CommentListViewModel.POST_COMMENT_SUCCESS_EVENT, CommandAction.create(refreshCommand));
        // The first request starts right away, after category has been set above.
        loadFlashes();
    }

    private void loadFlashes() {
        isLoading.set(true);
        // A state of 1 or 2 is put back to 3 before each load; 0 and 3 are kept.
        if (state.get() == 1 || state.get() == 2)state.set(3);
        // The passport service is created inside the stream, and the network call runs on the IO
        // scheduler while the result is delivered on the main thread.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.listFlashes(category, page, sortType))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, false));
        // Runs right after the request is started, before its response. flashesListResponse later
        // sets isRefreshing to false.
        isRefreshing.set(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void flashesListResponse(Flashes flashes) {
        isLoading.set(false);
        // An empty or missing page ends paging. The state drops to 0 only when no items are shown
        // at all.
        if (flashes == null || flashes.getFlashes() == null || flashes.getFlashes().isEmpty()) {
            // A refresh that returns nothing still clears the old rows, so stale items do not stay
            // on screen.
            if (page == 1) items.clear();
            if (items.isEmpty()){
                state.set(0);
            }
            hasMore.set(false);
        }else {
            if (page == 1) items.clear();
            // Twenty or more items means another page may exist: 20 gives true, 7 gives false.
            hasMore.set(flashes.getFlashes().size()>=20);
            // Observable.from with no scheduler runs synchronously here, so doOnCompleted sets
            // state to 0 only after every row has been added.
            Observable.from(flashes.getFlashes())
                    .doOnCompleted(()->{
                        state.set(0);
                    })
                    .subscribe((Action1<Flash>) (flash)->{
                        items.add(new FlashViewModel(context, activityRef.get(), fragmentRef.get(), flash));
                    });
        }
        isRefreshing.set(false);
    }

    /**
     * Only this model's own page requests post here, so a failed load-more goes back to its page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void flashesError(ResponseError error) {
        // For example, a failed page 3 goes back to 2, so the next load-more asks for 3 again;
        // page 1 never drops lower.
        if (page > 1) {
            page--;
        }
    }
}
