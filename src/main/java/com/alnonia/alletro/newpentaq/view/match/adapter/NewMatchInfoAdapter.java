/*
 * Binds one card per finished game in a match. Each card shows a 1-based game label, the winning
 * team's name and logo, both teams' players and their heroes as rows of circular images, and a
 * line chart built from the game's eco_offset list. The card's "see more" view is registered as a
 * child click, so the screen that owns the adapter handles that tap.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.bean.match.MatchGame;
import com.alnonia.alletro.newpentaq.bean.match.MatchPlayerBase;
import com.alnonia.alletro.ui.LineChartHelper;

public class NewMatchInfoAdapter extends BaseQuickAdapter<MatchGame, MyBaseViewHolder> {
    public NewMatchInfoAdapter() {
        super(R.layout.new_matchinfo_after_item_layout);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MatchGame item) {
        convertItem(helper, item);
    }

    protected void convertItem(MyBaseViewHolder helper, MatchGame item) {
        LineChart chart = helper.getView(R.id.new_matchinfo_after_item_lineChart);

        // The label comes from the row's position, so row 0 reads "Game 1".
        helper.setText(R.id.new_matchinfo_after_item_index, String.format("Game %s", helper.getLayoutPosition() + 1));
        // The winner is team A only when win_team_id equals team A's id. Any other id, including
        // one matching neither team, shows team B.
        String winCorps = item.getWin_team_id().equals(item.getTeam_a_id()) ? item.getTeam_a_name() : item.getTeam_b_name();
        helper.setText(R.id.new_matchinfo_after_item_win_crop, winCorps);
        helper.loadCroppedImage(R.id.new_matchinfo_after_item_win_crop_image,
                item.getWin_team_id().equals(item.getTeam_a_id()) ? item.getTeam_a_logo() : item.getTeam_b_logo());
        LinearLayout blue_info_layout = helper.getView(R.id.new_matchinfo_after_item_crop_a_layout);
        LinearLayout red_info_layout = helper.getView(R.id.new_matchinfo_after_item_crop_b_layout);
        // Both rows are cleared before they are refilled, because recycled cards still hold the
        // earlier game's player views.
        blue_info_layout.removeAllViews();
        red_info_layout.removeAllViews();
        // Sends taps on "see more" to the adapter's child click listener instead of handling them
        // here.
        helper.addOnClickListener(R.id.new_matchinfo_after_item_see_more);

        // Players are drawn only when there are exactly two teams. Team 0 fills the blue row and
        // team 1 fills the red row.
        if (!item.getTeams().isEmpty() && item.getTeams().size() == 2) {
            for (MatchPlayerBase matchPlayerBase : item.getTeams().get(0).getPlayers()) {
                View view = createTeamView(helper.itemView.getContext(), matchPlayerBase);

                blue_info_layout.addView(view);
            }
            for (MatchPlayerBase matchPlayerBase : item.getTeams().get(1).getPlayers()) {
                View view = createTeamView(helper.itemView.getContext(), matchPlayerBase);

                red_info_layout.addView(view);
            }

        }
        // The time text is the number of eco_offset entries followed by ":00". For example, 32
        // entries show "32:00".
        helper.setText(R.id.new_matchinfo_after_item_time, item.getEco_offset().size() + ":00");
        // The chart area is visible only when eco_offset has entries. setupChart runs only in that
        // case and receives the winner's name.
        helper.setGone(R.id.new_matchinfo_after_item_lineChart_layout, !item.getEco_offset().isEmpty());
        if (!item.getEco_offset().isEmpty()) {
            LineChartHelper.setupChart(helper.itemView.getContext(), chart, winCorps, item.getEco_offset());
        }
    }

    /**
     * Inflates one player cell holding two circular images, the player's logo and the hero's logo,
     * each with the default user icon as a placeholder.
     */
    private View createTeamView(Context context, MatchPlayerBase matchPlayerBase) {
        View view = View.inflate(context, R.layout.match_info_team_layout, null);
        ImageView matchInfoTeamName = (ImageView) view.findViewById(R.id.matchInfoTeamName);
        ImageView matchInfoTeamHeroName = (ImageView) view.findViewById(R.id.matchInfoTeamHeroName);

        Glide.with(context).load(matchPlayerBase.getLogo())
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.user_icon_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(matchInfoTeamName);
        Glide.with(context).load(matchPlayerBase.getHero_logo())
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.user_icon_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(matchInfoTeamHeroName);
        return view;
    }
}
