/*
 * Backs the club history tab. It reads the club's history JSON cached in the local database and
 * asks MatchApi for it only when no row exists for the id. historyResponse caches each reply under
 * the same id and rebinds. bindHistory splits the data into three child view models, for honors,
 * figure groups and events, each published through its own ObservableField.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.model.response.match.club.MatchClubHistory;
import com.alnonia.alletro.model.sql.match.club.SQLMatchClubHistory;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.Observable;


public class ClubHistoryViewModel extends BaseViewModel {

    /**
     * Club id passed in by the caller. It serves both as the cache key and as the request
     * parameter.
     */
    private String matchId = "";
    private MatchClubHistory history;

    public final ObservableField<ClubHonorListViewModel> honor = new ObservableField<>();
    public final ObservableField<ClubFiguresViewModel> figures = new ObservableField<>();
    public final ObservableField<ClubEventsViewModel> events = new ObservableField<>();

    public ClubHistoryViewModel(Activity activity, FragmentManager fragment, String matchId) {
        super(activity, fragment, true);
        this.matchId = matchId;

        loadCachedHistory();
    }

    private void loadCachedHistory() {
        // Read synchronously in the constructor. A hit parses the stored JSON with Gson and binds
        // it without any network request.
        SQLMatchClubHistory history = cupboard().withDatabase(database)
                .query(SQLMatchClubHistory.class)
                .withSelection("id = ?", matchId)
                .get();
        if (history != null) {
            this.history = new com.google.gson.Gson().fromJson(history.content, MatchClubHistory.class);
            bindHistory();
        } else {
            requestHistory();
        }
    }

    private void requestHistory() {
        Observable.just(ApiClient.createApiService(MatchApi.class))
                .map(matchApi -> matchApi.loadClubHistory(matchId))
                .subscribe(wrapper -> wrapper.enqueue(new ApiSubscriber(new EventBus(), this, true)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void historyResponse(MatchClubHistory match) {
        this.history = match;
        // The row is keyed by matchId rather than an id from the reply, so it matches the lookup
        // in loadCachedHistory.
        SQLMatchClubHistory history = new SQLMatchClubHistory(matchId, new com.google.gson.Gson().toJson(match));
        SQLMatchClubHistory oldHistory = cupboard().withDatabase(database)
                .query(SQLMatchClubHistory.class)
                .withSelection("id = ?", matchId)
                .get();
        // Reusing the existing _id makes put update the cached row instead of adding a second one
        // for the same club.
        if (oldHistory != null) {
            history._id = oldHistory._id;
        }
        cupboard().withDatabase(database).put(history);
        bindHistory();
    }

    private void bindHistory() {
        if (history == null) {
            return;
        }
        // Each call builds fresh child view models that replace the previous ones. getData() must
        // be non-null here.
        honor.set(new ClubHonorListViewModel(activityRef.get(), fragmentRef.get(), history.getData().getHonor()));
        figures.set(new ClubFiguresViewModel(activityRef.get(), fragmentRef.get(), history.getData().getFigurepic()));
        events.set(new ClubEventsViewModel(activityRef.get(), fragmentRef.get(), history.getData().getEvents()));
    }
}
