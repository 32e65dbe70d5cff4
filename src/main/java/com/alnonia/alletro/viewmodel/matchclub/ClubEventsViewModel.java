/*
 * Turns a club's list of history events into bindable rows. Each row is a ClubHistoryEvent
 * carrying its position in the list. A null or empty list instead sets isEmpty and leaves events
 * empty.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.club.MatchClubHistory;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import rx.Observable;


public class ClubEventsViewModel extends BaseViewModel {

    private List<MatchClubHistory.Data.EventsEntity> eventList;
    /**
     * Running position handed to each event. It starts at 0 and advances only inside loadEvents,
     * which the constructor calls once.
     */
    private int eventCount = 0;

    public final ObservableBoolean isEmpty = new ObservableBoolean();
    public final ObservableList<ClubHistoryEvent> events = new ObservableArrayList<>();

    public final BaseItemViewSelector<ClubHistoryEvent> eventBinding = new BaseItemViewSelector<ClubHistoryEvent>() {
        @Override
        public void select(ItemView itemBinding, int position, ClubHistoryEvent item) {
            itemBinding.set(30, R.layout.item_match_club_history_matters);
        }
    };

    public ClubEventsViewModel(Activity activity, android.support.v4.app.FragmentManager fragment, List<MatchClubHistory.Data.EventsEntity> events) {
        super(activity, fragment);
        this.eventList = events;

        loadEvents();
    }

    private void loadEvents() {
        // isEmpty stays false whenever at least one event exists.
        if (eventList == null || eventList.isEmpty()) {
            isEmpty.set(true);
            return;
        }
        // Observable.from emits synchronously in list order, so with three events the rows receive
        // indexes 0, 1 and 2 before the constructor returns.
        Observable.from(eventList)
                .subscribe(event -> {
                    this.events.add(new ClubHistoryEvent(activityRef.get(), fragmentRef.get(), event, eventCount));
                    eventCount++;
                });
    }
}
