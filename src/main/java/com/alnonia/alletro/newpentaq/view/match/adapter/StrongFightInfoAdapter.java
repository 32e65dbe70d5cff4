/*
 * Binds one row of a player's match history: a win or loss badge, the hero image, the
 * kill/death/assist line, the two teams with the winning side highlighted, and a month and day
 * date parsed from the entry's time string.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.MatchHistoryEntry;
import com.alletro.library.util.DateUtil;

public class StrongFightInfoAdapter extends BaseQuickAdapter<MatchHistoryEntry, BaseViewHolder> {
    public StrongFightInfoAdapter() {
        super(R.layout.strong_fight_info_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchHistoryEntry item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, MatchHistoryEntry item) {
        ImageView strong_fight_info_item_image = helper.getView(R.id.strong_fight_info_item_image);
        Context context = helper.itemView.getContext();

        // The badge is made visible on every bind before its text and background are set.
        helper.setGone(R.id.strong_fight_info_item_result_flag, true);
        // is_win equal to 1 counts as a win, and any other value counts as a loss. This choice
        // also drives the badge background and the highlight below.
        helper.setText(R.id.strong_fight_info_item_result_flag, item.getIs_win() == 1 ? "胜" : "负");
        helper.setBackgroundRes(R.id.strong_fight_info_item_result_flag, item.getIs_win() == 1 ?
                R.drawable.shape_best_group_success_bg : R.drawable.shape_best_group_fail_bg);
        Glide.with(context)
                .load(item.getHero_img())
                .apply(new RequestOptions().centerInside())
                .into(strong_fight_info_item_image);
        // Joined with slashes, such as "5/2/7", in the order ko, dead, assists.
        helper.setText(R.id.strong_fight_info_item_result, String.format("%s/%s/%s", item.getKo_num(), item.getDead_num(), item.getAssists_num()));
        // The winning side is colored #FFA229. That is the local team when is_win is 1, and the
        // opponent otherwise.
        helper.setText(R.id.strong_fight_info_item_vs, item.getIs_win() == 1 ?
                Html.fromHtml(String.format("<font color = '#FFA229'>%s</font> vs %s", item.getCorps_local(), item.getCorps_b_name())) :
                Html.fromHtml(String.format("%s vs <font color = '#FFA229'>%s</font>", item.getCorps_local(), item.getCorps_b_name())));
        // The time string must hold a number. A non-numeric value makes Long.parseLong throw. The
        // output uses two-digit month and day.
        helper.setText(R.id.strong_fight_info_item_date, DateUtil.format(Long.parseLong(item.getTime()), "MM月dd日"));
    }
}
