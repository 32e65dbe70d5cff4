/*
 * Lists every cached club and refreshes from the network, keeping the local rows and the bound
 * list in step. The constructor loads all stored clubs, rebuilds each from its JSON and wraps it
 * in a summary item; if none are cached it requests the list remotely instead. The remote
 * response, handled by the EventBus subscriber, clears and refills the lists while upserting each
 * club by id. It then sends both a refresh-finished action and loadDataFinishEvent. refreshCommand
 * reruns the remote load with an empty keyword.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.database.Cursor;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.match.club.MatchClub;
import com.alnonia.alletro.model.sql.match.club.SQLMatchClub;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import nl.qbusict.cupboard.CupboardFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class ClubListViewModel extends BaseViewModel {

    /**
     * The messenger sends this action after each applied remote response, just before
     * loadDataFinishEvent. The application's token suffix is appended to the action text.
     */
    public static final String REFRESH_FINISH_ACTION = "match_club_list_refresh_finish" + AlleTroApplication.TOKEN_SUFFIX;

    private String keyword = "";
    private List<MatchClub> allClubs = new ArrayList<>();

    /**
     * Clearing keyword makes the response handler treat the reply as a full reload, emptying both
     * lists before adding.
     */
    public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(() -> {
        keyword = "";
        loadRemoteClubs();
    });

    public final com.mvvm.binding.command.Command noopCommand = new com.mvvm.binding.command.Command<>(() -> {
        // No Operation
    });

    public final ObservableList<ClubSummaryViewModel> clubs = new ObservableArrayList<>();
    public final BaseItemViewSelector<ClubSummaryViewModel> clubItemBinding = new BaseItemViewSelector<ClubSummaryViewModel>() {
        @Override
        public void select(ItemView binding, int position, ClubSummaryViewModel item) {
            // binding variable id and item layout
            binding.set(30, R.layout.item_club_list);
        }
    };

    public ClubListViewModel(Activity activity, FragmentManager fragment) {
        super(activity, fragment, true);
        loadLocalClubs();
    }

    private void loadLocalClubs() {
        Observable.just(SQLMatchClub.class)
                .subscribe(sqlClass -> {
                    // No selection is applied, so every cached club row is read, whatever the
                    // keyword.
                    Cursor cursor = CupboardFactory.cupboard().withDatabase(database).query(sqlClass).getCursor();
                    try {
                        Observable.from(CupboardFactory.cupboard().withCursor(cursor).list(sqlClass))
                                .map(club -> new Gson().fromJson(club.content, MatchClub.class))
                                .doOnCompleted(() -> {
                                    // The chain runs synchronously with no scheduler, so this
                                    // check sees every cached item. With zero rows the remote load
                                    // starts instead of signalling completion.
                                    if (clubs.isEmpty()) {
                                        loadRemoteClubs();
                                    } else {
                                        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
                                    }
                                })
                                .subscribe(club -> clubs.add(new ClubSummaryViewModel(activityRef.get(), fragmentRef.get(), club)));
                    } finally {
                        cursor.close();
                    }
                });
    }

    private void loadRemoteClubs() {
        // The keyword is passed as the search argument. clubListResponse below is the main-thread
        // @Subscribe handler for the list of clubs this call returns.
        Observable.just(ApiClient.createApiService(MatchApi.class))
                .map(api -> api.loadClubs(keyword))
                .subscribe(call -> call.enqueue(new ApiSubscriber(new EventBus(), this, true)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clubListResponse(BaseListResponse<MatchClub> response) {
        // With an empty keyword the reply replaces both the raw and the shown clubs. A non-empty
        // keyword makes it append to them instead.
        if (TextUtils.isEmpty(keyword)) {
            allClubs.clear();
            clubs.clear();
        }
        allClubs.addAll(response.getData());
        Observable.from(response.getData())
                .doOnCompleted(() -> {
                    // Both messages go out only after every club in the response has been stored
                    // and added, with the refresh action first.
                    com.mvvm.binding.messenger.Messenger.getDefault().send(REFRESH_FINISH_ACTION);
                    com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
                })
                .subscribe(club -> {
                    SQLMatchClub sqlClub = new SQLMatchClub(club.getId(), new Gson().toJson(club));
                    SQLMatchClub existingSqlClub = CupboardFactory.cupboard().withDatabase(database)
                            .query(SQLMatchClub.class)
                            .withSelection("id = ?", club.getId())
                            .get();
                    // Rows are matched on club id alone, and copying the stored _id makes put
                    // overwrite that club's row. For example, club 12 stored at _id 3 is rewritten
                    // in row 3, while an id not seen before gets a new row.
                    if (existingSqlClub != null) {
                        sqlClub._id = existingSqlClub._id;
                    }
                    CupboardFactory.cupboard().withDatabase(database).put(sqlClub);
                    clubs.add(new ClubSummaryViewModel(activityRef.get(), fragmentRef.get(), club));
                });
    }
}
