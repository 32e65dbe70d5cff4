/*
 * Shows MVP entries as views added one by one to a LinearLayout under a subtitle. A parent stores
 * the list and ids through setData. When the list has items, initData sets the subtitle and calls
 * showMvps, which inflates one item per entry through createMvpItem. Tapping an item opens that
 * entry's detail screen; the "more" view opens the MVP list for matchId.
 */
package com.alnonia.alletro.newpentaq.view.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MainMatchNew;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.view.match.MvpDetailActivity;
import com.alnonia.alletro.newpentaq.view.match.MvpListActivity;
import com.alnonia.alletro.ui.TimeUtils;
import com.alletro.library.util.DimenUtils;

import java.util.List;

/**
 * Description:MVP
 */

public class MvpFragment extends BaseFragment implements View.OnClickListener {
    private List<MainMatchNew.Data.MvpBean> mvpList;
    /**
     * Starts as "" so the field is not null unless setData passes null.
     */
    private String subTitle = "";
    private String matchId;

    private LinearLayout contentLayout;
    private TextView subTitleView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Nothing is drawn for a null or empty list, so contentLayout keeps whatever the layout
        // gives it.
        if (mvpList != null && !mvpList.isEmpty()) {
            subTitleView.setText(subTitle);

            showMvps(mvpList);
        }
    }

    public void setData(List<MainMatchNew.Data.MvpBean> mvpList, String subTitle, String matchId) {
        this.mvpList = mvpList;
        this.subTitle = subTitle;
        this.matchId = matchId;
    }

    @Override
    protected void initView(View rootView) {
        contentLayout = (LinearLayout) findView(rootView, R.id.include_match_mvp_contentLayout);
        subTitleView = (TextView) findView(rootView, R.id.include_match_mvp_subTitle);

        setClickListeners(this,
                findView(rootView, R.id.include_match_mvp_more)
        );
    }

    private void showMvps(List<MainMatchNew.Data.MvpBean> mvpList) {
        // Clearing first means a second call replaces the items instead of appending to them.
        contentLayout.removeAllViews();
        for (MainMatchNew.Data.MvpBean mvpBean : mvpList) {
            View mvpItemView = createMvpItem(mvpBean);
            // Width wraps content, while height is fixed at 170dp and each item gets a 7dp left
            // margin, both converted to pixels. Three entries yield three such items in
            // contentLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = DimenUtils.dp2px(this.getContext(), 170);
            params.leftMargin = DimenUtils.dp2px(this.getContext(), 7);
            mvpItemView.setLayoutParams(params);
            contentLayout.addView(mvpItemView);
        }
    }

    private View createMvpItem(MainMatchNew.Data.MvpBean mvpBean) {
        // Inflating with a null parent drops the layout parameters of the XML root, which is why
        // showMvps sets its own.
        View mvpItemView = View.inflate(getContext(), R.layout.match_index_mvp_item_layout, null);
        ImageView imageView = (ImageView) mvpItemView.findViewById(R.id.match_index_mvp_item_image);
        TextView time = (TextView) mvpItemView.findViewById(R.id.match_index_mvp_item_kda);
        TextView name = (TextView) mvpItemView.findViewById(R.id.match_index_mvp_item_name);
        TextView desc = (TextView) mvpItemView.findViewById(R.id.match_index_mvp_item_desc);

        // The avatar is circle-cropped, with the app icon shown while it loads.
        Glide.with(getContext())
                .load(mvpBean.getFigure_avatar_squre())
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.mipmap.icon_app_default)).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(imageView);
        // TimeUtils formats the entry's timestamp with the pattern MM/dd, giving month and day
        // only.
        time.setText(TimeUtils.formatTimestamp(mvpBean.getTimestamp(), "MM/dd"));
        name.setText(mvpBean.getFigure_name());
        desc.setText(mvpBean.getTitle());

        // The lambda captures this entry, so each item opens the detail screen for its own figure.
        // It passes the MVP image rather than the avatar, with sharing turned on.
        mvpItemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MvpDetailActivity.class);
            intent.putExtra("name", mvpBean.getFigure_name());
            intent.putExtra("imageUrl", mvpBean.getMvp_img());
            intent.putExtra("showShare", true);
            startActivity(intent);
        });

        return mvpItemView;
    }

    @Override
    public void onClick(View v) {
        // Only the "more" view uses this listener, so any click opens the MVP list for matchId.
        Intent intent = new Intent(getContext(), MvpListActivity.class);
        intent.putExtra("matchId", matchId);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_index_mvp_layout;
    }
}
