package com.alnonia.alletro.newpentaq.view.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.index.IndexRecommendBean;
import com.alnonia.alletro.newpentaq.bean.index.RecommendArticle;
import com.alnonia.alletro.newpentaq.view.index.adapter.IndexRecommendListAdapter;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

import java.util.List;

/**
 * 推荐页：推荐文章列表，按 last_id 向后翻页
 */
public class RecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private static final int PAGE_SIZE = 10;

    private SimpleSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private IndexRecommendListAdapter adapter;

    /**
     * Id of the last article shown; "" asks for the newest page.
     */
    private String lastId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_layout;
    }

    @Override
    protected void initView(View rootView) {
        refreshLayout = findView(rootView, R.id.indexRecommendRefreshLayout);
        recyclerView = findView(rootView, R.id.indexRecommendRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshLayout.startRefreshing();
        loadArticles();
    }

    @Override
    protected void initAdapters() {
        adapter = new IndexRecommendListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            RecommendArticle article = adapter.getData().get(position);
            Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
            intent.putExtra("articleId", article.getId());
            intent.putExtra("desc", article.getDesc());
            startActivity(intent);
        });
    }

    private void loadArticles() {
        IndexApi api = new IndexApi(this);
        api.setRefreshLayout(refreshLayout);
        api.loadRecommendArticles(new BaseApi.ApiCallback<IndexRecommendBean>() {
            @Override
            protected void onSuccess(IndexRecommendBean bean) {
                super.onSuccess(bean);
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    showArticles(bean.getData().getData());
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                adapter.loadMoreFail();
            }
        }, lastId, "", "");
    }

    /**
     * The first page replaces the list, later pages are appended; a short page ends load-more.
     */
    private void showArticles(List<RecommendArticle> articles) {
        if (lastId.isEmpty()) {
            adapter.setNewData(articles);
        } else if (articles != null) {
            adapter.getData().addAll(articles);
            adapter.notifyDataSetChanged();
        }
        if (articles != null && !articles.isEmpty()) {
            lastId = articles.get(articles.size() - 1).getId();
        }
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(new EmptyView(getContext()).setEmptyText("暂无内容"));
        }
        if (articles == null || articles.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        lastId = "";
        loadArticles();
    }

    @Override
    public void onLoadMoreRequested() {
        loadArticles();
    }
}
