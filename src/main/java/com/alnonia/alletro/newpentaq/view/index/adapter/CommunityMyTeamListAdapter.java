/*
 * Binds the user's groups to rows showing a logo, title, unread summary, level badge, role label
 * and a pinned or default border, all taken from CommunityInfo. The level picks a badge background
 * from four bands.
 */
package com.alnonia.alletro.newpentaq.view.index.adapter;

import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joooonho.SelectableRoundedImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.index.community.CommunityInfo;

public class CommunityMyTeamListAdapter extends BaseQuickAdapter<CommunityInfo, BaseViewHolder> {
    @Override protected void convert(BaseViewHolder helper, CommunityInfo item) {
        bindTeam(helper, item);
    }

    public CommunityMyTeamListAdapter() {
        super(R.layout.my_team_list_item_layout);
    }



    protected void bindTeam(BaseViewHolder holder, final CommunityInfo item) {
        final SelectableRoundedImageView imageView = holder.getView(R.id.my_team_item_image);
        Glide.with(holder.itemView.getContext()).asBitmap().load(item.getLogo()).apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)).into(imageView);
        holder.setText(R.id.my_team_item_name, item.getTitle());
        // Zero unreads gives grey text reading 暂无更新 (no updates). Otherwise the text is orange
        // with a count capped at 99+: 98 shows 98, while 99 or 120 shows 99+.
        holder.setTextColor(R.id.my_team_item_desc, Color.parseColor(item.getUnreads() == 0 ? "#999999" : "#FFC868"));
        holder.setText(R.id.my_team_item_desc, item.getUnreads() == 0 ? "暂无更新" : String.format("%s条新动态", item.getUnreads() >= 99 ? "99+" : item.getUnreads()));
        holder.setText(R.id.my_team_item_level, "LV" + item.getLevel() + "");
        // Master takes precedence over admin, and the label is hidden when the user is neither.
        String is_manager = "";
        if (item.is_master()) {
            is_manager = "组长";
        } else if (item.is_admin()) {
            is_manager = "管理";
        }
        holder.setText(R.id.my_team_item_is_manage, is_manager);
        holder.setGone(R.id.my_team_item_is_manage, item.is_master() || item.is_admin());
        // Pinned groups get the top border and all others the default border.
        holder.itemView.setBackgroundResource(item.is_top() ? R.drawable.mygroup_top_border : R.drawable.mygourp_default_border);
       // Badge bands are 1–3, 4–6, 7–9 and 10 or more. A level below 1 matches no branch, so its
       // badge background is not set here.
       if (item.getLevel() >= 1 && item.getLevel() <= 3){
            holder.setBackgroundRes(R.id.my_team_item_level, R.drawable.rectangle_d8d8d8_10);
        } else if (item.getLevel() >= 4 && item.getLevel() <= 6) {
           holder.setBackgroundRes(R.id.my_team_item_level, R.drawable.rectangle_ffd997_10);
        } else if (item.getLevel() >= 7 && item.getLevel() <= 9) {
           holder.setBackgroundRes(R.id.my_team_item_level, R.drawable.rectangle_fcbd50_10);
        } else if (item.getLevel() >= 10) {
           holder.setBackgroundRes(R.id.my_team_item_level, R.drawable.rectangle_ff9300_10);
        }
    }

}
