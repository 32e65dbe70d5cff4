/*
 * Lists paged comments for an article or topic in a featured section and an all-comments section,
 * 10 per page. The first page is loaded again on pull-to-refresh, on a "comment_delete" event and
 * on the post-comment-success message, and scrolling to the end requests the next page.
 * showReplies rebuilds the shared replies list the adapter was built with, and hasMore keeps
 * load-more requests from overlapping. The add-comment button opens the editor after login.
 */
package com.alnonia.alletro.newpentaq.view.index;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.comment.CommentActivity_;
import com.alnonia.alletro.model.response.article.PostReplies;
import com.alnonia.alletro.model.response.reply.Reply;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.index.SectionReply;
import com.alnonia.alletro.newpentaq.view.index.adapter.CommentSectionListAdapter;
import com.alnonia.alletro.viewmodel.comment.CommentListViewModel;
import com.alletro.library.event.EventBus;
import com.alletro.library.event.EventListener;
import com.alletro.library.util.AppUtil;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private String articleOrTopicId;
    private String groupId;
    /**
     * Defaults to 1000; 1000 means article comments and 1001 topic comments.
     */
    private int type;

    private RecyclerView recyclerView;
    private SimpleSwipeRefreshLayout refreshLayout;
    private CommentSectionListAdapter adapter;

    /**
     * 1-based page number; page 1 replaces the list, later pages append to it.
     */
    private int pageIndex = 1;
    /**
     * The same list instance is given to the adapter's constructor and to setNewData, so each page
     * grows one list.
     */
    private List<SectionReply> replies = new ArrayList<>();
    private EventListener deleteListener;
    /**
     * Load-more gate: cleared when a page is requested and set again when it answers, so
     * overlapping load-more calls are dropped; it stays false after the last page.
     */
    private boolean hasMore = true;

    @Override
    protected void initData(Bundle savedInstanceState) {
        articleOrTopicId = getIntent().getStringExtra("articleOrTopicId");
        groupId = getIntent().getStringExtra("groupId");
        type = getIntent().getIntExtra("type", 1000);

        // Any deleted comment reloads from page 1.
        deleteListener = event -> onRefresh();
        EventBus.get("comment_delete").register(deleteListener);


        //发表评论成功
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, CommentListViewModel.POST_COMMENT_SUCCESS_EVENT, this::onRefresh);

        refreshLayout.startRefreshing();
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.commentListSwipeRefreshLayout);
        recyclerView = findView(R.id.commentListRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        setClickListeners(this, findView(R.id.commentListAddComment));
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        IndexApi indexApi = new IndexApi(this);
        indexApi.setRefreshLayout(refreshLayout);
        // Requests page pageIndex with 10 items; the last argument tells the API whether these are
        // article comments (type 1000).
        indexApi.loadPostReplies(
                new BaseApi.ApiCallback<PostReplies>() {
                    @Override
                    protected void onSuccess(PostReplies postReplies) {
                        super.onSuccess(postReplies);
                        showReplies(postReplies);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Reopens the gate and marks load-more failed so the adapter can offer a
                        // retry.
                        hasMore = true;
                        adapter.loadMoreFail();
                    }
                }, articleOrTopicId, pageIndex, 10, type == 1000);
    }

    private void showReplies(PostReplies postReplies) {
        adapter.loadMoreComplete();
        // The gate reopens on any response, even a non-"SUCCESS" state that leaves the list
        // unchanged.
        hasMore = true;
        if ("SUCCESS".equals(postReplies.getState())) {
            if (pageIndex == 1) {
                replies.clear();
            }
            // The featured header (count 0) and hot replies are added on any page that returns
            // them, while the all-comments header with the total goes only on page 1. E.g. page 1
            // with 2 hot and 7 normal replies gives 11 rows, and since 7 < 10 load-more ends.
            if (!postReplies.data.hot_replies.isEmpty()) {
                replies.add(new SectionReply(true, "精彩评论", 0));
            }
            for (Reply reply : postReplies.data.hot_replies) {
                replies.add(new SectionReply(reply));
            }
            if (!postReplies.data.replies.isEmpty() && pageIndex == 1) {
                replies.add(new SectionReply(true, "所有评论", postReplies.data.total));
            }
            for (Reply reply : postReplies.data.replies) {
                replies.add(new SectionReply(reply));
            }
            // With no rows at all the adapter gets null data and shows the empty view asking for a
            // first comment.
            if (!replies.isEmpty()) {
                adapter.setNewData(replies);
                if (postReplies.data.replies.size() < 10) {
                    adapter.loadMoreEnd();
                    hasMore = false;
                }
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(new EmptyView(this).setEmptyText("暂无评论\n快来发表自己的看法吧!"));
            }
        }
    }

    @Override
    protected void initAdapters() {
        adapter = new CommentSectionListAdapter(this, articleOrTopicId, type, replies);
        adapter.setGroupId(groupId);
        recyclerView.setAdapter(adapter);
        // Binds load-more to this activity, which receives onLoadMoreRequested when the list nears
        // its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list_layout;
    }

    @Override
    public void onClick(View v) {
        AccountManager.getInstance().requireLoginForUserPage(this, false, () -> {
            // Type 1001 also passes the type to the editor; any other type opens nothing.
            switch (type) {
                //文章评论
                case 1000: {
                    CommentActivity_
                            .intent(CommentListActivity.this)
                            .articleId(articleOrTopicId)
                            .newReply(true)
                            .start();
                }
                break;
                //帖子评论
                case 1001: {
                    CommentActivity_
                            .intent(CommentListActivity.this)
                            .articleId(articleOrTopicId)
                            .type(type)
                            .newReply(true)
                            .start();
                }
                break;
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Closes the gate first so a repeated trigger does nothing; the page only advances when
        // online, so an offline attempt requests the same page again.
        if (hasMore) {
            hasMore = false;
            if (AppUtil.isNetworkConnected(this)) {
                pageIndex += 1;
            }
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        // Back to page 1, whose response clears the list before refilling it.
        pageIndex = 1;
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deleteListener != null) {
            EventBus.get("comment_delete").unregister(deleteListener);
        }
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);
    }
}
