/*
 * Keeps a gallery list scoped to a tag, showing cached photos first and going to the network only
 * when the cache has none for that tag. The constructor reads the rows matching the tag from the
 * local database, turns each stored JSON string back into a model, and adds it to both the raw
 * list and the bound item list. An empty result starts a remote request, whose list is handled by
 * the EventBus subscriber. That subscriber replaces the lists, upserts each photo into the cache
 * and adds an item for it. The cached path and the response handler each end by sending
 * loadDataFinishEvent through the messenger.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.database.Cursor;
import android.databinding.ObservableArrayList;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.match.club.MatchClubAtlas;
import com.alnonia.alletro.model.sql.match.club.SQLMatchClubAtlas;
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

public class ClubAtlasListViewModel extends BaseViewModel {

    private String pageCursor = "";
    private String tag = "";

    private List<MatchClubAtlas> loaded;

    public final ObservableArrayList<AtlasItemViewModel> atlases = new ObservableArrayList<>();

    public final BaseItemViewSelector<AtlasItemViewModel> atlasItemBinding = new BaseItemViewSelector<AtlasItemViewModel>() {
        @Override
        public void select(ItemView binding, int position, AtlasItemViewModel item) {
            // binding variable id and item layout
            binding.set(30, R.layout.item_match_club_atlas);
        }
    };

    public ClubAtlasListViewModel(Activity activity, FragmentManager fragment, String tag) {
        super(activity, fragment, true);

        // tag must be stored before the local load below, because both the cache query and the
        // remote request filter on it.
        this.tag = tag;
        loaded = new ArrayList<>();

        loadLocalAtlases();
    }

    private void loadLocalAtlases() {
        Observable.just(SQLMatchClubAtlas.class)
                .subscribe(sqlClass -> {
                    Cursor cursor = CupboardFactory.cupboard()
                            .withDatabase(database)
                            .query(sqlClass)
                            .withSelection("tag = ?", tag)
                            .getCursor();
                    // The cursor is closed in finally, so it is released even if a stored row
                    // fails to parse as JSON.
                    try {
                        Observable.from(CupboardFactory.cupboard().withCursor(cursor).list(sqlClass))
                                .map(atlas -> new Gson().fromJson(atlas.content, MatchClubAtlas.class))
                                .doOnCompleted(() -> {
                                    // These Observables have no scheduler, so the whole chain runs
                                    // synchronously and this check sees every cached item already
                                    // added. For a tag with zero cached rows it falls through to
                                    // the network instead of reporting completion.
                                    if (atlases.isEmpty()) {
                                        loadRemoteAtlases();
                                    } else {
                                        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
                                    }
                                })
                                .subscribe(atlas -> {
                                    loaded.add(atlas);
                                    atlases.add(new AtlasItemViewModel(activityRef.get(), fragmentRef.get(), atlas));
                                });
                    } finally {
                        cursor.close();
                    }
                });
    }

    private void loadRemoteAtlases() {
        // The enqueued call gets an ApiSubscriber holding a fresh EventBus and this object.
        // getArticleSuccess below is the main-thread @Subscribe handler for a list of atlases.
        Observable.just(ApiClient.createApiService(MatchApi.class))
                .map(api -> api.loadClubAtlas(tag, pageCursor))
                .subscribe(call -> call.enqueue(new ApiSubscriber(new EventBus(), this, true)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticleSuccess(BaseListResponse<MatchClubAtlas> response) {
        // While pageCursor is empty, as it starts, a response replaces both lists instead of
        // appending to them. This keeps a remote load from duplicating items already shown.
        if (TextUtils.isEmpty(pageCursor)) {
            loaded.clear();
            atlases.clear();
        }
        loaded.addAll(response.getData());
        Observable.from(response.getData())
                .doOnCompleted(() -> com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent))
                .subscribe(atlas -> {
                    SQLMatchClubAtlas sqlAtlas = new SQLMatchClubAtlas(atlas.getPhoto_id(),
                            new Gson().toJson(atlas),
                            tag);
                    // The lookup uses the photo id and tag. A photo in the galleries of two tags
                    // keeps one row per tag.
                    SQLMatchClubAtlas existingSqlAtlas = CupboardFactory.cupboard().withDatabase(database)
                            .query(SQLMatchClubAtlas.class)
                            .withSelection("id = ? AND tag = ?", atlas.getPhoto_id(), tag)
                            .get();
                    // Reusing the stored _id makes Cupboard's put overwrite that row instead of
                    // inserting a new one. For example, if photo p1 under tag t already sits at
                    // _id 7, the fresh JSON lands in row 7, and a photo not yet stored gets a new
                    // row.
                    if (existingSqlAtlas != null) {
                        sqlAtlas._id = existingSqlAtlas._id;
                    }
                    CupboardFactory.cupboard().withDatabase(database).put(sqlAtlas);
                    atlases.add(new AtlasItemViewModel(activityRef.get(), fragmentRef.get(), atlas));
                });
    }

}
