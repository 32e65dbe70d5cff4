/*
 * Binds one card per player of a weekly best lineup. Each card shows a role icon chosen by the
 * card's position, the player's portrait and team logo, a block of six formatted statistics, and a
 * list of the player's recent games. Each game row is inflated here with a win or loss badge, the
 * hero, the kill/death/assist line, the highlighted winner, a date, and a divider on every row but
 * the last. Tapping a game row opens the single-player detail screen for that game and player.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.MatchHistoryEntry;
import com.alnonia.alletro.newpentaq.bean.match.PlayerMatchStats;
import com.alnonia.alletro.newpentaq.view.match.WeeklySinglePlayerInfoActivity;
import com.alletro.library.util.DateUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class WeeklyBestGroupInfoAdapter extends BaseQuickAdapter<PlayerMatchStats, BaseViewHolder> {
    /**
     * There are five role icons, read by layout position, so row 0 gets the first icon. The list
     * must therefore hold at most five players, or the lookup goes out of range.
     */
    private List<Integer> positionIcons = Arrays.asList(
            R.mipmap.m_bestteam_top_icon,
            R.mipmap.m_bestteam_jug_icon,
            R.mipmap.m_bestteam_mid_icon,
            R.mipmap.m_bestteam_adc_icon,
            R.mipmap.m_bestteam_sup_icon);

    public WeeklyBestGroupInfoAdapter() {
        super(R.layout.weekly_best_group_info_header_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerMatchStats item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, PlayerMatchStats item) {
        CircularImageView weekly_best_group_info_header_image = helper.getView(R.id.weekly_best_group_info_header_image);
        TextView weekly_best_group_info_header_desc = helper.getView(R.id.weekly_best_group_info_header_desc);
        ImageView weekly_best_group_info_header_group_image = helper.getView(R.id.weekly_best_group_info_header_group_image);
        TextView weekly_best_group_info_header_name = helper.getView(R.id.weekly_best_group_info_header_name);
        LinearLayout weekly_best_group_info_header_content_layout = helper.getView(R.id.weekly_best_group_info_header_content_layout);
        ImageView weekly_best_group_info_header_position_image = helper.getView(R.id.weekly_best_group_info_header_position_image);
        Context context = helper.itemView.getContext();

        weekly_best_group_info_header_position_image.setImageResource(positionIcons.get(helper.getLayoutPosition()));
        Glide.with(context)
                .load(item.getImg())
                .into(weekly_best_group_info_header_image);
        Glide.with(context)
                .load(item.getCorps_logo())
                .into(weekly_best_group_info_header_group_image);
        weekly_best_group_info_header_name.setText(item.getFigure_name());
        // PSR shows two decimals. czl, sh_zb and cs_zb are ratios scaled by 100 with one decimal
        // and a "%" suffix, so czl 0.657 shows "65.7%". fj_sh and fj_cs are shown unscaled with
        // one decimal. The leading spaces line up labels of different widths, and the default
        // locale decides the decimal separator.
        weekly_best_group_info_header_desc.setText(
                String.format(Locale.getDefault(), "     PSR  %.2f", item.getPsr()) + "\n" +
                        String.format(Locale.getDefault(), "   参战率  %.1f", (item.getCzl() * 100.0F)).concat("%") + "\n" +
                        String.format(Locale.getDefault(), "伤害占比  %.1f", (item.getSh_zb() * 100.0F)).concat("%") + "\n" +
                        String.format(Locale.getDefault(), "承伤占比  %.1f", (item.getCs_zb() * 100.0F)).concat("%") + "\n" +
                        String.format(Locale.getDefault(), "分均伤害  %.1f", (item.getFj_sh())) + "\n" +
                        String.format(Locale.getDefault(), "分均承伤  %.1f", (item.getFj_cs()))
        );
        // Cleared before refilling, because a recycled card would otherwise keep the earlier
        // player's game rows.
        weekly_best_group_info_header_content_layout.removeAllViews();
        // A null history leaves the list empty instead of failing.
        if (item.getHistory() != null) {
            for (int i = 0; i < item.getHistory().size(); i++) {
                MatchHistoryEntry entry = item.getHistory().get(i);
                // The divider is shown on every row except the last. With three games, rows 0 and
                // 1 get one and row 2 does not.
                boolean isShowDivide = i != item.getHistory().size() - 1;
                View view = createHistoryView(context, entry, isShowDivide);
                weekly_best_group_info_header_content_layout.addView(view);
            }
        }
    }

    /**
     * Builds one game row. isShowDivide controls only the divider's visibility, and the click
     * carries the game id and player id to the detail screen.
     */
    private View createHistoryView(Context context, MatchHistoryEntry entry, boolean isShowDivide) {
        View view = View.inflate(context, R.layout.weekly_best_group_info_content_item_layout, null);
        TextView weekly_best_group_info_content_date = view.findViewById(R.id.weekly_best_group_info_content_date);
        CircularImageView weekly_best_group_info_content_image = view.findViewById(R.id.weekly_best_group_info_content_image);
        TextView weekly_best_group_info_content_result = view.findViewById(R.id.weekly_best_group_info_content_result);
        TextView weekly_best_group_info_content_vs = view.findViewById(R.id.weekly_best_group_info_content_vs);
        View weekly_best_group_info_content_divider = view.findViewById(R.id.weekly_best_group_info_content_divider);
        TextView weekly_best_group_info_content_success = view.findViewById(R.id.weekly_best_group_info_content_success);

        // The badge is forced visible here, and its text and background depend on is_win.
        weekly_best_group_info_content_success.setVisibility(View.VISIBLE);
        Glide.with(view.getContext()).load(entry.getHero_img()).into(weekly_best_group_info_content_image);
        weekly_best_group_info_content_result.setText(String.format("%s/%s/%s", entry.getKo_num(), entry.getDead_num(), entry.getAssists_num()));
        // The winning side is colored #FFA229. That is the local team when is_win is 1, and the
        // opponent otherwise.
        Spanned vs = entry.getIs_win() == 1 ?
                Html.fromHtml(String.format("<font color = '#FFA229'>%s</font> vs %s", entry.getCorps_local(), entry.getCorps_b_name())) :
                Html.fromHtml(String.format("%s vs <font color = '#FFA229'>%s</font>", entry.getCorps_local(), entry.getCorps_b_name()));
        weekly_best_group_info_content_success.setBackgroundResource(entry.getIs_win() == 1 ?
                R.drawable.shape_best_group_success_bg : R.drawable.shape_best_group_fail_bg);
        weekly_best_group_info_content_success.setText(entry.getIs_win() == 1 ? "胜" : "负");

        weekly_best_group_info_content_vs.setText(vs);
        // The time string must parse as a long. The format "M月d日" drops leading zeros, unlike the
        // history adapter's "MM月dd日".
        weekly_best_group_info_content_date.setText(DateUtil.format(Long.parseLong(entry.getTime()), "M月d日"));
        weekly_best_group_info_content_divider.setVisibility(isShowDivide ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, WeeklySinglePlayerInfoActivity.class);
            intent.putExtra("gameId", entry.getGame_id());
            intent.putExtra("figureId", entry.getFigure_id());
            context.startActivity(intent);
        });
        return view;
    }
}
