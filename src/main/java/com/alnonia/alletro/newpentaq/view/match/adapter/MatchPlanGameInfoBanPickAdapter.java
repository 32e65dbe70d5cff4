/*
 * Binds one ban/pick action per row, showing it on either the blue or the red half of the row
 * according to the item's side. convert hands each item to bindBanPickItem, which fills the hero
 * image, the name, an ordinal-plus-action label and an HTML list of stats, and hides the other
 * side's half. Each item keeps its own blue and red max-line values. The see-more buttons flip
 * those values and call notifyItemChanged, so the next bind applies the new line limit and icon.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.bean.match.GameInfoStat;
import com.alnonia.alletro.newpentaq.bean.match.MatchHeroAction;

public class MatchPlanGameInfoBanPickAdapter extends BaseQuickAdapter<MatchHeroAction, MyBaseViewHolder> {
    public MatchPlanGameInfoBanPickAdapter() {
        super(R.layout.game_info_ban_pick_item_layout);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MatchHeroAction item) {
        bindBanPickItem(helper, item);
    }

    protected void bindBanPickItem(MyBaseViewHolder helper, MatchHeroAction item) {
        View blueLayout = helper.getView(R.id.game_info_ban_pick_item_blue_layout);
        View redLayout = helper.getView(R.id.game_info_ban_pick_item_red_layout);

        TextView blueStatsText = (TextView) helper.getView(R.id.game_info_ban_pick_item_blue_stats_text);
        TextView redStatsText = (TextView) helper.getView(R.id.game_info_ban_pick_item_red_stats_text);

        // Max lines are read from the item rather than the view, so the expanded or collapsed
        // state survives recycling. Integer.MAX_VALUE counts as expanded and selects the fold icon
        // below.
        blueStatsText.setMaxLines(item.getBlueMaxLine());
        redStatsText.setMaxLines(item.getRedMaxLine());

        ImageView blueSeeMore = (ImageView) helper.getView(R.id.game_info_ban_pick_item_blue_see_more);
        ImageView redSeeMore = (ImageView) helper.getView(R.id.game_info_ban_pick_item_red_see_more);

        blueSeeMore.setImageResource(item.getBlueMaxLine() == Integer.MAX_VALUE ?
                R.mipmap.zb_bp_fold_blue_btn : R.mipmap.zb_bp_unfold_blue_btn);
        redSeeMore.setImageResource(item.getRedMaxLine() == Integer.MAX_VALUE ?
                R.mipmap.zb_bp_fold_red_btn : R.mipmap.zb_bp_unfold_red_btn);


        // Builds one line per stat, joined with <br/>. Blue rows put the value before the name and
        // red rows the name before the value, so the two sides mirror each other. An empty stats
        // list gives empty text.
        StringBuilder builder = new StringBuilder();
        for (GameInfoStat stat : item.getStats()) {
            if (item.isBlue()) {
                builder.append(String.format("<font color='0x333333'>%s</font>", stat.getValue()))
                        .append("    ")
                        .append(stat.getName()).append("<br/>");
            } else {
                builder.append(stat.getName()).append("    ")
                        .append(String.format("<font color='0x333333'>%s</font>",stat.getValue()))
                        .append("<br/>");
            }
        }
        blueLayout.setVisibility(item.isBlue() ? View.VISIBLE : View.GONE);
        redLayout.setVisibility(item.isBlue() ? View.GONE : View.VISIBLE);
        if (item.isBlue()) {
            helper.loadCircleImage(R.id.game_info_ban_pick_item_blue_hero_image, item.getHero_logo());
            helper.setText(R.id.game_info_ban_pick_item_blue_text, item.getHero_name());
            // Layout position 0 becomes "1st", so an action type of "ban" at the first row reads
            // "1st BAN".
            helper.setText(R.id.game_info_ban_pick_item_blue_index,
                    String.format("%s %s", toOrdinal(helper.getLayoutPosition() + 1), item.getAction_type().toUpperCase()));
            helper.setText(R.id.game_info_ban_pick_item_blue_stats_text, Html.fromHtml(builder.toString()));
        } else {
            helper.loadCircleImage(R.id.game_info_ban_pick_item_red_hero_image, item.getHero_logo());
            helper.setText(R.id.game_info_ban_pick_item_red_text, item.getHero_name());
            helper.setText(R.id.game_info_ban_pick_item_red_index,
                    String.format("%s %s", toOrdinal(helper.getLayoutPosition() + 1), item.getAction_type().toUpperCase()));
            helper.setText(R.id.game_info_ban_pick_item_red_stats_text, Html.fromHtml(builder.toString()));
        }

        // Both listeners are attached whatever the side. A click switches between one line and
        // unlimited, and any value other than 1 collapses to 1. The row is then rebound so the
        // text and icon are redrawn.
        blueSeeMore.setOnClickListener((v) -> {
            item.setBlueMaxLine(item.getBlueMaxLine() == 1 ? Integer.MAX_VALUE : 1);
            notifyItemChanged(helper.getLayoutPosition());
        });
        redSeeMore.setOnClickListener((v) -> {
            item.setRedMaxLine(item.getRedMaxLine() == 1 ? Integer.MAX_VALUE : 1);
            notifyItemChanged(helper.getLayoutPosition());
        });
    }

    /**
     * Turns a 1-based position into an ordinal label. Positions 1 to 4 are spelled out, and every
     * other number just gets "th" appended, so 5 becomes "5th".
     */
    private String toOrdinal(int key) {
        String result;
        switch (key) {
            case 1:
                result = "1st";
                break;
            case 2:
                result = "2nd";
                break;
            case 3:
                result = "3rd";
                break;
            case 4:
                result = "4th";
                break;
            default:
                result = String.format("%sth", key);
                break;
        }
        return result;
    }
}
