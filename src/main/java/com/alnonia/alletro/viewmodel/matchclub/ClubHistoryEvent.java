/*
 * Groups one year of a club's history events for an expandable list. The constructor stores the
 * year entity and expands the group only when it is the first one (pos 0). It then builds one
 * ClubHistoryItem per entry. When the entity or its entry list is null, nothing is bound, and year
 * and items stay empty.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.club.MatchClubHistory;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import rx.functions.Action1;
import rx.Observable;


public class ClubHistoryEvent extends BaseViewModel {

    public final ObservableField<String> year = new ObservableField<>();
    public final ObservableBoolean expanded = new ObservableBoolean();
    public final ObservableList<ClubHistoryItem> items = new ObservableArrayList<>();
    public final BaseItemViewSelector<ClubHistoryItem> itemBinding = new BaseItemViewSelector<ClubHistoryItem>() {
        @Override
        public void select(ItemView binding, int position, ClubHistoryItem item) {
            binding.set(30, R.layout.item_match_club_history_matters_data);
        }
    };
    private MatchClubHistory.Data.EventsEntity event;

    public ClubHistoryEvent(Activity activity, android.support.v4.app.FragmentManager fragmentManager, MatchClubHistory.Data.EventsEntity event, int pos) {
        super(activity, fragmentManager);
        this.event = event;
        // This is set before loadItems, so the first group is expanded even when it has no data.
        this.expanded.set(pos == 0);
        loadItems();
    }

    private void loadItems() {
        if(event == null || event.getData() == null) {
            return;
        }

        // The numeric year is turned into display text with String.valueOf.
        year.set(String.valueOf(event.getYear()));

        // Items are added synchronously in source order, each sharing this group's activity and
        // fragment manager.
        Observable.from(event.getData()).subscribe((Action1<MatchClubHistory.Data.EventsEntity.DataEntity>) dataEntity -> {

            items.add(new ClubHistoryItem(activityRef.get(), fragmentRef.get(), dataEntity));

        });

    }
}
