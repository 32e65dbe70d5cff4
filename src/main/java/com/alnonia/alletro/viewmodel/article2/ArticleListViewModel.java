package com.alnonia.alletro.viewmodel.article2;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.k;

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

import me.tatarka.bindingcollectionadapter.e;
import me.tatarka.bindingcollectionadapter.g;

import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

import rx.c_2;

/**
 * View model for one category's articles. It fills a banner strip and a list from the same
 * response, and is re-requested with a selected article id.
 */
public class ArticleListViewModel extends BaseViewModel {
    public final k<ArticleItemViewModel2> bannerItems = new ObservableArrayList<>();//轮播图的内容
    public final g<ArticleItemViewModel2> bannerItemBinding = new g<ArticleItemViewModel2>() {
        @Override
        public void a(e binding, int position, ArticleItemViewModel2 item) {
            binding.a(30, R.layout.item_vp_sportevent);
        }
    };
    public final k<ArticleItemViewModel2> listItems = new ObservableArrayList<>();//列表的内容
    public final g<ArticleItemViewModel2> listItemBinding = new g<ArticleItemViewModel2>() {
        @Override
        public void a(e binding, int position, ArticleItemViewModel2 item) {
            binding.a(30, R.layout.item_rv_sportevent);
        }
    };
    public final com.a.a.b.a<Integer> onPageSelected = new com.a.a.b.a<>(position -> {
        //用所选文章的id作为参数重新请求
        selectedId = this.articles.get(position - 1).getId();
        loadArticles();
    });
    private String categoryId;
    private String selectedId;
    private List<Article> articles;

    public ArticleListViewModel(Activity activity, String categoryId) {
        super(activity);
        this.categoryId = categoryId;
        selectedId = "";
        articles = new ArrayList<>();
        // The first request always goes out with an empty selectedId, which the response handler
        // reads as the first load.
        loadArticles();
    }

    private void loadArticles() {
        c_2.a(ApiClient.createApiService(ArticleApi.class))
                .d(articleApi -> articleApi.loadArticles(selectedId, categoryId, ""))
                .a(call -> {
                    call.a(new ApiSubscriber(new c(), this, true));
                });
    }

    @i
    public void articlListResponse(BaseListResponse<Article> articlListResponse) {
        // An empty selectedId marks the first load. Only then is the banner filled and are
        // articles and listItems cleared.
        if (selectedId.equals("")) {//第一次加载
            //轮播图，最多4个
            c_2.a(articlListResponse.getData()).c(4).a(article -> {
                bannerItems.add(new ArticleItemViewModel2(activityRef.get(), article));
            });
            articles.clear();
            listItems.clear();
        }
        // articles and listItems are appended in the same order, so an index into one matches the
        // other.
        c_2.a(articlListResponse.getData()).a(article -> {
            articles.add(article);
            listItems.add(new ArticleItemViewModel2(activityRef.get(), article));
        });
        // The finish event is posted after every response, whether first or follow-up.
        com.a.a.c.a.a().a(loadDataFinishEvent);
    }
}
