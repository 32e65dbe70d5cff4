/*
 * Lists an article's comments twenty per page, with pull-to-refresh and load-more. A page counter
 * is shared by refresh, loadMore, the comments handler and responseError. Tapping a comment stores
 * it and opens CommentItemClickDialog, whose copy and reply callbacks act on that stored comment.
 * Writing a new comment or a reply opens CommentActivity_ for a result, and a RESULT_OK return
 * reloads the list from page 1.
 */
package com.alnonia.alletro.fragment.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.CommentListAdapter;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.article.ArticleClient;
import com.alnonia.alletro.app.CommentActivity_;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.dialog.CommentItemClickDialog;
import com.alnonia.alletro.dialog.CommentItemClickDialog_;
import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.fragment.AbastractPull2RefreshListFragment;
import com.alnonia.alletro.model.response.article.Comment;
import com.alnonia.alletro.utils.AppUtils;
import com.alnonia.alletro.util.DensityUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@EFragment
public class ArticleCommentListFragment extends AbastractPull2RefreshListFragment implements CommentItemClickDialog.OnItemClickListenter {

    @FragmentArg("ARTICLEID")
    String articleId;

    ArticleClient articleClient = ApiManager.getClient(ArticleClient.class);
    /**
     * Kept so that responseError can tell a failed refresh from a failed load-more by comparing
     * the call in the error event.
     */
    private Call refreshCommentCall;

    private Comment comment;

    int page;

    @Override
    protected Class adapter() {
        return CommentListAdapter.class;
    }

    @Override
    public void afterViews() {
        // A 1dp divider in a fixed colour is set on the list before the parent's afterViews runs.
        mListView.setDivider(new ColorDrawable(Color.parseColor("#D7DBDF")));
        mListView.setDividerHeight(DensityUtil.dip2px(getActivity(),1));
        super.afterViews();

    }

    @Override
    public void refresh() {
        super.refresh();
        page = 1;
        refreshCommentCall = articleClient.getComment(articleId,"20",String.valueOf(page));
        refreshCommentCall.enqueue(new EventCallBack<BaseListResponse<Comment>>(new EventBus(),this,true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comments(BaseListResponse<Comment> comments){
        // Page 1 replaces the list and later pages append to it. hasMore is true only when a full
        // page came back: 20 comments give true and allow another load-more, while 7 comments or a
        // null list give false.
        showState(SHOWCONTENT);
        if(page == 1){
            reset(comments.getData());
        }else{
            addAll(comments.getData());
        }
        completeRefresh(comments.getData() == null ? false:comments.getData().size() >= 20 ? true:false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Stored in a field because the dialog calls copy and reply later, and both need the
        // tapped comment.
        comment = (Comment) getAdapter().getItem(position);
        CommentItemClickDialog dialog = new CommentItemClickDialog_.FragmentBuilder_().build();
        dialog.setOnItemClickListenter(this);
        dialog.show(getFragmentManager(),"");
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request so the handler appends. If the request fails,
        // responseError steps it back: page 3 failing returns the counter to 2, and the next
        // loadMore asks for 3 again.
        page ++;
        articleClient.getComment(articleId,"20",String.valueOf(page))
                .enqueue(new EventCallBack<BaseListResponse<Comment>>(new EventBus(), this,true));
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_articlecommentlist;
    }

    @Override
    public void copy() {
        AppUtils.copy(getActivity(),comment.getContent());
    }

    @Override
    public void reply() {
        CommentActivity_.intent(this).articleId(articleId).commentId(comment.getCommentId()).userName(comment.getCommentUser()).startForResult(0);
    }

    @Click(R.id.tv_articleDetail_posttocomment)
    public void comment(){
        CommentActivity_.intent(this).articleId(articleId).startForResult(0);
    }

    @Override
    public void responseError(RequestErrorEvent requestErrorEvent) {
        // A failed refresh switches the screen to the error state. Any other failure is treated as
        // a load-more, so the page step is undone and the error is passed to the parent.
        if(refreshCommentCall.equals(requestErrorEvent.getReponse())){
            showState(ERROR);
        }else{
            if(page > 1){
                page --;
            }
            super.responseError(requestErrorEvent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New comments and replies both use request code 0, so any successful return reloads the
        // list from the first page.
        if(resultCode == Activity.RESULT_OK){
            refresh();
        }
    }
}
