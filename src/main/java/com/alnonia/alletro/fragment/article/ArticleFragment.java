/*
 * Shows a pull-to-refresh list of articles for the "cid" fragment argument and opens an article's
 * detail screen at its saved reading position. refresh() clears lastId and asks for the first
 * page. loadMore() asks for the articles after the last item in the adapter. Both responses arrive
 * in getArticleSuccess, which either replaces or extends the list depending on lastId. A tap reads
 * a JSON map of saved scroll heights from private SharedPreferences and passes the article id and
 * height to ArticleDetailActivity_.
 */
package com.alnonia.alletro.fragment.article;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

@EFragment
public class ArticleFragment extends AbastractPull2RefreshListFragment {
    private String cid = "";
    /**
     * Only the most recent refresh request is kept, so responseError can tell a failed refresh
     * from a failed page load.
     */
    private Call refreshCall;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Starts empty and is replaced by the parsed stored JSON on each item tap.
     */
    private JSONObject scrollPosition;

    @Override
    public void afterViews() {
        cid = getArguments().getString("cid");
        super.afterViews();
        // Under "scrollArticle" this file holds one JSON string that maps article id to a saved
        // scroll height.
        sharedPreferences = getActivity().getSharedPreferences("AlleTro_Article_Read_Scroll_Position", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        scrollPosition = new JSONObject();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected Class adapter() {
        return ArticleTagsAdapter.class;
    }

    private ArticleClient articleClient = ApiManager.getClient(ArticleClient.class);

    /**
     * Empty means the next response replaces the list; otherwise it holds the id of the last shown
     * article and the response is appended.
     */
    private String lastId = "";

    @Background
    @Override
    public void loadMore() {
        // The id of the last adapter item is the cursor sent as the first argument; with 20
        // articles shown, item 19's id is sent.
        lastId = ((Article) getItem(getAdapter().getCount() - 1)).getId();
        articleClient.getArticles(lastId, "", cid).enqueue(new EventCallBack<BaseListResponse<Article>>(new EventBus(), this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticleSuccess(BaseListResponse<Article> articleBaseListResponse) {
        // The branch depends on lastId when the response arrives, so a response to a later page
        // call would append even if a refresh started in between.
        if (TextUtils.isEmpty(lastId)) {
            reset(articleBaseListResponse.getData());
        } else {
            addAll(articleBaseListResponse.getData());
        }
        showState(SHOWCONTENT);
        completeRefresh();
    }

    @Background
    @Override
    public void refresh() {
        super.refresh();
        // lastId is cleared before the request so that getArticleSuccess treats the reply as a
        // fresh first page.
        lastId = "";
        refreshCall = articleClient.getArticles(lastId, "", cid);
        refreshCall.enqueue(new EventCallBack<BaseListResponse<Article>>(new EventBus(), this, true));
    }

    private int scrollHeight;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        try {
            // If nothing is stored, getString returns "" and new JSONObject("") throws
            // JSONException; a missing article id makes getInt throw too, so both cases open the
            // article at height 0.
            scrollPosition = new JSONObject(sharedPreferences.getString("scrollArticle", ""));
            scrollHeight = scrollPosition.getInt(((Article) getItem(position)).getId());
        } catch (JSONException e) {
            e.printStackTrace();
            scrollHeight = 0;
        }
        Intent intent = new Intent(getContext(), ArticleDetailActivity_.class);
        intent.putExtra("ARTICLEID", ((Article) getItem(position)).getId());
        intent.putExtra("SCROLLHEIGHT", scrollHeight);
        startActivity(intent);
    }

    @Override
    public void responseError(RequestErrorEvent requestErrorEvent) {
        // Only a failed refresh switches the screen to the error state; any other failure goes to
        // the base handler.
        if (refreshCall.equals(requestErrorEvent.getReponse())) {
            showState(ERROR);
        } else {
            super.responseError(requestErrorEvent);
        }
    }
}
