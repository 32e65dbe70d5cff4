/*
 * Shows the comment list. onLoad builds a CommentListViewModel from the objectId, matchId, slug
 * and loadType extras and binds it to the layout. It then listens on Messenger to end or fail the
 * load-more control. onDestroy releases the view model.
 */
package com.alnonia.alletro.app.comment;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.ArticleDetailBinding;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.comment.CommentListViewModel;
import com.alnonia.alletro.widget.decoration.SpaceItemDecoration;

/**
 * 评论列表页
 */
public class CommentListActivity extends BaseActivity {
    private ArticleDetailBinding binding;
    private CommentListViewModel adapter;

    String objectId;

    String matchId;

    String slug;

    int loadType;

    @Override
    public String getPageName() {
        return "CommentListActivity";
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        super.showTitle("评论");
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (ArticleDetailBinding) getBinding();
        // The fields must already hold the intent extras when this runs; null and 0 fill the other
        // constructor slots.
        adapter = new CommentListViewModel(this, this,
                getSupportFragmentManager(), null, 0,
                objectId, matchId, slug, loadType);
        //把列表的 view model 绑定到布局变量
        binding.setVariable(30, adapter);
        binding.commentList.addItemDecoration(new SpaceItemDecoration(this));

        // true calls finishLoadMore(false, true), and false calls finishLoadMore(true, false).
        // Nothing happens when the binding has no loadMore view.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, "load_more_complete", Boolean.class, current -> {
            if (binding.loadMore != null) {
                if (current) {
                    binding.loadMore.finishLoadMore(false, true);
                } else {
                    binding.loadMore.finishLoadMore(true, false);
                }
            }
        });

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, BaseViewModel.loadDataErrorEvent, () ->
                binding.loadMore.loadFailed(-1, ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null after release means a repeated onDestroy skips the release.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }
}
