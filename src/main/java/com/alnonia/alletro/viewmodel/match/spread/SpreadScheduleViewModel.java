/*
 * Shows a match's schedule either as a pager of weeks or, when the server returns no weeks, as a
 * single MatchScheduleArgsFragment built from the whole response. loadSpreadSchedule sends the
 * current keyword, match and date range, and matchSchedule takes the result. That handler builds
 * week labels, finds the current week and creates the MatchEventKeys pager with this object as
 * listener. Page changes call selectWeek, which updates the pager's highlight and swaps the
 * container to a fragment for that week's begin and end dates. Those dates stay in beginDate and
 * endDate, and later loads send them unless updateMatch resets them.
 */
package com.alnonia.alletro.viewmodel.match.spread;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.mvvm.binding.messenger.Messenger;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.alnonia.alletro.R;
import com.alnonia.alletro.match.MatchScheduleArgsFragment;
import com.alnonia.alletro.model.response.match.SpreadSchedule;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.match.MatchEventKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import rx.Observable;
import rx.functions.Action1;

public class SpreadScheduleViewModel extends BaseViewModel implements RecyclerViewPager.OnPageChangedListener {

    private int matchId;
    private String matchName;
    private String keyword = "";
    private String beginDate = "";
    private String endDate = "";
    /**
     * Weeks in display order (reversed from the server order); an index into this list is also an
     * index into weekLabels and the pager.
     */
    private List<SpreadSchedule.DataEntity.WeekEntity> weeks;
    private List<String> weekLabels;
    private String pendingKeyword = "";
    private int matchType;
    /**
     * Running index while labels are rebuilt, used to record the position of the current week.
     */
    private int loadedCount = 0;

    public final ObservableInt selectedWeek;
    public final ObservableInt tabCount;
    public final ObservableBoolean hasWeeks;
    public final ObservableField<MatchEventKeys> weekPagerViewModel;

    public SpreadScheduleViewModel(Activity activity, FragmentManager fragmentActy, int matchId, String matchName, int matchType) {
        super(activity, fragmentActy);

        selectedWeek = new ObservableInt();
        tabCount = new ObservableInt(3);
        hasWeeks = new ObservableBoolean();
        weekPagerViewModel = new ObservableField<>();

        this.matchId = matchId;
        this.matchName = matchName;
        this.matchType = matchType;
        weeks = new ArrayList<>();
        weekLabels = new ArrayList<>();
        loadSpreadSchedule();
    }

    private void loadSpreadSchedule() {
        Observable.just(ApiClient.createApiService(MatchApi.class))
                .map(matchApi -> matchApi.loadSpreadSchedule(keyword, matchId, matchName, beginDate, endDate))
                .subscribe((Action1<Call>) call -> {
                    call.enqueue(new ApiSubscriber(new EventBus(), this, true));
                });
    }

    /**
     * Switches to another match with no keyword and no date range; matchId must be decimal integer
     * text, or parseInt throws NumberFormatException.
     */
    public void updateMatch(String matchId, String matchName) {
        this.keyword = "";
        this.beginDate = "";
        this.endDate = "";
        this.matchId = Integer.parseInt(matchId);
        this.matchName = matchName;
        loadSpreadSchedule();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchSchedule(SpreadSchedule spreadSchedule) {
        if (spreadSchedule == null || spreadSchedule.getData() == null) {
            return;
        }

        // The load-finished event is sent only for responses that carry data.
        Messenger.getDefault().send(loadDataFinishEvent);

        hasWeeks.set(spreadSchedule.getData().getWeek() != null && spreadSchedule.getData().getWeek().isEmpty() == false);
        if (spreadSchedule.getData().getWeek() != null && spreadSchedule.getData().getWeek().isEmpty() == false) {
            // With an empty keyword the week list is replaced; with a keyword the new weeks are
            // appended after those already held.
            if (TextUtils.isEmpty(keyword)) {
                weeks.clear();
            }

            // Reverses the response's own list in place before copying it.
            Collections.reverse(spreadSchedule.getData().getWeek());
            weeks.addAll(spreadSchedule.getData().getWeek());

            // labels are rebuilt from all loaded weeks below
            weekLabels.clear();
            loadedCount = 0;
            // Observable.from runs synchronously here, so every label is added and loadedCount
            // counts up before doOnCompleted builds the pager.
            Observable.from(weeks).doOnCompleted(() -> {
                weekPagerViewModel.set(new MatchEventKeys(activityRef.get(), weekLabels,
                        SpreadScheduleViewModel.this));
                selectWeek(selectedWeek.get());
            }).subscribe((Action1<SpreadSchedule.DataEntity.WeekEntity>) week -> {
                weekLabels.add(week.getWeekString());
                // If the server marks a week as current, selectedWeek points at it; with weeks
                // [w1, w2, w3] after reversal and w2 marked, selectedWeek becomes 1. If none is
                // marked, the previous selection is kept.
                if (week.getIs_now() == 1) {
                    selectedWeek.set(loadedCount);
                }
                loadedCount++;
            });
        } else {
            // Without weeks, the response itself goes to the detail fragment together with the
            // current match and dates.
            fragmentRef.get().beginTransaction().replace(R.id.fl_container,
                    MatchScheduleArgsFragment.builder()
                            .setMatchId(matchId)
                            .setCorpsId(matchName)
                            .setBeginDate(beginDate)
                            .setEndDate(endDate)
                            .setScheduleType(matchType)
                            .setSpreadSchedule(spreadSchedule)
                            .build()).commitAllowingStateLoss();
        }
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        selectWeek(newPosition);
    }

    /**
     * Out-of-range positions are ignored, so this is also safe when weeks is empty. A valid
     * position needs weekPagerViewModel to have been set by a weeks response first.
     */
    public void selectWeek(int position) {
        if (position < 0 || position >= weeks.size()) {
            return;
        }

        selectedWeek.set(position);
        weekPagerViewModel.get().selectedPosition.set(position);
        openWeekDetail();
    }

    /**
     * Saves the week's range into beginDate and endDate before building the fragment, so the
     * fragment and any later load without updateMatch use the same range.
     */
    private void openWeekDetail() {
        beginDate = weeks.get(selectedWeek.get()).getBegin();
        endDate = weeks.get(selectedWeek.get()).getEnd();
        fragmentRef.get().beginTransaction().replace(R.id.fl_container,
                MatchScheduleArgsFragment.builder()
                        .setMatchId(matchId)
                        .setCorpsId(matchName)
                        .setBeginDate(beginDate)
                        .setEndDate(endDate)
                        .setScheduleType(matchType)
                        .build()).commitAllowingStateLoss();
    }
}
