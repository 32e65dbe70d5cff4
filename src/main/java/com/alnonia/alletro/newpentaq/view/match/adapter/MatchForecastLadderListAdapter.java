/*
 * Binds a short ladder of ForecastLadderItemBean rows, each with a place icon, a circular avatar,
 * a name and one score line. The showPercent flag, fixed at construction, chooses whether the
 * score line is the rounded score rate or the total points.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastLadderItemBean;

public class MatchForecastLadderListAdapter extends BaseQuickAdapter<ForecastLadderItemBean,MyBaseViewHolder> {

    // true shows the score rate as a percentage, false the total score
    private boolean showPercent;

    public MatchForecastLadderListAdapter(boolean showPercent){
        super(R.layout.item_ladder_new);
        this.showPercent = showPercent;
    }

    @Override
    protected void convert(MyBaseViewHolder myBaseViewHolder, ForecastLadderItemBean ladderItemBean) {
        bindLadderItem(myBaseViewHolder, ladderItemBean);
    }

    protected void bindLadderItem(MyBaseViewHolder holder, ForecastLadderItemBean item){
        // The place icon comes from the row's layout position, not from the item's rank: position
        // 0 keeps the first-place default, and positions 1 and 2 take second and third.
        int indexRes = R.mipmap.yc_rank_ladder_1st_icon;
        switch (holder.getLayoutPosition()){
            case 1:
                indexRes = R.mipmap.yc_rank_ladder_2nd_icon;
                break;
            case 2:
                indexRes = R.mipmap.yc_rank_ladder_3rd_icon;
        }
        holder.setImageResource(R.id.newLadderItemIndex, indexRes);
        holder.loadCircleImage(R.id.newLadderItemImage, item.avatar);
        holder.setText(R.id.newLadderItemName, item.user_name);

        final String scoreStr;
        // For example, ppoints 0.423 gives 42.3, which rounds to 42 and is shown after the rate
        // label with a percent sign.
        if (showPercent){
            scoreStr = String.format("积分率%s%%", Math.round(item.ppoints * 100.0F));
        } else {
            // pvite_total is shown as-is with the points suffix added, and it must be non-null for
            // concat.
            scoreStr = item.pvite_total.concat("积分");
        }
        holder.setText(R.id.newLadderItemScore, scoreStr);
    }
}
