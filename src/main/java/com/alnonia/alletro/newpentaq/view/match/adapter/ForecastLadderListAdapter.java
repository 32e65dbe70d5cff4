/*
 * Binds forecast ladder rows: each ForecastLadderItemBean fills one row, with convert handing off
 * to bindLadderItem. Two adapter-wide settings, scoreType and showTotal, are set through the
 * setters and read on every bind. Changing them therefore affects only rows bound afterwards
 * unless the list is refreshed. A row shows a trend arrow, a rank badge, the avatar and name, an
 * optional history label, the win/count record with its rounded accuracy, and the score fields.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastLadderItemBean;

import java.util.Locale;

public class ForecastLadderListAdapter extends BaseQuickAdapter<ForecastLadderItemBean,MyBaseViewHolder> {

    // "1" shows the score view, anything else hides it
    private String     scoreType   = "1";
    // true shows pvite_total, false shows pvite
    private boolean          showTotal;

    public ForecastLadderListAdapter(){
        super(R.layout.item_forecast_ladder_layout);
    }

    public void setShowTotal(boolean showTotal){
        this.showTotal = showTotal;
    }

    public void setScoreType(String scoreType){
        this.scoreType = scoreType;
    }

    @Override
    protected void convert(MyBaseViewHolder myBaseViewHolder,
            ForecastLadderItemBean ladderItemBean) {
        bindLadderItem(myBaseViewHolder, ladderItemBean);
    }

    /**
     * Even layout positions get a white background and odd ones a light grey, so rows alternate in
     * stripes.
     */
    protected void bindLadderItem(MyBaseViewHolder holder, ForecastLadderItemBean item){
        holder.itemView.setBackgroundColor(holder.getLayoutPosition() % 2 == 0 ? Color.WHITE
                : Color.parseColor("#f7f7f7"));

        // Status 0 puts the equal icon in the down slot, 1 the up icon in the up slot, and 2 the
        // down icon in the down slot. Each case clears the other slot with resource 0, so a
        // recycled row does not keep an arrow from its previous item.
        switch (item.status) {
            case 0:
                holder.setImageResource(R.id.itemForecastStatusUp, 0);
                holder.setImageResource(R.id.itemForecastStatusDown,
                        R.mipmap.yc_ladder_equal_icon);
                break;
            case 1:
                holder.setImageResource(R.id.itemForecastStatusDown, 0);
                holder.setImageResource(R.id.itemForecastStatusUp, R.mipmap.yc_ladder_up_icon);
                break;
            case 2:
                holder.setImageResource(R.id.itemForecastStatusUp, 0);
                holder.setImageResource(R.id.itemForecastStatusDown,
                        R.mipmap.yc_ladder_down_icon);
                break;
            default:
                break;
        }

        int indexRes;
        // rank must be an integer string; parseInt throws NumberFormatException for anything else,
        // null included.
        int index = Integer.parseInt(item.rank);
        String indexStr = item.rank;
        // Ranks 1 to 3 get medal icons with no text, and ranks 4 to 10 a yellow badge with the
        // number. For example, rank "7" gives the yellow icon and the text "7".
        switch (index){
            case 1 :
                indexRes = R.mipmap.yc_rank_1st_icon;
                indexStr = "";
                break;
            case 2 :
                indexRes = R.mipmap.yc_rank_2nd_icon;
                indexStr = "";
                break;
            case 3 :
                indexRes = R.mipmap.yc_rank_3rd_icon;
                indexStr = "";
                break;
            case 4 :
            case 5 :
            case 6 :
            case 7 :
            case 8 :
            case 9 :
            case 10 :
                indexStr = index + "";
                indexRes = R.mipmap.yc_rank_yellow_icon;
                break;
            // Ranks of 0 or below end here with the yellow badge, and indexStr stays the raw rank
            // string; ranks above 10 also pass through here before the check below.
            default:
                indexRes = R.mipmap.yc_rank_yellow_icon;
                break;
        }
        // This runs after the switch, so it overrides the default case: rank "15" ends with the
        // grey icon and the text "15".
        if (index > 10) {
            indexRes = R.mipmap.yc_rank_gray_icon;
            indexStr = index + "";
        }

        holder.setBackgroundRes(R.id.itemForecastIndex, indexRes);
        holder.setText(R.id.itemForecastIndex, indexStr);
        holder.loadUserIcon(R.id.itemForecastAvatar, item.avatar);
        holder.setText(R.id.itemForecastName, item.user_name);

        holder.setText(R.id.itemForecastHistoryRank, item.txt);
        // The history label is visible only when txt is non-empty.
        holder.setGone(R.id.itemForecastHistoryRank, !TextUtils.isEmpty(item.txt));

        // For example, win 8 and count 10 give "8/10".
        holder.setText(R.id.itemForecastRight, String.format("%s/%s", item.win, item.count));
        // win_per is a fraction: 0.756 × 100 = 75.6, which rounds to 76 and is shown after the
        // label with one percent sign.
        holder.setText(R.id.itemForecastRightPer,
                String.format(Locale.getDefault(), "准确率%s%%", Math.round(item.win_per * 100.0F)));

        // Only visibility follows scoreType; the percentage and score text below are set either
        // way.
        holder.setGone(R.id.itemForecastScore, "1".equals(scoreType));
        holder.setText(R.id.itemForecastScorePer,
                String.format(Locale.getDefault(), "%s%%", Math.round(item.ppoints * 100.0F)));
        // Shows pvite_total when showTotal is set, otherwise pvite.
        holder.setText(R.id.itemForecastScore, showTotal ? item.pvite_total : item.pvite);
    }
}
