/*
 * Binds one user's prediction-accuracy entry into a ranking row. The row shows avatar, name,
 * prediction count, yesterday's and overall accuracy as whole percentages, and an alternating
 * background. convert hands each item to bindItem.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.prediction.ForecastAccuracy;

import java.util.Locale;

public class MatchPredictionRankingAdapter extends
    BaseQuickAdapter<ForecastAccuracy, BaseViewHolder> {
    public MatchPredictionRankingAdapter() {
        super(R.layout.match_pre_ranking_item_layout);
    }

    @Override protected void convert(BaseViewHolder helper,
        ForecastAccuracy item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper,ForecastAccuracy dataBean)
    {
        CircularImageView headImageView = helper.getView(R.id.match_pre_ranking_item_headImage);
        Glide.with(helper.itemView.getContext()).load(dataBean.getAvatar()).into(headImageView);
        helper.setText(R.id.match_pre_ranking_item_name,dataBean.getRole_name());
        helper.setText(R.id.match_pre_ranking_item_part,dataBean.getCount());
        // Rates are fractions scaled by 100 and truncated, so 0.756 shows "75%", and an exact zero
        // prints "0" with no percent sign. The yesterday test checks the float before truncation:
        // 0.004 gives 0.4, passes the test and prints "0%". The total test checks the truncated
        // int, so the same rate prints "0".
        float yesterdayPer = dataBean.getAcc_rate_yesday() * 100;
        helper.setText(R.id.match_pre_ranking_item_yesterday_accurate_per,yesterdayPer == 0 ? "0" : String.format(Locale.getDefault(),"%d",Float.valueOf(dataBean.getAcc_rate_yesday() * 100).intValue()) + "%");
        int totalPer = Float.valueOf(dataBean.getAcc_rate() * 100).intValue();
        helper.setText(R.id.match_pre_ranking_item_total_per,totalPer == 0 ? "0" : totalPer + "%");
        // Odd adapter positions get the dark color and even ones 0, which is fully transparent.
        // The color is set on every bind so recycled rows switch correctly.
        helper.itemView.setBackgroundColor(helper.getAdapterPosition() % 2 != 0 ? Color.parseColor("#342F2B") : 0);
    }
}
