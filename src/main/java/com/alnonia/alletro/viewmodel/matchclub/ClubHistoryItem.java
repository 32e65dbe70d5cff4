/*
 * Binds one history entry by splitting its timestamp into a two-digit day and a two-digit month
 * and copying its title.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.model.response.match.club.MatchClubHistory;
import com.alnonia.alletro.ui.TimeUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class ClubHistoryItem extends BaseViewModel {

    public final ObservableField<String> day = new ObservableField<>();
    public final ObservableField<String> month = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();

    private MatchClubHistory.Data.EventsEntity.DataEntity data;

    public ClubHistoryItem(Activity activity, FragmentManager fragmentManager, MatchClubHistory.Data.EventsEntity.DataEntity data) {
        super(activity, fragmentManager);
        this.data = data;
        bindData();
    }

    private void bindData() {
        // Both fields format the same getYears() value, so day and month come from one timestamp.
        // For example, a timestamp on 5 March gives 05 and 03.
        day.set(TimeUtils.formatTimestamp(data.getYears(), "dd"));
        month.set(TimeUtils.formatTimestamp(data.getYears(), "MM"));
        title.set(data.getTitle());
    }
}
