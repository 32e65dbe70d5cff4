/*
 * Lists a day's flash news handed over by the daily report screen and lets the user open, like or
 * share each item. initView must run first, since initData sets the title bar found there.
 * initData reads the extras, and initAdapters then shows the list and asks the server which items
 * are liked. Like results and like toggles change the adapter's item objects in place and then
 * refresh the adapter.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.ui.ShareHelper;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.index.FlashLikeListBean;
import com.alnonia.alletro.newpentaq.bean.index.IndexFastNewsDataBean;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.newpentaq.view.index.FlashDetailActivity;
import com.alnonia.alletro.newpentaq.view.index.adapter.IndexFlashListAdapter;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.util.DateUtil;

import java.util.List;

/**
 * 赛事日报快讯
 */
public class MatchDailyFlashActivity extends BaseActivity {

    private MyTitleBar flashTitleBar;
    private RecyclerView flashRecyclerView;

    private IndexFlashListAdapter flashAdapter;

    private List<IndexFastNewsDataBean> flashList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        String date = getIntent().getStringExtra("date");
        // Unchecked cast of the serialized extra; a null extra means the list stays empty and no
        // like status is requested.
        flashList = (List<IndexFastNewsDataBean>) getIntent().getSerializableExtra("flash");

        // Without a date the title bar keeps its layout default.
        if (!TextUtils.isEmpty(date))
            flashTitleBar.setTitle(String.format("%s快讯", DateUtil.convert("MM月dd日", "yyyy-MM-dd", date)));
    }

    @Override
    protected void initView() {
        flashTitleBar = (MyTitleBar) findView(R.id.matchDailyFlashTitleBar);
        flashRecyclerView = (RecyclerView) findView(R.id.matchDailyFlashRecyclerView);

        flashRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initAdapters() {
        flashAdapter = new IndexFlashListAdapter();
        flashRecyclerView.setAdapter(flashAdapter);

        if (null != flashList) {
            flashAdapter.setNewData(flashList);

            loadLikeStatus(flashList);
        }

        flashAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, FlashDetailActivity.class);
            // The detail screen gets the item id as a string.
            intent.putExtra("flashId", String.valueOf(flashAdapter.getData().get(position).getId()));
            startActivity(intent);
        });

        flashAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.news_list_item_love: // 点赞
                    // The toggle is passed as the callback to requireLogin and works on the
                    // adapter's own list, so the change is shown by the same adapter.
                    AccountManager.getInstance().requireLogin(getContext(), () -> {
                        toggleLike(flashAdapter.getData(), position);
                    });
                    break;
                case R.id.news_list_item_share: // 分享
                    ShareParamBean shareParamBean = new ShareParamBean();
                    IndexFastNewsDataBean flash = flashAdapter.getData().get(position);
                    shareParamBean.setTitle(flash.getTitle());
                    shareParamBean.setContent(flash.getContent());
                    shareParamBean.setImageUrl("http://img1.news.example/default.png");
                    // Shares use a fixed image, and the item's share_url when it has one, or a
                    // fixed site address otherwise.
                    shareParamBean.setContentUrl(TextUtils.isEmpty(flash.getShare_url()) ? "http://www.news.example" : flash.getShare_url());
                    ShareHelper.getInstance().show(this, shareParamBean);
                    break;
            }
        });
    }

    /**
     * 加载快讯点赞状态
     */
    private void loadLikeStatus(List<IndexFastNewsDataBean> flashList) {
        // Ids are joined with a trailing comma: ids 12 and 15 give "12,15,".
        StringBuilder flashIds = new StringBuilder();
        for (IndexFastNewsDataBean newsDataBean : flashList) {
            flashIds.append(newsDataBean.getId()).append(",");
        }

        IndexApi indexApi = new IndexApi(this);
        indexApi.loadFlashLikes(new BaseApi.ApiCallback<FlashLikeListBean>() {
            @Override
            protected void onSuccess(FlashLikeListBean response) {
                super.onSuccess(response);
                if ("SUCCESS".equals(response.getState())) {
                    // is_likes is a JSON object string keyed by flash id with boolean values; a
                    // key that is not a number makes Integer.parseInt throw.
                    JSONObject json = JSON.parseObject(response.getIs_likes());
                    for (String key : json.keySet()) {
                        boolean isLike = json.getBooleanValue(key);
                        updateLike(flashList, Integer.parseInt(key), isLike);
                    }
                }
            }
        }, flashIds.toString());
    }

    /**
     * Every item with the id is updated, so duplicates stay in step; the whole list is then
     * refreshed.
     */
    private void updateLike(List<IndexFastNewsDataBean> flashList, int flashId, boolean isLike) {
        for (IndexFastNewsDataBean item : flashList) {
            if (flashId == item.getId()) {
                item.setLike(isLike);
            }
        }
        flashAdapter.notifyDataSetChanged();
    }

    /**
     * 点赞
     */
    private void toggleLike(List<IndexFastNewsDataBean> flashList, int position) {
        IndexApi indexApi = new IndexApi(this);
        // The request carries the item's like state as it was before the toggle.
        indexApi.setFlashLike(new BaseApi.ApiCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                if ("SUCCESS".equals(response.getState())) {
                    // The local flag flips only after the server reports SUCCESS; e.g. not liked
                    // with 5 likes becomes liked with 6.
                    flashList.get(position).setLike(!flashList.get(position).isLike());
                    int likeCount = flashList.get(position).getLikes_count();
                    if (!flashList.get(position).isLike()) {
                        likeCount--;
                        // Unliking never drives the count below zero: a count of 0 stays 0.
                        if (likeCount < 0) {
                            likeCount = 0;
                        }
                    } else {
                        likeCount++;
                    }
                    flashList.get(position).setLikes_count(likeCount);
                    flashAdapter.notifyItemChanged(position);
                }
            }
        }, flashList.get(position).getId() + "", flashList.get(position).isLike());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_daily_flash_layout;
    }
}
