/*
 * Loads the list of match results and exposes it as bindable row view models. requestMatches
 * builds an API call for the current selectedId and queues it. The reply reaches clubListResponse
 * on the main thread, which stores the data and adds one MatchResultViewModel per result. After
 * every item is added it sets viewState to 0. The refresh and tab commands reset or change
 * selectedId and then request again.
 */
package com.alnonia.alletro.viewmodel.detail.item;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.match.result.MatchResult;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Observable;


public class MatchResultListViewModel extends BaseViewModel {

    private List<MatchResult> matchResults;
    /**
     * Empty means the unfiltered list; the response handler uses it to choose between replacing
     * and appending matchResults.
     */
    private String selectedId = "";

    /**
     * Starts at 3 and changes only to 0, once a non-empty response has been turned into items.
     */
    public final ObservableInt viewState = new ObservableInt(3);

    public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(() -> {
        // Refresh does nothing until the constructor has created matchResults; after that it
        // clears both lists and the filter before requesting.
        if (matchResults == null) return;
        matchResults.clear();
        this.matchItems.clear();
        selectedId = "";
        requestMatches();

    });

    /**
     * Tab ids count from 1: id 2 reads matchResults.get(1) and requests results filtered by that
     * result's id. matchItems is not cleared here, so the new items are added after the existing
     * ones.
     */
    public final com.mvvm.binding.command.Command<Integer> selectTabCommand = new com.mvvm.binding.command.Command<Integer>((id) -> {
        selectedId = matchResults.get(id-1).getId();
        requestMatches();
    });

    public final ObservableList<MatchResultViewModel> matchItems = new ObservableArrayList<>();
    public final me.tatarka.bindingcollectionadapter.BaseItemViewSelector<MatchResultViewModel> matchItemView = new me.tatarka.bindingcollectionadapter.BaseItemViewSelector<MatchResultViewModel>() {
        @Override
        public void select(me.tatarka.bindingcollectionadapter.ItemView itemBinding, int position, MatchResultViewModel item) {
            itemBinding.set(30, R.layout.item_activity_match_result);
        }
    };

    public MatchResultListViewModel(Activity activity, android.support.v4.app.FragmentManager fragment) {
        super(activity, fragment);
        // The event is sent before the list exists and before any request is made.
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
        // Created before requestMatches so that refresh's null check passes from now on.
        this.matchResults = new ArrayList<>();
        requestMatches();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clubListResponse(BaseListResponse<MatchResult> response) {
        // Null or empty responses return early, leaving both lists and viewState unchanged.
        if (response == null) return;
        if (response.getData() == null || response.getData().isEmpty()) return;
        if (TextUtils.isEmpty(selectedId)) {
            matchResults = response.getData();
        } else {
            matchResults.addAll(response.getData());
        }
        // doOnCompleted runs after the last emission, so viewState becomes 0 only when every row
        // has been added.
        Observable.from(response.getData()).doOnCompleted(() -> {
            viewState.set(0);
        }).subscribe(matchResult -> {
            matchItems.add(new MatchResultViewModel(activityRef.get(), fragmentRef.get(),  matchResult));
        });

    }


    /**
     * Builds the service, asks it for the call matching selectedId and queues the call with an
     * ApiSubscriber that is given this view model.
     */
    private void requestMatches() {
        Observable.just(ApiClient.createApiService(MatchApi.class))
                .map(api -> api.loadMatchResults(selectedId))
                .subscribe(call -> call.enqueue(new ApiSubscriber(new EventBus(), this, true)));
    }
}
