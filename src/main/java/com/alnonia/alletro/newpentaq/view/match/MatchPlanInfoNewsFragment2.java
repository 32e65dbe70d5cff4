/*
 * Lists news articles for one schedule and opens a tapped article. initData reads the "sid"
 * argument and starts loadNews right away. The response fills the adapter created in initAdapters,
 * so that adapter must exist by the time the reply arrives. initView must also have run, since
 * initAdapters attaches the adapter to the RecyclerView found there.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanInfoNewsBean;
import com.alnonia.alletro.newpentaq.view.index.ArticleDetailActivity;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlayInfoNewsListAdapter;
import com.alletro.library.widget.EmptyView;

public class MatchPlanInfoNewsFragment2 extends BaseFragment {
    private String scheduleId;
    private RecyclerView newsRecyclerView;
    private MatchPlayInfoNewsListAdapter newsAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_plan_info_news;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The arguments are read without a null check, so this fragment must be created with a
        // "sid" argument.
        scheduleId = getArguments().getString("sid");
        loadNews();
    }

    @Override
    protected void initAdapters() {
        newsAdapter = new MatchPlayInfoNewsListAdapter();
        newsRecyclerView.setAdapter(newsAdapter);

        // Passes the tapped article's numeric ID converted to a String as "articleId" and its
        // excerpt as "desc".
        newsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
            intent.putExtra("articleId",String.valueOf(newsAdapter.getData().get(position).getID()));
            intent.putExtra("desc",newsAdapter.getData().get(position).getPost_excerpt());
            startActivity(intent);
        });
    }

    @Override
    protected void initView(View view) {
        newsRecyclerView = findView(view, R.id.matchPlanInfoNewsRecyclerView);
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void loadNews(){
        MatchApi matchApi = new MatchApi(this);
        matchApi.showLoading();
        matchApi.loadMatchPlanNews(new BaseApi.ApiCallback<MatchPlanInfoNewsBean>() {
            @Override
            protected void onSuccess(MatchPlanInfoNewsBean matchPlanInfoNewsBean) {
                super.onSuccess(matchPlanInfoNewsBean);
                // Only status 1 is handled. A non-empty article list replaces the adapter data,
                // and an empty one shows an EmptyView with a blank-page image and empty text.
                if(matchPlanInfoNewsBean.getStatus() == 1){
                    if(!matchPlanInfoNewsBean.getData().getArticle().isEmpty()){
                        newsAdapter.setNewData(matchPlanInfoNewsBean.getData().getArticle());
                    }else{
                        newsAdapter.setEmptyView(new EmptyView(getContext()).setEmptyContent("", R.mipmap.matchinfo_blank_bg));
                    }
                }
            }
        }, scheduleId);
    }
}
