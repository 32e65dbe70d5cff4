package com.alnonia.alletro.newpentaq.view.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.article.PostReplies;
import com.alnonia.alletro.model.response.reply.Reply;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.view.index.adapter.CommentListAdapter;
import com.alnonia.alletro.viewmodel.comment.CommentListViewModel;
import com.alletro.library.event.EventBus;
import com.alletro.library.event.EventListener;
import com.alletro.library.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情里的评论：热门评论和最新的一页评论
 */
public class ArticleCommentFragment extends BaseFragment {

    private static final int PAGE_SIZE = 10;

    private RecyclerView recyclerView;
    private CommentListAdapter adapter;
    private String articleId;
    private final EventListener deleteListener = event -> loadComments();

    /**
     * Call before the fragment is added; the comments of this article are loaded.
     */
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_comment_layout;
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = findView(rootView, R.id.articleCommentRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initAdapters() {
        adapter = new CommentListAdapter(this, articleId, 1000);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A deleted or a new comment reloads the list.
        EventBus.get("comment_delete").register(deleteListener);
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, CommentListViewModel.POST_COMMENT_SUCCESS_EVENT, this::loadComments);
        loadComments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.get("comment_delete").unregister(deleteListener);
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);
    }

    private void loadComments() {
        new IndexApi(this).loadPostReplies(new BaseApi.ApiCallback<PostReplies>() {
            @Override
            protected void onSuccess(PostReplies postReplies) {
                super.onSuccess(postReplies);
                if ("SUCCESS".equals(postReplies.getState()) && postReplies.data != null) {
                    List<Reply> replies = new ArrayList<>();
                    if (postReplies.data.hot_replies != null) {
                        replies.addAll(postReplies.data.hot_replies);
                    }
                    // A hot reply is also on its page: it is shown once, among the hot ones.
                    for (Reply reply : postReplies.data.replies == null ? new ArrayList<Reply>() : postReplies.data.replies) {
                        boolean shown = false;
                        for (Reply hot : replies) {
                            shown |= hot.getId() == reply.getId();
                        }
                        if (!shown) {
                            replies.add(reply);
                        }
                    }
                    adapter.setNewData(replies);
                    if (replies.isEmpty()) {
                        adapter.setEmptyView(new EmptyView(getContext()).setEmptyText("暂无评论\n快来发表自己的看法吧!"));
                    }
                }
            }
        }, articleId, 1, PAGE_SIZE, true);
    }
}
