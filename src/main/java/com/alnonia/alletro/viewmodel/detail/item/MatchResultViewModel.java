package com.alnonia.alletro.viewmodel.detail.item;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.result.MatchResult;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;

import rx.c_2;

/**
 * One match in the result list. It holds match-level text and one ScheduleViewModel per schedule
 * entry.
 */
public class MatchResultViewModel extends BaseViewModel {

    private MatchResult matchResult;

    public final ObservableField<String> bestOf = new ObservableField<>();
    public final ObservableField<String> matchName = new ObservableField<>();
    public final ObservableField<String> dateText = new ObservableField<>();
    public final ObservableField<String> track = new ObservableField<>();
    public final ObservableList<ScheduleViewModel> schedules = new ObservableArrayList<>();
    public final me.tatarka.bindingcollectionadapter.g<ScheduleViewModel> scheduleItemView = new me.tatarka.bindingcollectionadapter.g<ScheduleViewModel>() {
        @Override
        public void a(me.tatarka.bindingcollectionadapter.e itemBinding, int position, ScheduleViewModel item) {
            itemBinding.a(30, R.layout.item_item_activity_match_result);
        }
    };

    public MatchResultViewModel(Activity activity, android.support.v4.app.k fragment, MatchResult result) {
        super(activity, fragment);
        // A null result leaves every field empty and schedules unpopulated.
        if (result == null) return;
        matchResult = result;
        bindMatch();
    }

    private void bindMatch() {
        bestOf.set(matchResult.getBo());
        matchName.set(matchResult.getMatch());
        // Date and weekday are joined with a single space. A null part is rendered as "null" by
        // string concatenation.
        dateText.set(matchResult.getYmd() + " " + matchResult.getWeek());
        track.set(matchResult.getTrack());
        ArrayList<MatchResult.ScheduleEntity> data = matchResult.getSchdule();
        // A null or empty schedule list adds no rows. The other fields above are still set.
        if (data == null || data.isEmpty()) return;
        c_2.a(data).a(item -> {
            schedules.add(new ScheduleViewModel(activityRef.get(), fragmentRef.get(), item));
        });
    }
}
