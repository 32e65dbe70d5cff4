/*
 * Lists the articles that carry one tag, paging by the id of the last loaded article instead of a
 * page number. refresh clears lastID and requests the first batch, and getArticleSuccess replaces
 * the list when lastID is empty and appends to it otherwise. loadMore sets lastID to the last
 * item's id before it sends its request. Tapping an article opens its detail screen.
 */
package com.alnonia.alletro.fragment.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.ArticleTagsAdapter;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.article.ArticleClient;
import com.alnonia.alletro.app.ArticleDetailActivity_;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.fragment.AbastractPull2RefreshListFragment;
import com.alnonia.alletro.model.response.article.Article;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@EFragment
public class ArticleDetailTagsFragment extends AbastractPull2RefreshListFragment {

    /**
     * Only the refresh call is kept, so responseError shows the full error state for it and passes
     * other failures to the parent.
     */
    private Call refreshCall;

    private ArticleClient articleClient;

    @FragmentArg("TAG")
    String tag;

    /**
     * Cursor for the next request, where the empty string means the first batch. It is set to
     * empty in the constructor and in refresh, and loadMore advances it.
     */
    private String lastID;

    public ArticleDetailTagsFragment(){
        articleClient = ApiManager.getClient(ArticleClient.class);
        lastID = "";
    }

    @Override
    protected Class adapter() {
        return ArticleTagsAdapter.class;
    }

    @Override
    @AfterViews
    public void afterViews() {
        super.afterViews();
    }

    @Override
    public void refresh() {
        super.refresh();
        lastID = "";
        refreshCall = articleClient.getArticles(lastID,tag,"0");
        refreshCall.enqueue(new EventCallBack<BaseListResponse<Article>>(new EventBus(),this,true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticleSuccess(BaseListResponse<Article> articleBaseListResponse){
        // The cursor alone decides between reset and append, so the handler needs no page counter.
        if(TextUtils.isEmpty(lastID)){
            reset(articleBaseListResponse.getData());
        }else {
            addAll(articleBaseListResponse.getData());
        }
        showState(SHOWCONTENT);
        completeRefresh();
    }

    @Override
    public void loadMore() {
        // Takes the id from the adapter's last row. With 20 rows it reads row 19 and sends that id
        // as the cursor, so the handler appends the result.
        lastID = ((Article)getItem(getAdapter().getCount()-1)).getId();
        articleClient.getArticles(lastID,tag,"0").enqueue(new EventCallBack<BaseListResponse<Article>>(new EventBus(), this,true));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        ArticleDetailActivity_.intent(this).articleId(((Article)getItem(position)).getId()).start();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_article_tags;
    }

    @Override
    public void responseError(RequestErrorEvent requestErrorEvent) {
        if(refreshCall.equals(requestErrorEvent.getReponse())){
            showState(ERROR);
        }else{
            super.responseError(requestErrorEvent);
        }
    }
}
