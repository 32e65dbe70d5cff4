/*
 * Shows pages of comments on a picture chosen by the MATCH_ID, OBJECT_ID and SLUG arguments.
 * refresh() resets to page 1 and loadMore() asks for the next page. comments() replaces or extends
 * the list by page number and tells completeRefresh whether another page may follow. Tapping a
 * comment stores it and opens a dialog whose copy and reply callbacks act on that stored comment.
 * Reply and new comment both start PicCommentActivity_ for a result, and RESULT_OK reloads from
 * page 1.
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
import com.alnonia.alletro.api.gallery.GalleryClient;
import com.alnonia.alletro.app.PicCommentActivity_;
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
public class PicCommentListFragment extends AbastractPull2RefreshListFragment implements CommentItemClickDialog.OnItemClickListenter {
    private Call refreshCommentCall;

    @FragmentArg(value = "MATCH_ID")
    String macthId;
    @FragmentArg(value = "OBJECT_ID")
    String objectId;
    @FragmentArg(value = "SLUG")
    String slug;
    /**
     * 1-based page of the last request: set to 1 by refresh, raised by loadMore, lowered again
     * when a later page fails.
     */
    int page;

    GalleryClient galleryClient = ApiManager.getApiMatchClient(GalleryClient.class);

    @Override
    protected Class adapter() {
        return CommentListAdapter.class;
    }

    @Override
    public void afterViews() {
        // The divider is a one-dp line converted to pixels for the current screen density, set
        // before the base class finishes view setup.
        mListView.setDivider(new ColorDrawable(Color.parseColor("#D7DBDF")));
        mListView.setDividerHeight(DensityUtil.dip2px(getActivity(), 1));
        super.afterViews();
    }

    @Override
    public void refresh() {
        super.refresh();
        page = 1;
        // The page is sent as a string, "1" for a refresh.
        refreshCommentCall = galleryClient.listPicComment(macthId, objectId, slug, page + "");
        refreshCommentCall.enqueue(new EventCallBack<BaseListResponse<Comment>>(new EventBus(), this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comments(BaseListResponse<Comment> comments) {
        showState(SHOWCONTENT);
        // Page 1 replaces the list and any later page appends to it.
        if (page == 1) {
            reset(comments.getData());
        } else {
            addAll(comments.getData());
        }
        // A full page of 20 signals that more may follow; null data or fewer items signals the
        // end, e.g. 20 items give true and 7 give false.
        completeRefresh(comments.getData() == null || comments.getData().size() < 20 ? false : true);
    }

    /**
     * The last tapped comment; copy() and reply() read it, so they depend on onItemClick having
     * run first.
     */
    private Comment comment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        comment = (Comment) getAdapter().getItem(position);
        CommentItemClickDialog itemClickDialog = new CommentItemClickDialog_.FragmentBuilder_().build();
        itemClickDialog.setOnItemClickListenter(this);
        itemClickDialog.show(getFragmentManager(), "");
    }

    @Override
    public void loadMore() {
        // The page is raised before the request; if it fails, responseError lowers it again, e.g.
        // a failed page 3 goes back to 2 so the next loadMore asks for 3 again.
        page++;
        galleryClient.listPicComment(macthId, objectId, slug, page + "").enqueue(new EventCallBack<BaseListResponse<Comment>>(new EventBus(), this, true));
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_articlecommentlist;
    }

    @Override
    public void copy() {
        AppUtils.copy(getActivity(), comment.getContent());
    }

    @Override
    public void reply() {
        // The reply sends matchId "0" rather than macthId, along with the tapped comment's user,
        // comment id and slug, using request code 0.
        PicCommentActivity_.intent(this).userName(comment.getCommentUser()).commentId(comment.getCommentId()).slug(comment.getSlug()).matchId("0").objectId(objectId).startForResult(0);
    }

    @Click(R.id.tv_comment)
    public void comment() {
        PicCommentActivity_.intent(this).slug(slug).matchId("0").objectId(objectId).startForResult(0);
    }

    @Override
    public void responseError(RequestErrorEvent requestErrorEvent) {
        // A failed refresh shows the error state and leaves page at 1; other failures undo the
        // page step, never going below 1.
        if (refreshCommentCall.equals(requestErrorEvent.getReponse())) {
            showState(ERROR);
        } else {
            if (page > 1) {
                page--;
            }
            super.responseError(requestErrorEvent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; only RESULT_OK triggers a reload from page 1.
        if (resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }
}
