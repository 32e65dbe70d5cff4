/*
 * Shows the matches of one season as a list. Construction installs the season tab adapter and
 * requests the first season. Each answer arrives in matchListResponse, which rebuilds the items
 * from scratch, alternating side and flip direction, and then broadcasts that loading finished.
 * season is the state that selectSeason, page changes and refreshCommand all read or write.
 */
package com.alnonia.alletro.viewmodel.detail;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.v4.app.FragmentManager;

import com.mvvm.binding.command.Command;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.match.MatchList;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.match.MatchEventKeys;

import java.util.Arrays;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import rx.functions.Action1;
import rx.Observable;


public class MatchListViewModel extends BaseViewModel implements RecyclerViewPager.OnPageChangedListener {

    public static final String refreshFinishEvent = "match_list_refresh_finish" + AlleTroApplication.TOKEN_SUFFIX;

    public MatchListViewModel(Activity activity, FragmentManager fragment) {
        super(activity, fragment);
        pagerAdapter.set(new MatchEventKeys(activity, Arrays.asList(seasonLabels), this));
        loadMatches();
    }

    private List<MatchList> matches;
    /**
     * seasonLabels and seasons are parallel arrays: the label at index i names the year at index
     * i, and the tab adapter is built from the labels in that order.
     */
    private String[] seasonLabels = new String[]{"2018\nLPL", "2017\nLPL", "2016\nLPL", "2015\nLPL"};
    private int[] seasons = new int[]{2018, 2017, 2016, 2015};
    private int season = seasons[0];
    private int itemIndex = 0;

    /**
     * Ignores out-of-range indices; a valid one switches the season and fetches its matches.
     */
    public void selectSeason(int index) {
        if (index >= 0 && index < seasons.length) {
            season = seasons[index];
            loadMatches();
        }
    }

    public final ObservableField<MatchEventKeys> pagerAdapter = new ObservableField<>();
    public final ObservableList<MatchItemViewModel> items = new ObservableArrayList<>();
    /**
     * Even positions use the left layout and odd positions the right, so rows alternate sides.
     */
    public final BaseItemViewSelector<MatchItemViewModel> itemBinding = new BaseItemViewSelector<MatchItemViewModel>() {
        @Override
        public void select(ItemView binding, int position, MatchItemViewModel item) {
            binding.set(30, position % 2 == 0 ? R.layout.layout_match_list_item_left : R.layout.layout_match_list_item_right);
        }
    };

    private void loadMatches() {
        Observable.just(ApiClient.createApiService(MatchApi.class)).map(api -> api.loadMatchList(season))
                .subscribe((Action1<Call>) call -> {
                    call.enqueue(new ApiSubscriber(new org.greenrobot.eventbus.EventBus(), this, true));
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchListResponse(BaseListResponse<MatchList> response) {
        // Replaces the old list rather than appending, and resets the counter so the alternation
        // starts over.
        matches = response.getData();
        items.clear();
        itemIndex = 0;
        // doOnCompleted runs after every match has been emitted, so the finish messages go out
        // only once all items are in the list.
        Observable.from(matches)
                .doOnCompleted(() -> {
                    com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
                    com.mvvm.binding.messenger.Messenger.getDefault().send(refreshFinishEvent);
                })
                .subscribe((Action1<MatchList>) match -> {
                    // Even counter values mark a card reversed, which matches the even-position
                    // left layout: row 0 is left and reversed, row 1 is right and not.
                    items.add(new MatchItemViewModel(activityRef.get(), match, itemIndex % 2 == 0));
                    itemIndex++;
                });
    }

    /**
     * Reloads whatever season is current, including one set by a page change that did not load.
     */
    public final Command refreshCommand = new Command<>(() -> loadMatches());

    /**
     * Only changes the current season and the adapter highlight; it does not fetch. Positions at
     * or past the season count are ignored.
     */
    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        if (newPosition < seasons.length) {
            season = seasons[newPosition];
            pagerAdapter.get().setCurrentIndex(newPosition);
        }
    }
}
