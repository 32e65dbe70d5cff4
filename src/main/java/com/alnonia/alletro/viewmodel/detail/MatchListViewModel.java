package com.alnonia.alletro.viewmodel.detail;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.v4.app.k;

import com.a.a.b.a;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.match.MatchList;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.pager.MatchEventKeys;

import java.util.Arrays;
import java.util.List;

import me.tatarka.bindingcollectionadapter.e;
import me.tatarka.bindingcollectionadapter.g;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.i;

import retrofit2.b_2;

import rx.a.b;
import rx.c_2;

public class MatchListViewModel extends BaseViewModel implements RecyclerViewPager.OnPageChangedListener {

    public static final String refreshFinishEvent = "match_list_refresh_finish" + AlleTroApplication.TOKEN_SUFFIX;

    public MatchListViewModel(Activity activity, k fragment) {
        super(activity, fragment);
        pagerAdapter.set(new MatchEventKeys(activity, Arrays.asList(seasonLabels), this));
        loadMatches();
    }

    private List<MatchList> matches;
    /**
     * Labels and seasons are parallel arrays, so index n labels seasons[n]. The default is the
     * first, newest season.
     */
    private String[] seasonLabels = new String[]{"2018\nLPL", "2017\nLPL", "2016\nLPL", "2015\nLPL"};
    private int[] seasons = new int[]{2018, 2017, 2016, 2015};
    private int season = seasons[0];
    private int itemIndex = 0;

    /**
     * Indexes outside the seasons array are ignored and trigger no reload.
     */
    public void selectSeason(int index) {
        if (index >= 0 && index < seasons.length) {
            season = seasons[index];
            loadMatches();
        }
    }

    public final ObservableField<MatchEventKeys> pagerAdapter = new ObservableField<>();
    public final ObservableList<MatchItemViewModel> items = new ObservableArrayList<>();
    public final g<MatchItemViewModel> itemBinding = new g<MatchItemViewModel>() {
        @Override
        public void a(e binding, int position, MatchItemViewModel item) {
            // Even positions use the left layout and odd positions the right layout.
            binding.a(30, position % 2 == 0 ? R.layout.layout_match_list_item_left : R.layout.layout_match_list_item_right);
        }
    };

    private void loadMatches() {
        c_2.a(ApiClient.createApiService(MatchApi.class)).d(api -> api.loadMatchList(season))
                .a((b<b_2>) call -> {
                    call.a(new ApiSubscriber(new org.greenrobot.eventbus.c(), this, true));
                });
    }

    @i(a = ThreadMode.MAIN)
    public void matchListResponse(BaseListResponse<MatchList> response) {
        // Every response replaces the whole list. itemIndex is reset so its parity matches each
        // row's position.
        matches = response.getData();
        items.clear();
        itemIndex = 0;
        c_2.a(matches)
                .a(() -> {
                    com.a.a.c.a.a().a(loadDataFinishEvent);
                    com.a.a.c.a.a().a(refreshFinishEvent);
                })
                .a((b<MatchList>) match -> {
                    // Even (left) cards are reversed, so they flip toward the opposite side from
                    // odd (right) cards.
                    items.add(new MatchItemViewModel(activityRef.get(), match, itemIndex % 2 == 0));
                    itemIndex++;
                });
    }

    public final a refreshCommand = new a<>(() -> loadMatches());

    @Override
    public void a(int oldPosition, int newPosition) {
        // A page change only updates the season and the adapter index. No data is loaded here.
        if (newPosition < seasons.length) {
            season = seasons[newPosition];
            pagerAdapter.get().setCurrentIndex(newPosition);
        }
    }
}
