/*
 * Shows one picture with its comments as a list. The fragment arguments identify the picture, its
 * slug, its image and its match. afterViews styles the divider, lets the base class bind
 * CommentListAdapter and adds the picture as list header. refresh and loadMore request comment
 * pages through listPicComment, and comments() puts each reply into the list. Tapping the header
 * opens the full picture. Tapping a comment opens a dialog that calls back copy or reply. Replying
 * or writing a new comment opens PicCommentActivity for a result, and an OK result reloads from
 * page 1.
 */
package com.alnonia.alletro.fragment.artgallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.CommentListAdapter;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.gallery.GalleryClient;
import com.alnonia.alletro.app.PicCommentActivity_;
import com.alnonia.alletro.app.PictureDetailActivity_;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.dialog.CommentItemClickDialog;
import com.alnonia.alletro.dialog.CommentItemClickDialog_;
import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.fragment.AbastractPull2RefreshListFragment;
import com.alnonia.alletro.model.response.article.Comment;
import com.alnonia.alletro.utils.AppUtils;
import com.alnonia.alletro.util.DensityUtil;
import com.alnonia.alletro.utils.ImageViewUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@EFragment
public class GalleryDetailFragment extends AbastractPull2RefreshListFragment implements
        CommentItemClickDialog.OnItemClickListenter {

    @FragmentArg("OBJECT_ID")
    String objectId;

    @FragmentArg("SLUG")
    String slug;

    @FragmentArg("IMG")
    String img;

    @FragmentArg("MATCH_ID")
    String macthId;

    /**
     * Counts from 1. loadMore raises it before requesting, and responseError lowers it again when
     * that request fails.
     */
    int page;

    private View headerView;

    /**
     * Keeps the last comment request, so responseError can tell its failures apart from other
     * requests.
     */
    private Call refreshCommentCall;

    private SimpleDraweeView headerPhoto;

    /**
     * Set in onItemClick, and used by copy and reply afterwards.
     */
    private Comment comment;

    GalleryClient galleryClient = ApiManager.getApiMatchClient(GalleryClient.class);

    @Override
    protected Class adapter() {
        return CommentListAdapter.class;
    }

    @Override
    public void afterViews() {
        // Divider styling is applied before super.afterViews binds the adapter.
        mListView.setDivider(new ColorDrawable(Color.parseColor("#D7DBDF")));
        mListView.setDividerHeight(DensityUtil.dip2px(getActivity(), 1));
        super.afterViews();

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_gallery_detail_photo_header, null);
        headerPhoto = (SimpleDraweeView) headerView.findViewById(R.id.sdv_gallery_detail_photo_header);
        headerPhoto.setController(ImageViewUtils.simpleDraweeViewAutoScaleXY(headerPhoto, Uri.parse(img)));
        // The header takes list position 0, so adapter items start at position 1; onItemClick
        // relies on this.
        mListView.addHeaderView(headerView);
    }

    @Override
    public void refresh() {
        super.refresh();
        page = 1;
        refreshCommentCall = galleryClient.listPicComment(macthId, objectId, slug, String.valueOf(page));
        refreshCommentCall.enqueue(new EventCallBack<BaseListResponse<Comment>>(new EventBus(), this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comments(BaseListResponse<Comment> comments) {
        showState(SHOWCONTENT);
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            reset(comments.getData());
        } else {
            addAll(comments.getData());
        }
        // True only when this page held at least 20 comments: 20 gives true, while 13 or a null
        // list gives false.
        completeRefresh(comments.getData() != null && comments.getData().size() >= 20);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if (position == 0) {
            PictureDetailActivity_.intent(this).imageUri(img).start();
        } else {
            // Subtracts 1 for the header, so position 3 reads adapter item 2.
            comment = (Comment) getAdapter().getItem(position - 1);
            CommentItemClickDialog dialog = new CommentItemClickDialog_.FragmentBuilder_().build();
            // The dialog reports the choice back to copy or reply on this fragment.
            dialog.setOnItemClickListenter(GalleryDetailFragment.this);
            dialog.show(getFragmentManager(), "");
        }
    }

    @Override
    public void loadMore() {
        // Raised before the request; if it fails, responseError steps it back.
        page++;
        refreshCommentCall = galleryClient.listPicComment(macthId, objectId, slug, String.valueOf(page));
        refreshCommentCall.enqueue(new EventCallBack<BaseListResponse<Comment>>(new EventBus(), this, true));
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_gallery_detail_photo_comments;
    }

    @Override
    public void copy() {
        AppUtils.copy(getActivity(), comment.getContent());
    }

    @Override
    public void reply() {
        // Replies to the selected comment, passing its user, id and slug. The matchId sent is "0",
        // and request code 0 brings the result back to onActivityResult.
        PicCommentActivity_.intent(this).userName(comment.getCommentUser()).commentId(comment.getCommentId()).slug(comment.getSlug()).matchId("0").objectId(objectId).startForResult(0);
    }

    @Click(R.id.etv_comment_ltv)
    public void comment(){
        // A new top-level comment on the picture: it passes no user name or comment id, unlike
        // reply.
        PicCommentActivity_.intent(this).slug(slug).matchId("0").objectId(objectId).startForResult(0);
    }

    @Override
    public void responseError(RequestErrorEvent requestErrorEvent) {
        // Matches a failure to the last comment request by comparing requests. If page 3 fails,
        // page goes back to 2, so the next loadMore asks for 3 again. Page never drops below 1.
        if (refreshCommentCall.request().equals(requestErrorEvent.getCall().request())) {
            if (page > 1) {
                page--;
            }
            // Keeps the loaded comments visible instead of showing the error state. Failures of
            // other requests get the base class handling.
            showState(SHOWCONTENT);
            completeRefresh();
        } else {
            super.responseError(requestErrorEvent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads, from page 1; the request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }
}
