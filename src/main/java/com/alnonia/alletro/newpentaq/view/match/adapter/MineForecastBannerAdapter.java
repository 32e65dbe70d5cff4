/*
 * Binds a paged banner in which each page holds a list of statistic cards that are built in code
 * and placed in a horizontal row. The page's adapter position picks its tab name from a fixed list
 * of two, and a single title is shared by all pages. createItemView is public and takes a share
 * flag that switches backgrounds and colors to a second palette. The content rows pass false for
 * that flag.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastMineStatisticsItem;
import com.alnonia.alletro.ui.DensityUtils;

import java.util.Arrays;
import java.util.List;

public class MineForecastBannerAdapter extends BaseQuickAdapter<List<ForecastMineStatisticsItem>, MyBaseViewHolder> {
    /**
     * Indexed by adapter position, so the adapter is expected to hold at most two pages. A third
     * page would be out of range.
     */
    private List<String> tabNames = Arrays.asList("个人数据", "俱乐部数据");
    /**
     * One title is shared by every page. setTitle only stores it, so it appears on the next bind.
     */
    private String title;

    public MineForecastBannerAdapter() {
        super(R.layout.item_forecast_mine_banner);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, List<ForecastMineStatisticsItem> item) {
        convertContent(helper, item);
    }

    protected void convertContent(MyBaseViewHolder helper, List<ForecastMineStatisticsItem> item) {
        LinearLayout itemForecastMineContentLayout = helper.getView(R.id.itemForecastMineContentLayout);

        // Cleared on each bind so that a recycled page does not keep cards from an earlier list.
        itemForecastMineContentLayout.removeAllViews();
        helper.setText(R.id.itemForecastMineIndex, tabNames.get(helper.getAdapterPosition()));
        helper.setText(R.id.itemForecastMineTitle, title);

        for (ForecastMineStatisticsItem forecastMineStatisticsItem : item) {
            // The page's layout position is passed as FirstPosition, so cards on page 0 differ
            // from cards on later pages.
            itemForecastMineContentLayout.addView(createItemView(helper.itemView.getContext(), helper.getLayoutPosition(), forecastMineStatisticsItem, false));
        }
    }

    /**
     * Builds one wrap-content card. FirstPosition 0 shows the rank text, and any other value shows
     * the image instead. share picks the alternate backgrounds and text colors.
     */
    public View createItemView(Context context, int FirstPosition, ForecastMineStatisticsItem item, boolean share) {
        View view = View.inflate(context, R.layout.item_forecast_mine_content, null);
        ImageView itemForecastMineContentCropImage = (ImageView) view.findViewById(R.id.itemForecastMineContentCropImage);
        TextView itemForecastMineContentRank = (TextView) view.findViewById(R.id.itemForecastMineContentRank);
        TextView itemForecastMineContentTitle = (TextView) view.findViewById(R.id.itemForecastMineDescTitle);
        TextView itemForecastMineContentDesc = (TextView) view.findViewById(R.id.itemForecastMineContentDesc);

        // Exactly one of the image and the rank text is visible for each card.
        itemForecastMineContentCropImage.setVisibility(FirstPosition == 0 ? View.GONE : View.VISIBLE);
        itemForecastMineContentRank.setVisibility(FirstPosition == 0 ? View.VISIBLE : View.GONE);
        itemForecastMineContentCropImage.setBackgroundResource(share ? R.mipmap.share_team_rank_bg : R.mipmap.yc_mine_rank_bg);
        itemForecastMineContentRank.setBackgroundResource(share ? R.mipmap.share_mine_rank_bg : R.mipmap.yc_mine_data_bg);
        itemForecastMineContentRank.setTextColor(Color.parseColor(share ? "#ffc868" : "#333333"));
        itemForecastMineContentTitle.setTextColor(Color.parseColor(share ? "#ffc868" : "#333333"));
        itemForecastMineContentDesc.setTextColor(Color.parseColor(share ? "#c29e6f" : "#999999"));
        // The image is loaded even when it is hidden on page 0. It shows the default app icon as a
        // placeholder and fades in.
        Glide.with(context)
                .load(item.cropImage)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(itemForecastMineContentCropImage);

        itemForecastMineContentRank.setText(item.rank);
        itemForecastMineContentTitle.setText(item.descTitle);
        itemForecastMineContentDesc.setText(item.desc);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 10dp right margin spaces the cards apart in the row.
        params.rightMargin = DensityUtils.dp2px(context, 10.0F);

        view.setLayoutParams(params);
        return view;
    }
}
