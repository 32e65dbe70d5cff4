package com.alnonia.alletro.newpentaq.view.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.article.PostReplies;
import com.alnonia.alletro.model.response.flash.Flash;
import com.alnonia.alletro.model.response.flash.FlashDetail;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.view.index.adapter.CommentListAdapter;

/**
 * 快讯详情：一条快讯和它的回复，extra "flashId"
 */
public class FlashDetailActivity extends BaseActivity {

    private TextView titleText;
    private TextView dateText;
    private TextView contentText;
    private RecyclerView replyList;

    private CommentListAdapter adapter;
    private String flashId;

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
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        flashId = getIntent().getStringExtra("flashId");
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
                    Flash flash = detail.getData();
                    titleText.setText(flash.getTitle());
                    dateText.setText(flash.getTimeymd());
                    contentText.setText(flash.getContent());
                }
            }
        }, flashId);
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
}
