/*
 * Binds a sectioned match schedule list in which header rows show a date and content rows show one
 * match between two teams. A content row's look depends on the match state: 1 and 2 show the
 * series format, start time and a status label, while 3 shows the win count per side and a fold
 * toggle. An unfolded finished match also gets one row per game, showing that game's winner and
 * MVP. Each row's `isFold` flag is kept on the bean and flipped by a click, then the row is
 * rebound. Tapping the match card opens the match detail screen, and tapping a game row opens that
 * game's screen.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanGameMvpBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchScheduleGameBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchScheduleSectionBean;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoGameInfoActivity;

import java.util.List;

public class MatchScheduleSectionAdapter extends BaseSectionQuickAdapter<MatchScheduleSectionBean, MyBaseViewHolder> {
    /**
     * The first layout is used for content rows and the second for date headers, which reuse the
     * forecast header layout.
     */
    public MatchScheduleSectionAdapter(List data) {
        super(R.layout.item_match_schedule_layout, R.layout.item_forecast_header_layout, data);
    }

    @Override
    protected void convertHead(MyBaseViewHolder helper, MatchScheduleSectionBean item) {
        convertHeader(helper, item);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MatchScheduleSectionBean item) {
        convertContent(helper, item);
    }

    /**
     * Hides the header's dot view and shows the section's date text.
     */
    protected void convertHeader(MyBaseViewHolder helper, MatchScheduleSectionBean item) {
        helper.setGone(R.id.itemForecastHeaderDot, true);
        helper.setText(R.id.itemForecastHeaderDate, item.header);
    }

    /**
     * Every view is set again on each bind, because rows are recycled and a finished match's
     * values would otherwise stay on a row that now shows a pending match.
     */
    protected void convertContent(MyBaseViewHolder helper, MatchScheduleSectionBean item) {
        MatchScheduleGameBean data = item.t;
        // Stays 0, so no toggle icon is set, for any state other than 3.
        int resId = 0;
        String desc = "单场概述";
        Context context = helper.itemView.getContext();
        LinearLayout matchScheduleMVP;

        helper.loadCroppedImage(R.id.itemMatchScheduleBlueCropImage, data.getCorps_a_logo());
        helper.loadCroppedImage(R.id.itemMatchScheduleRedCropImage, data.getCorps_b_logo());
        helper.setText(R.id.itemMatchScheduleBlueName, data.getPair_a_name());
        helper.setText(R.id.itemMatchScheduleRedName, data.getPair_b_name());
        // state 3: the match is finished, so the score is shown instead of format and time
        if (data.getState() == 3) {
            // Each side's score counts the 1 entries in its own result list. For example, pair_a
            // [1,0,1] and pair_b [0,1,0] give "2:1".
            helper.setText(R.id.itemMatchScheduleScore, String.format("%s:%s", countWins(data.getPlay_result().getPair_a()), countWins(data.getPlay_result().getPair_b())));
        } else {
            helper.setText(R.id.itemMatchScheduleScore, String.format("%s\n%s", data.getBo(), data.getTime_hour()));
        }
        // Bold type marks a final score, and plain type is used for the two-line format and time
        // text.
        helper.setTextStyle(R.id.itemMatchScheduleScore, (data.getState() == 3) ? Typeface.BOLD : Typeface.NORMAL);

        // The MVP container's visibility follows whether the match is finished.
        helper.setGone(R.id.itemMatchScheduleMVP, (data.getState() == 3));

        switch (data.getState()) {
            case 1:
                desc = "比赛未开始";
                break;
            case 2:
                desc = "比赛进行中";
                break;
            case 3:
                desc = "单场概述";
                // The icon shows the action that a tap would take, so a folded row gets the unfold
                // icon.
                resId = data.isFold ? R.mipmap.match_yellow_unfold_btn : R.mipmap.match_yellow_fold_btn;
                break;
            default:
                break;
        }
        TextView itemMatchScheduleDesc = helper.getView(R.id.itemMatchScheduleDesc);

        helper.setText(R.id.itemMatchScheduleDesc, desc);
        // Passing 0 leaves unfinished matches without the white background behind the label.
        helper.setBackgroundRes(R.id.itemMatchScheduleDescLayout, (data.getState() == 3) ? R.mipmap.match_white_bg : 0);
        helper.setCompoundDrawables(R.id.itemMatchScheduleDesc, 0, 0, 0, resId);

        matchScheduleMVP = helper.getView(R.id.itemMatchScheduleMVP);
        // Cleared first, because a recycled row may still hold game rows from an earlier bind.
        matchScheduleMVP.removeAllViews();
        if (!data.isFold && (data.getState() == 3)) {
            List<Integer> win_array = data.getPlay_result().getPair_a();
            // Games are taken from pair_a's result list, where entry i set to 1 means team A won
            // game i. game_mvp is read at the same index, so it needs at least as many entries as
            // that list.
            for (int i = 0; i < win_array.size(); i++) {
                int flag = win_array.get(i);
                String teamName = flag == 1 ? data.getPair_a_name() : data.getPair_b_name();
                // The game number shown is 1-based, so index 0 becomes "1".
                View mvpView = createMvpView(context, String.valueOf(i + 1), teamName, data.getGame_mvp().get(i));
                matchScheduleMVP.addView(mvpView);
            }
        }
        itemMatchScheduleDesc.setOnClickListener(v -> {
            // The flag lives on the data bean, so the state survives recycling. notifyItemChanged
            // rebinds only this row, which rebuilds or clears the game rows.
            data.isFold = !data.isFold;
            notifyItemChanged(helper.getLayoutPosition());
        });

        helper.getView(R.id.itemMatchScheduleCropContent).setOnClickListener(v -> {
            Intent intent = new Intent(context, MatchPlanInfoActivity.class);
            intent.putExtra("sid", data.getSchedule_id());
            // 1 for a finished match and 0 otherwise. The detail screen receives this as its
            // starting position.
            intent.putExtra("position", data.getState() == 3 ? 1 : 0);
            context.startActivity(intent);
        });
    }

    /**
     * Returns, as a string, how many entries equal 1. An empty list gives "0".
     */
    private String countWins(List<Integer> list) {
        int count = 0;
        for (Integer win : list) {
            if (win == 1) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    /**
     * Inflates one game row that shows the game number, the winning team's name followed by the
     * win character, and the MVP's name and tags. Tapping the row opens that game's detail screen
     * with the game id and a "GAME n" label.
     */
    private View createMvpView(final Context context, String index, String teamName, MatchPlanGameMvpBean mvp) {
        View view = View.inflate(context, R.layout.match_schedule_mvp_layout, null);
        TextView matchScheduleMvpIndex = (TextView) view.findViewById(R.id.matchScheduleMvpIndex);
        TextView matchScheduleWinCrop = (TextView) view.findViewById(R.id.matchScheduleWinCrop);
        TextView matchScheduleMvpName = (TextView) view.findViewById(R.id.matchScheduleMvpName);
        TextView matchScheduleMvpTag = (TextView) view.findViewById(R.id.matchScheduleTag);

        matchScheduleMvpName.setText(mvp.getFigure_name());
        matchScheduleMvpIndex.setText(String.format("第%s场", index));
        matchScheduleWinCrop.setText(teamName.concat("胜"));
        // The tag line is empty when there are no tags, and otherwise gets a "#" prefix.
        matchScheduleMvpTag.setText(TextUtils.isEmpty(mvp.getTags()) ? "" : String.format("#%s", mvp.getTags()));
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, MatchPlanInfoGameInfoActivity.class);
            intent.putExtra("gameId", mvp.getGame_id());
            intent.putExtra("index", String.format("GAME %s", index));
            context.startActivity(intent);
        });
        return view;
    }
}
