/*
 * Lists the articles for the tag held in the tag field. refresh requests the first page with an
 * empty cursor, and loadMore requests the page after the last article shown. getArticleSuccess,
 * delivered by EventBus on the main thread, replaces or extends the list depending on lastId.
 * Clicking an article opens ArticleDetailActivity with the article's id and description.
 */
package com.alnonia.alletro.list.tags;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.ArticleAdapter;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.list.ListFragment;
import com.alnonia.alletro.model.response.article.Article;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.article.ArticleApi;
import com.alnonia.alletro.newpentaq.view.index.ArticleDetailActivity;
import com.alnonia.alletro.response.ResponseError;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class ArticleTagsFragment extends ListFragment {

    String tag;

    private ArticleApi service = ApiClient.createApiService(ArticleApi.class);

    private Call<BaseListResponse<Article>> request;

    /**
     * Paging cursor: empty means the next response is a first page; otherwise it holds the id of
     * the last article already listed.
     */
    private String lastId = "";

    @Override
    protected Class getAdapterClass() {
        return ArticleAdapter.class;
    }

    @Override
    public void afterViews() {
        super.afterViews();
    }

    @Override
    public void refresh() {
        super.refresh();
        lastId = "";
        request = service.loadArticles(lastId, tag, "0");
        request.enqueue(new ApiSubscriber(new EventBus(), this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticleSuccess(BaseListResponse<Article> response) {
        // Example: after refresh, lastId is empty and the page replaces the list. After loadMore
        // with 20 items shown, lastId is the id of item 19 and the page is appended.
        if (TextUtils.isEmpty(lastId)) {
            setItems(response.getData());
        } else {
            addItems(response.getData());
        }
        showState(contentState);
        finishLoading();
    }

    @Override
    public void loadMore() {
        // Needs at least one item in the adapter. The cursor set here stays until the next refresh
        // clears it.
        lastId = ((Article) getItem(getAdapter().getCount() - 1)).getId();
        service.loadArticles(lastId, tag, "0").enqueue(new ApiSubscriber(new EventBus(), this, true));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
        intent.putExtra("articleId", ((Article) getItem(position)).getId());
        intent.putExtra("desc", ((Article) getItem(position)).getDesc());
        startActivity(intent);
    }

    @Override
    public void responseError(ResponseError error) {
        // a failed first-page request shows the error state
        if (request.equals(error.getData())) {
            showState(errorState);
            return;
        }
        // Load-more calls are not stored in request, so their errors go to ListFragment's
        // handling.
        super.responseError(error);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_tags;
    }

}
