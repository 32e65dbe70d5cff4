package com.alnonia.alletro.newpentaq.view.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.comment.CommentActivity_;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.article.PostReplies;
import com.alnonia.alletro.model.response.flash.Flash;
import com.alnonia.alletro.model.response.flash.FlashDetail;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.index.FlashLikeListBean;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.newpentaq.view.index.adapter.CommentListAdapter;
import com.alnonia.alletro.ui.ShareHelper;
import com.alnonia.alletro.viewmodel.comment.CommentListViewModel;
import com.alletro.library.event.EventBus;
import com.alletro.library.event.EventListener;

/**
 * 快讯详情：一条快讯和它的回复，extra "flashId"；点赞、回复、分享
 */
public class FlashDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText;
    private TextView dateText;
    private TextView contentText;
    private RecyclerView replyList;
    private ImageView likeImage;
    private TextView likeCountText;

    private CommentListAdapter adapter;
    private String flashId;
    private Flash flash;
    private boolean liked;
    private final EventListener deleteListener = event -> loadReplies();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash_detail_layout;
    }

    @Override
    protected void initView() {
        titleText = findView(R.id.flashDetailTitle);
        dateText = findView(R.id.flashDetailDate);
        contentText = findView(R.id.flashDetailContent);
        replyList = findView(R.id.flashDetailReplyList);
        replyList.setLayoutManager(new LinearLayoutManager(this));
        likeImage = findView(R.id.flashDetailLikeImage);
        likeCountText = findView(R.id.flashDetailLikeCount);
        setClickListeners(this, findView(R.id.flashDetailReply), findView(R.id.flashDetailLike),
                findView(R.id.flashDetailShare));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        flashId = getIntent().getStringExtra("flashId");
        // A deleted or a new reply reloads the replies.
        EventBus.get("comment_delete").register(deleteListener);
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, CommentListViewModel.POST_COMMENT_SUCCESS_EVENT, this::loadReplies);
    }

    @Override
    protected void initAdapters() {
        adapter = new CommentListAdapter(this, flashId, 1002);
        replyList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        IndexApi api = new IndexApi(this);
        api.loadFlashDetail(new BaseApi.ApiCallback<FlashDetail>() {
            @Override
            protected void onSuccess(FlashDetail detail) {
                super.onSuccess(detail);
                if (detail.isResponseSuccess() && detail.getData() != null) {
                    flash = detail.getData();
                    titleText.setText(flash.getTitle());
                    dateText.setText(flash.getTimeymd());
                    contentText.setText(flash.getContent());
                    likeCountText.setText(String.valueOf(flash.getLikes_count()));
                    if (AccountManager.getInstance().isLoggedIn()) {
                        loadLikeState();
                    }
                }
            }
        }, flashId);
        loadReplies();
    }

    private void loadReplies() {
        new IndexApi(this).loadFlashReplies(new BaseApi.ApiCallback<PostReplies>() {
            @Override
            protected void onSuccess(PostReplies replies) {
                super.onSuccess(replies);
                if (replies.isResponseSuccess() && replies.data != null) {
                    adapter.setNewData(replies.data.replies);
                }
            }
        }, flashId, 1);
    }

    private void loadLikeState() {
        new IndexApi(this).loadFlashLikes(new BaseApi.ApiCallback<FlashLikeListBean>() {
            @Override
            protected void onSuccess(FlashLikeListBean response) {
                super.onSuccess(response);
                if ("SUCCESS".equals(response.getState())) {
                    liked = JSONObject.parseObject(response.getIs_likes()).getBooleanValue(flashId);
                    likeImage.setImageResource(liked ? R.mipmap.newsflash_like_btn : R.mipmap.newsflash_like_2_btn);
                }
            }
        }, flashId);
    }

    /**
     * The server gets the like state from before the toggle; the icon and count flip on success.
     */
    private void toggleLike() {
        new IndexApi(this).setFlashLike(new BaseApi.ApiCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                if ("SUCCESS".equals(response.getState())) {
                    liked = !liked;
                    flash.setLikes_count(Math.max(0, flash.getLikes_count() + (liked ? 1 : -1)));
                    likeCountText.setText(String.valueOf(flash.getLikes_count()));
                    likeImage.setImageResource(liked ? R.mipmap.newsflash_like_btn : R.mipmap.newsflash_like_2_btn);
                }
            }
        }, flashId, liked);
    }

    @Override
    public void onClick(View v) {
        if (flash == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.flashDetailReply:
                AccountManager.getInstance().requireLogin(this, () -> CommentActivity_.intent(this)
                        .articleId(flashId).title(flash.getTitle()).type(1002).newReply(true).start());
                break;
            case R.id.flashDetailLike:
                AccountManager.getInstance().requireLogin(this, this::toggleLike);
                break;
            case R.id.flashDetailShare: {
                ShareParamBean param = new ShareParamBean();
                param.setTitle(flash.getTitle());
                param.setContent(flash.getContent());
                param.setContentUrl(flash.getShare_url());
                param.setImageUrl(TextUtils.isEmpty(flash.getShare_logo()) && flash.getImgurl() != null
                        && !flash.getImgurl().isEmpty() ? flash.getImgurl().get(0) : flash.getShare_logo());
                ShareHelper.getInstance().show(this, param);
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.get("comment_delete").unregister(deleteListener);
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);
    }
}
