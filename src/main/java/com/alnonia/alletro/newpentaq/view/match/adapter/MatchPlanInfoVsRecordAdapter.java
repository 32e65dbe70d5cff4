/*
 * Binds one past head-to-head meeting into a list row: its date, both teams' logos and names, and
 * the final score. convert passes each bean to bindItem, which sets every field, so recycled rows
 * show no stale data.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanBeforeBattleBean;
import com.alletro.library.util.DateUtil;

public class MatchPlanInfoVsRecordAdapter extends BaseQuickAdapter<MatchPlanBeforeBattleBean,BaseViewHolder> {

    public MatchPlanInfoVsRecordAdapter() {
        super(R.layout.match_plan_info_vs_record_item_layout);
    }

    @Override protected void convert(BaseViewHolder helper,
        MatchPlanBeforeBattleBean item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper,MatchPlanBeforeBattleBean dataBean){
        // contest_date is a numeric string parsed as a long and then formatted as year-month-day.
        // Long.parseLong throws NumberFormatException on an empty or non-numeric value.
        helper.setText(R.id.match_plan_info_vs_record_item_date, DateUtil.formatDate(Long.parseLong(dataBean.getContest_date()),"yyyy-MM-dd"));
        Context context = helper.itemView.getContext();
        ImageView groupImageA = helper.getView(R.id.match_plan_info_vs_record_item_group_image_a);
        ImageView groupMageB = helper.getView(R.id.match_plan_info_vs_record_item_group_image_b);

        // centerInside scales a logo down to fit the view without cropping it.
        Glide.with(context).load(dataBean.getCorps_a_logo()).apply(new RequestOptions().placeholder(R.mipmap.icon_app_default).centerInside())
            .into(groupImageA);
        Glide.with(context).load(dataBean.getCorps_b_logo()).apply(new RequestOptions().placeholder(R.mipmap.icon_app_default).centerInside())
            .into(groupMageB);

        helper.setText(R.id.match_plan_info_vs_record_item_group_name_a,dataBean.getPair_a_name());
        helper.setText(R.id.match_plan_info_vs_record_item_group_name_b,dataBean.getPair_b_name());

        // A non-empty result list must hold at least two entries, read as team A then team B, so
        // ["2","1"] gives "2:1". An empty list clears the text so a recycled row does not keep an
        // old score.
        if (!dataBean.getPlay_result().isEmpty()) {
            String resultStr = dataBean.getPlay_result().get(0).concat(":").concat(dataBean.getPlay_result().get(1));
            helper.setText(R.id.match_plan_info_vs_record_item_result,resultStr);
        } else {
            helper.setText(R.id.match_plan_info_vs_record_item_result,"");
        }

    }
}
