package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.k;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.club.MatchClubHistory;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.e;
import me.tatarka.bindingcollectionadapter.g;

import rx.c_2;

/**
 * Event list for the club history tab. isEmpty is true only when the given list is null or empty.
 */
public class ClubEventsViewModel extends BaseViewModel {

    private List<MatchClubHistory.Data.EventsEntity> eventList;
    /**
     * Position passed to each ClubHistoryEvent. It starts at 0 and is never reset, which holds
     * only because loadEvents runs once, from the constructor.
     */
    private int eventCount = 0;

    public final ObservableBoolean isEmpty = new ObservableBoolean();
    public final k<ClubHistoryEvent> events = new ObservableArrayList<>();

    public final g<ClubHistoryEvent> eventBinding = new g<ClubHistoryEvent>() {
        @Override
        public void a(e itemBinding, int position, ClubHistoryEvent item) {
            itemBinding.a(30, R.layout.item_match_club_history_matters);
        }
    };

    public ClubEventsViewModel(Activity activity, android.support.v4.app.k fragment, List<MatchClubHistory.Data.EventsEntity> events) {
        super(activity, fragment);
        this.eventList = events;

        loadEvents();
    }

    private void loadEvents() {
        if (eventList == null || eventList.isEmpty()) {
            isEmpty.set(true);
            return;
        }
        c_2.a(eventList)
                .a(event -> {
                    this.events.add(new ClubHistoryEvent(activityRef.get(), fragmentRef.get(), event, eventCount));
                    // Incremented after the add, so the first event gets 0 and the third gets 2.
                    eventCount++;
                });
    }
}
