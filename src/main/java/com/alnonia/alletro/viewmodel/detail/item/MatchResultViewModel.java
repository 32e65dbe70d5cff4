/*
 * Wraps one match result for a list row: best-of text, match name, date with weekday and track,
 * plus a nested list with one ScheduleViewModel for each schedule entry. The constructor stores
 * the result and binds it once; a null result leaves every field empty.
 */
package com.alnonia.alletro.viewmodel.detail.item;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.result.MatchResult;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import rx.Observable;


public class MatchResultViewModel extends BaseViewModel {

    private MatchResult matchResult;

    public final ObservableField<String> bestOf = new ObservableField<>();
    public final ObservableField<String> matchName = new ObservableField<>();
    public final ObservableField<String> dateText = new ObservableField<>();
    public final ObservableField<String> track = new ObservableField<>();
    public final ObservableList<ScheduleViewModel> schedules = new ObservableArrayList<>();
    /**
     * Every schedule row uses the same layout, whatever its position or item.
     */
    public final me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ScheduleViewModel> scheduleItemView = new me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ScheduleViewModel>() {
        @Override
        public void select(me.tatarka.bindingcollectionadapter.ItemView itemBinding, int position, ScheduleViewModel item) {
            itemBinding.set(30, R.layout.item_item_activity_match_result);
        }
    };

    public MatchResultViewModel(Activity activity, android.support.v4.app.FragmentManager fragment, MatchResult result) {
        super(activity, fragment);
        if (result == null) return;
        matchResult = result;
        bindMatch();
    }

    private void bindMatch() {
        bestOf.set(matchResult.getBo());
        matchName.set(matchResult.getMatch());
        // Date and weekday are joined with one space; a null part prints as "null".
        dateText.set(matchResult.getYmd() + " " + matchResult.getWeek());
        track.set(matchResult.getTrack());
        ArrayList<MatchResult.ScheduleEntity> data = matchResult.getSchdule();
        // With no schedule entries the header fields are still set and the nested list stays
        // empty.
        if (data == null || data.isEmpty()) return;
        // Emits synchronously, so the schedule list is filled in source order before the
        // constructor returns.
        Observable.from(data).subscribe(item -> {
            schedules.add(new ScheduleViewModel(activityRef.get(), fragmentRef.get(), item));
        });
    }
}
