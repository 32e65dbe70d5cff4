/*
 * Drives a club detail screen with four tab pages. On creation it reads the club's cached JSON
 * from the local database through Cupboard and binds it, and it requests MatchApi only when no row
 * exists; refreshCommand always goes to the network. clubDetailResponse stores each reply as JSON
 * in the same row and rebinds. bindDetail copies the club's text fields, broadcasts
 * loadDataFinishEvent, and rebuilds the tabs list in the order that tabBinding maps positions to
 * layouts.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.net.Uri;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.match.MatchVideoActivity_;
import com.alnonia.alletro.model.response.match.club.MatchClubDetail;
import com.alnonia.alletro.model.response.match.club.MatchClubZhenRong;
import com.alnonia.alletro.model.sql.match.club.SQLMatchClubDetail;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.functions.Action1;
import rx.Observable;


public class ClubDetailViewModel extends BaseViewModel {
    public final ObservableField<String> clubName = new ObservableField<>();
    public final ObservableField<String> clubNameEn = new ObservableField<>();
    public final ObservableField<String> clubNameSort = new ObservableField<>();
    public final ObservableField<String> slogan = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableField<Uri> logoUri = new ObservableField<>();

    /**
     * Index of the visible tab. It starts at 0 and is written by videoCommand with the Integer
     * passed to each invocation.
     */
    public final ObservableInt tabIndex = new ObservableInt(0);

    public final Command refreshCommand = new Command<>(() -> requestDetail());

    public final Command<Integer> videoCommand = new Command<>(ObservableIntSetter.create(tabIndex));

    /**
     * Does nothing until a detail has been loaded from cache or network. After that it opens
     * MatchVideoActivity with matchId 0, type 0 and this club's id as cropsId.
     */
    public final Command atlasCommand = new Command<>(() -> {
        if (this.clubDetail != null) {
            MatchVideoActivity_.createIntentBuilder(activityRef.get())
                    .matchId(0)
                    .cropsId(this.clubId)
                    .toolbarTitle("\u8d5b\u7a0b")
                    .type(0)
                    .start();
        }
    });

    public final ObservableList<BaseViewModel> tabs = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> tabBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            // Positions 0 to 3 map to the lineup, hotspot, history and atlas layouts, in the same
            // order bindDetail adds the tab view models. Any other position sets no layout.
            switch (position) {
                case 0:
                    itemBinding.set(30, R.layout.layout_match_club_detail_zhenrong);
                    break;
                case 1:
                    itemBinding.set(30, R.layout.layout_match_club_detail_hotspot);
                    break;
                case 2:
                    itemBinding.set(30, R.layout.layout_match_club_detail_history);
                    break;
                case 3:
                    itemBinding.set(30, R.layout.layout_match_club_detail_atlas);
                    break;
            }
        }
    };

    private String clubId;
    /**
     * Last parsed detail, from either the cache or the network. It is null until one arrives, and
     * bindDetail and atlasCommand both check it.
     */
    private MatchClubDetail clubDetail;
    /**
     * Row last read from or written to the database. It is null when the club has no cached row
     * yet.
     */
    private SQLMatchClubDetail cachedDetail;

    public ClubDetailViewModel(Activity activity, android.support.v4.app.FragmentManager fragment, String matchId) {
        super(activity, fragment, true);
        this.clubId = matchId;

        loadCachedDetail();
    }

    private void loadCachedDetail() {
        // Observable.just subscribes synchronously, so the cache read and any binding finish
        // before the constructor returns.
        Observable.just(SQLMatchClubDetail.class)
                .subscribe(aClass -> {
                    // Looks the row up by clubId. A miss leaves cachedDetail null and sends the
                    // code to the network request.
                    cachedDetail = cupboard().withDatabase(database)
                            .query(aClass)
                            .withSelection("id = ?", clubId)
                            .get();
                    if (cachedDetail != null) {
                        Observable.just(cachedDetail)
                                .map(club -> new com.google.gson.Gson().fromJson(cachedDetail.content, MatchClubDetail.class))
                                .subscribe((Action1<MatchClubDetail>) matchInfoList -> {
                                    clubDetail = matchInfoList;
                                    bindDetail();
                                });
                    } else {
                        requestDetail();
                    }
                });
    }

    private void requestDetail() {
        Observable.just(ApiClient.createApiService(MatchApi.class))
                .map(matchApi -> matchApi.loadClubDetail(clubId))
                .subscribe(wrapper -> wrapper.enqueue(new ApiSubscriber(new EventBus(), this, true)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clubDetailResponse(MatchClubDetail match) {
        clubDetail = match;
        // The row is keyed by the id inside the response data, while the cache lookup uses clubId.
        // The two must agree for the row to be found on the next start.
        SQLMatchClubDetail detail = new SQLMatchClubDetail(clubDetail.getData().getId(), new com.google.gson.Gson().toJson(clubDetail));
        // cachedDetail holds the last stored row, so its _id is reused on later responses.
        if (cachedDetail != null) {
            detail._id = cachedDetail._id;
        }
        // put's returned row id is stored back into detail, so cachedDetail carries the id for the
        // next response.
        detail._id = cupboard().withDatabase(database).put(detail);
        cachedDetail = detail;
        bindDetail();
    }

    private void bindDetail() {
        if (clubDetail == null) {
            return;
        }
        // Listeners are told loading finished before any field is set.
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);

        clubName.set(clubDetail.getData().getName());
        clubNameEn.set(clubDetail.getData().getName_en());
        clubNameSort.set(clubDetail.getData().getName_sort());
        slogan.set(clubDetail.getData().getSlogan());
        description.set(clubDetail.getData().getDes());
        logoUri.set(Uri.parse(clubDetail.getData().getLogo()));

        // Lineup sections are added only when present, each tagged with a fixed code. For example,
        // with servefig and servestaff present and history null, the list holds two entries coded
        // 1000 and 3000.
        List<MatchClubZhenRong> zhenRongs = new ArrayList<>();
        if (clubDetail.getData().getServefig() != null) {
            MatchClubZhenRong zhenRong = new MatchClubZhenRong(clubDetail.getData().getServefig(),
                    1000, clubDetail.getData().getName_en(), clubDetail.getData().getCreateymd());
            zhenRongs.add(zhenRong);
        }
        if (clubDetail.getData().getHistory() != null) {
            MatchClubZhenRong history = new MatchClubZhenRong(clubDetail.getData().getHistory(),
                    2000, clubDetail.getData().getName_en(), clubDetail.getData().getCreateymd());
            zhenRongs.add(history);
        }
        if (clubDetail.getData().getServestaff() != null) {
            MatchClubZhenRong staff = new MatchClubZhenRong(clubDetail.getData().getServestaff(),
                    3000, clubDetail.getData().getName_en(), clubDetail.getData().getCreateymd());
            zhenRongs.add(staff);
        }

        // Clearing first lets a refresh replace all four tabs instead of appending another set.
        tabs.clear();
        // The loop adds exactly four tabs in position order: lineup, hotspots (by tag), history
        // (by clubId) and atlas (by tag).
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                tabs.add(new ClubLineupListViewModel(activityRef.get(), fragmentRef.get(), zhenRongs));
            } else if (i == 1) {
                tabs.add(new ClubHotspotViewModel(activityRef.get(), fragmentRef.get(), clubDetail.getData().getTag()));
            } else if (i == 2) {
                tabs.add(new ClubHistoryViewModel(activityRef.get(), fragmentRef.get(), clubId));
            } else if (i == 3) {
                tabs.add(new ClubAtlasListViewModel(activityRef.get(), fragmentRef.get(), clubDetail.getData().getTag()));
            }
        }
    }
}
