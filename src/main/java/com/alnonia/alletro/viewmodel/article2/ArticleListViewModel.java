/*
 * Loads the articles of one category through ArticleApi and shows them in two bound lists: a
 * banner (bannerItems) and a scrolling list (listItems), each bound through its own layout
 * selector. The constructor starts the first load with an empty selectedId. articlListResponse is
 * the @Subscribe handler for the list response. On a first load it puts up to four articles in the
 * banner and resets the list; otherwise it appends. onPageSelected takes an article id from
 * articles, stores it in selectedId and reloads. Each handled response ends by sending
 * loadDataFinishEvent through the Messenger.
 */
package com.alnonia.alletro.viewmodel.article2;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.alnonia.alletro.R;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.article.ArticleApi;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.article.Article;
import com.alnonia.alletro.viewmodel.art.ArticleItemViewModel2;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.Observable;


public class ArticleListViewModel extends BaseViewModel {
    public final ObservableList<ArticleItemViewModel2> bannerItems = new ObservableArrayList<>();//轮播图的内容
    public final BaseItemViewSelector<ArticleItemViewModel2> bannerItemBinding = new BaseItemViewSelector<ArticleItemViewModel2>() {
        @Override
        public void select(ItemView binding, int position, ArticleItemViewModel2 item) {
            binding.set(30, R.layout.item_vp_sportevent);
        }
    };
    public final ObservableList<ArticleItemViewModel2> listItems = new ObservableArrayList<>();//列表的内容
    public final BaseItemViewSelector<ArticleItemViewModel2> listItemBinding = new BaseItemViewSelector<ArticleItemViewModel2>() {
        @Override
        public void select(ItemView binding, int position, ArticleItemViewModel2 item) {
            binding.set(30, R.layout.item_rv_sportevent);
        }
    };
    /**
     * The bound position is read one below as an index into articles, so position 1 reads
     * articles.get(0) and position 0 has no matching entry.
     */
    public final com.mvvm.binding.command.Command<Integer> onPageSelected = new com.mvvm.binding.command.Command<>(position -> {
        //用所选文章的id作为参数重新请求
        selectedId = this.articles.get(position - 1).getId();
        loadArticles();
    });
    private String categoryId;
    private String selectedId;
    /**
     * Holds the Article objects in the same order as listItems, so an index can be mapped back to
     * an article id.
     */
    private List<Article> articles;

    public ArticleListViewModel(Activity activity, String categoryId) {
        super(activity);
        this.categoryId = categoryId;
        // An empty selectedId marks the first load; articlListResponse tests it to decide between
        // filling the banner and appending.
        selectedId = "";
        articles = new ArrayList<>();
        loadArticles();
    }

    private void loadArticles() {
        // Observable.just and map run at once on the calling thread and only build the Call; the
        // request itself runs through enqueue.
        Observable.just(ApiClient.createApiService(ArticleApi.class))
                .map(articleApi -> articleApi.loadArticles(selectedId, categoryId, ""))
                .subscribe(call -> {
                    call.enqueue(new ApiSubscriber(new EventBus(), this, true));
                });
    }

    @Subscribe
    public void articlListResponse(BaseListResponse<Article> articlListResponse) {
        // Once a page is selected, selectedId stays non-empty, so every later response is appended
        // without clearing.
        if (selectedId.equals("")) {//第一次加载
            //轮播图，最多4个
            Observable.from(articlListResponse.getData()).take(4).subscribe(article -> {
                bannerItems.add(new ArticleItemViewModel2(activityRef.get(), article));
            });
            articles.clear();
            listItems.clear();
        }
        // Adds to articles and listItems in the same step, so index i refers to the same article
        // in both lists.
        Observable.from(articlListResponse.getData()).subscribe(article -> {
            articles.add(article);
            listItems.add(new ArticleItemViewModel2(activityRef.get(), article));
        });
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
    }
}
