/*
 * Lists hotspot articles for one club tag. On creation it loads the articles cached for that tag
 * and shows them, and requests ArticleApi only when the cache yields nothing. getArticleSuccess,
 * the main-thread EventBus handler, replaces the list with the reply and caches each article under
 * its id and the tag. It broadcasts loadDataFinishEvent once all articles are added. The articles
 * field mirrors network replies only; cached items are shown but not added to it.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.database.Cursor;
import android.databinding.ObservableArrayList;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.article.Article;
import com.alnonia.alletro.model.sql.match.club.SQLMatchClubHotspot;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.article.ArticleApi;
import com.alnonia.alletro.viewmodel.art.ArticleItemViewModel;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.Observable;


// club detail hotspot articles, cached per tag
public class ClubHotspotViewModel extends BaseViewModel {

    private List<Article> articles;
    /**
     * Paging cursor sent with each request. Nothing in this class changes it, so every reply is
     * treated as a first page and replaces the list.
     */
    private String lastId = "";
    private String tag = "";

    public final ObservableArrayList<ArticleItemViewModel> hotspots = new ObservableArrayList<>();
    public final BaseItemViewSelector<ArticleItemViewModel> hotspotBinding = new BaseItemViewSelector<ArticleItemViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, ArticleItemViewModel item) {
            itemBinding.set(30, R.layout.item_match_club_hotspot);
        }
    };

    public ClubHotspotViewModel(Activity activity, FragmentManager fragment, String tag) {
        super(activity, fragment, true);
        this.tag = tag;
        // Starts empty so getArticleSuccess can add to it on the first reply.
        this.articles = new ArrayList<>();

        loadCachedHotspots();
    }

    private void loadCachedHotspots() {
        Observable.just(SQLMatchClubHotspot.class)
                .subscribe(aClass -> {
                    // The query runs synchronously inside the constructor. list reads the cursor
                    // in full before the finally block closes it.
                    Cursor cursor = cupboard().withDatabase(database)
                            .query(aClass)
                            .withSelection("tag = ?", tag)
                            .getCursor();
                    try {
                        Observable.from(cupboard().withCursor(cursor).list(aClass))
                                .map(hotspot -> new com.google.gson.Gson().fromJson(hotspot.content, Article.class))
                                .doOnCompleted(() -> {
                                    if (hotspots.isEmpty()) {
                                        requestHotspots();
                                    } else {
                                        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
                                    }
                                })
                                .subscribe(article -> hotspots.add(new ArticleItemViewModel(activityRef.get(), fragmentRef.get(), article)));
                    } finally {
                        cursor.close();
                    }
                });
    }

    private void requestHotspots() {
        // lastId and tag are passed as given, with an empty string as the third argument.
        Observable.just(ApiClient.createApiService(ArticleApi.class))
                .map(article -> article.loadArticles(lastId, tag, ""))
                .subscribe(wrapper -> wrapper.enqueue(new ApiSubscriber(new EventBus(), this, true)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticleSuccess(BaseListResponse<Article> articles) {
        // An empty lastId clears both the raw list and the bound items, so a network reply
        // replaces cached entries rather than appending to them.
        if (TextUtils.isEmpty(lastId)) {
            this.articles.clear();
            hotspots.clear();
        }
        // getData() must be non-null, because it is iterated twice: once here, and once for
        // caching and binding.
        this.articles.addAll(articles.getData());

        // Each article is cached and shown in reply order. The finish event is sent once after the
        // last article, and is still sent when the reply is empty.
        Observable.from(articles.getData())
                .doOnCompleted(() -> com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent))
                .subscribe(article -> {
                    SQLMatchClubHotspot hotspot = new SQLMatchClubHotspot(article.getId(), new com.google.gson.Gson().toJson(article), tag);
                    // The existing row is looked up by article id and tag. An article returned for
                    // two tags keeps one row per tag.
                    SQLMatchClubHotspot oldHotspot = cupboard().withDatabase(database).query(SQLMatchClubHotspot.class).withSelection("id = ? AND tag = ?", article.getId(), tag).get();
                    if (oldHotspot != null) {
                        hotspot._id = oldHotspot._id;
                    }
                    // With a reused _id, put updates the row; without one, it inserts a new row.
                    cupboard().withDatabase(database).put(hotspot);
                    hotspots.add(new ArticleItemViewModel(activityRef.get(), fragmentRef.get(), article));
                });
    }
}
