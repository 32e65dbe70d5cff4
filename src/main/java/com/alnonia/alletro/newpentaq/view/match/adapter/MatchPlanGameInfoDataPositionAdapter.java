/*
 * Binds one lane matchup per row, pairing the blue-side player from the adapter's own data with
 * the red-side player at the same index of a list supplied through setPlayers. bindPlayerItem
 * fills names, heroes, DVP, three stat cells per side, spell icons, item icons split over two
 * rows, and rune icons in a primary and a secondary row, building the dynamic views through the
 * private helpers. The fold state lives on the blue player object, and the fold button flips it
 * and rebinds the row. setPlayers must be called before any row is bound, and the row position
 * also indexes the five lane icons.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.bean.match.GameInfoSpell;
import com.alnonia.alletro.newpentaq.bean.match.MatchPlayer;
import com.alnonia.alletro.newpentaq.bean.match.TalentTree;
import com.alnonia.alletro.ui.DensityUtils;

import java.util.Arrays;
import java.util.List;

public class MatchPlanGameInfoDataPositionAdapter extends BaseQuickAdapter<MatchPlayer, MyBaseViewHolder> {
    /**
     * Holds five lane icons, one per row position. bindPlayerItem indexes this list by layout
     * position, so it can only show positions 0 to 4.
     */
    private List<Integer> positionIcons = Arrays.asList(R.mipmap.zb_data_top_icon,
            R.mipmap.zb_data_jug_icon, R.mipmap.zb_data_mid_icon,
            R.mipmap.zb_data_adc_icon, R.mipmap.zb_data_sup_icon);

    /**
     * Holds the red-side players, matched to the blue rows by index. It stays null until
     * setPlayers is called, and bindPlayerItem reads it for every row.
     */
    private List<MatchPlayer> players;

    public MatchPlanGameInfoDataPositionAdapter() {
        super(R.layout.game_info_data_position_item);
    }

    public void setPlayers(List<MatchPlayer> players) {
        this.players = players;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MatchPlayer item) {
        bindPlayerItem(helper, item);
    }

    protected void bindPlayerItem(MyBaseViewHolder helper, MatchPlayer bluePlayer) {
        View descLayout = helper.getView(R.id.game_info_data_position_desc_layout);
        ImageView foldIcon = (ImageView) helper.getView(R.id.game_info_data_position_fold);
        LinearLayout blueKdaLayout = (LinearLayout) helper.getView(R.id.game_info_data_position_blue_kda_layout);
        LinearLayout redKdaLayout = (LinearLayout) helper.getView(R.id.game_info_data_position_red_kda_layout);
        LinearLayout blueSkillLayout = (LinearLayout) helper.getView(R.id.game_info_data_position_blue_skill_layout);
        LinearLayout redSkillLayout = (LinearLayout) helper.getView(R.id.game_info_data_position_red_skill_layout);
        LinearLayout blueItemsLayout = (LinearLayout) helper.getView(R.id.game_info_data_position_blue_thing_layout);
        LinearLayout redItemsLayout = (LinearLayout) helper.getView(R.id.game_info_data_position_red_thing_layout);
        LinearLayout bluePerksLayout = (LinearLayout) helper.getView(R.id.game_info_data_position_blue_perks_layout);
        LinearLayout redPerksLayout = (LinearLayout) helper.getView(R.id.game_info_data_position_red_perks_layout);

        // Fold state is read only from the blue player, so this one flag controls the details area
        // of the whole row.
        descLayout.setVisibility(bluePlayer.isFold() ? View.GONE : View.VISIBLE);
        foldIcon.setImageResource(bluePlayer.isFold() ? R.mipmap.zb_data_unfold_btn : R.mipmap.zb_data_fold_btn);
        Context context = helper.itemView.getContext();
        helper.setImageResource(R.id.game_info_data_position_image, positionIcons.get(helper.getLayoutPosition()));
        helper.setText(R.id.game_info_data_position_blue_name, bluePlayer.getName());
        helper.setText(R.id.game_info_data_position_blue_hero, bluePlayer.getHero_name());
        helper.setText(R.id.game_info_data_position_blue_dvp, String.format("DVP      %s", bluePlayer.getDvp()));
        helper.loadCircleImage(R.id.game_info_data_position_blue_hero_image, bluePlayer.getHero_logo());
        helper.loadCroppedImage(R.id.game_info_data_position_blue_player_image, bluePlayer.getLogo());

        // Stat cells are rebuilt on each bind so a recycled row never keeps the previous player's
        // cells. The blue order is KDA, creeps, gold, the mirror of the red side.
        blueKdaLayout.removeAllViews();
        blueKdaLayout.addView(createKdaView(context, "KDA", String.format("%s/%s/%s",
                bluePlayer.getKill(), bluePlayer.getDead(), bluePlayer.getAssist())));
        blueKdaLayout.addView(createKdaView(context, "补刀", bluePlayer.getCreeps() + ""));
        blueKdaLayout.addView(createKdaView(context, "金币", bluePlayer.getGold() + ""));

        // The spell and rune sections are toggled from the blue player's data alone: an empty
        // spell list or a missing rune master decides the section for both sides.
        helper.setGone(R.id.game_info_data_position_skill_layout, !bluePlayer.getSpells().isEmpty());
        helper.setGone(R.id.game_info_data_position_perks_layout, bluePlayer.getPks().getMaster() != null);

        blueSkillLayout.removeAllViews();
        blueItemsLayout.removeAllViews();
        helper.loadCroppedImage(R.id.game_info_data_position_blue_ornament_image, bluePlayer.getOrnament().getLogo());

        // 技能
        for (GameInfoSpell spell : bluePlayer.getSpells()) {
            blueSkillLayout.addView(createIconView(context, spell.getLogo(), false));
        }
        // 装备
        addSpellIcons(blueItemsLayout, context, bluePlayer.getItems());

        // Rune icons and the tree title are filled only when a master rune exists. The title
        // colours the tree name with the colour string supplied by the data.
        if (bluePlayer.getPks().getMaster() != null) {
            helper.loadUserIcon(R.id.game_info_data_position_blue_master_image, bluePlayer.getPks().getMaster().getLogo());
            bluePerksLayout.removeAllViews();
            // 符文
            addPerkIcons(bluePerksLayout, context, bluePlayer.getPks(), Gravity.END);

            helper.setText(R.id.game_info_data_position_blue_master_title, Html.fromHtml(
                    String.format("· 符文  <font color = '%s'>%s  ·</font>",
                            bluePlayer.getPks().getTree_color(), bluePlayer.getPks().getTree_name()))
            );
        }

        // The red player comes from the separate list at the same position, so that list must hold
        // at least as many entries as the adapter has rows.
        MatchPlayer redPlayer = players.get(helper.getLayoutPosition());

        helper.setText(R.id.game_info_data_position_red_name, redPlayer.getName());
        helper.setText(R.id.game_info_data_position_red_hero, redPlayer.getHero_name());
        helper.setText(R.id.game_info_data_position_red_dvp, String.format("DVP      %s", redPlayer.getDvp()));
        helper.loadCircleImage(R.id.game_info_data_position_red_hero_image, redPlayer.getHero_logo());
        helper.loadCroppedImage(R.id.game_info_data_position_red_player_image, redPlayer.getLogo());
        // Red stat cells run gold, creeps, KDA, the reverse of the blue side.
        redKdaLayout.removeAllViews();
        redKdaLayout.addView(createKdaView(context, "金币", redPlayer.getGold() + ""));
        redKdaLayout.addView(createKdaView(context, "补刀", redPlayer.getCreeps() + ""));
        redKdaLayout.addView(createKdaView(context, "KDA", String.format("%s/%s/%s",
                redPlayer.getKill(), redPlayer.getDead(), redPlayer.getAssist())));

        redSkillLayout.removeAllViews();
        redItemsLayout.removeAllViews();
        helper.loadCroppedImage(R.id.game_info_data_position_red_ornament_image, redPlayer.getOrnament().getLogo());
        // 技能
        for (GameInfoSpell spell : redPlayer.getSpells()) {
            redSkillLayout.addView(createIconView(context, spell.getLogo(), false));
        }
        // 装备
        addSpellIcons(redItemsLayout, context, redPlayer.getItems());

        redPerksLayout.removeAllViews();
        // When there is no master rune, the pending image load is cleared and the title blanked,
        // so a recycled row shows nothing left over from the previous red player.
        if (redPlayer.getPks().getMaster() != null) {
            helper.loadUserIcon(R.id.game_info_data_position_red_master_image, redPlayer.getPks().getMaster().getLogo());
            // 符文
            addPerkIcons(redPerksLayout, context, redPlayer.getPks(), Gravity.START);

            helper.setText(R.id.game_info_data_position_red_master_title, Html.fromHtml(
                    String.format("· 符文  <font color = '%s'>%s  ·</font>",
                            redPlayer.getPks().getTree_color(), redPlayer.getPks().getTree_name()))
            );
        } else {
            Glide.with(context).clear((ImageView) helper.getView(R.id.game_info_data_position_red_master_image));
            helper.setText(R.id.game_info_data_position_red_master_title, "");
        }

        // Flips the blue player's fold flag and rebinds this row, which re-reads the flag near the
        // top of this method.
        foldIcon.setOnClickListener((v) -> {
            bluePlayer.setFold(!bluePlayer.isFold());
            notifyItemChanged(helper.getLayoutPosition());
        });

    }

    /**
     * Makes one stat cell: a grey title over the value, centred. Zero width with weight 1 makes
     * the three cells in a row share its width equally.
     */
    private View createKdaView(Context context, String title, String data) {
        TextView textView = new TextView(context);
        textView.setText(Html.fromHtml(String.format("<font color='0x999999'>%s</font><br/>%s",
                title, data)));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0
                , ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Splits the icons over two rows, putting the first size/2 (rounded down) in the first row.
     * Six icons give 3 and 3, seven give 3 and 4, and an empty list adds two empty rows.
     */
    private void addSpellIcons(LinearLayout layout, Context context, List<GameInfoSpell> spells) {
        LinearLayout outer1 = new LinearLayout(context);
        LinearLayout outer2 = new LinearLayout(context);
        outer1.removeAllViews();
        outer2.removeAllViews();
        // Both rows share one centred LayoutParams object.
        LinearLayout.LayoutParams outerParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        outerParams.gravity = Gravity.CENTER;
        outer1.setLayoutParams(outerParams);
        outer2.setLayoutParams(outerParams);
        for (int i = 0; i < spells.size(); i++) {
            if (i < spells.size() / 2) {
                outer1.addView(createIconView(context, spells.get(i).getLogo(), false));
            } else {
                outer2.addView(createIconView(context, spells.get(i).getLogo(), false));
            }
        }
        layout.addView(outer1);
        layout.addView(outer2);
    }

    /**
     * Puts primary-tree runes in the first row and secondary-tree runes in the second, aligned by
     * the given gravity: END for blue and START for red.
     */
    private void addPerkIcons(LinearLayout layout, Context context, TalentTree talentTree, int gravity) {
        LinearLayout outer1 = new LinearLayout(context);
        LinearLayout outer2 = new LinearLayout(context);
        outer1.removeAllViews();
        outer2.removeAllViews();
        LinearLayout.LayoutParams outerParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        outerParams.gravity = gravity;
        outer1.setLayoutParams(outerParams);
        outer2.setLayoutParams(outerParams);
        for (GameInfoSpell spell : talentTree.getPrimary()) {
            outer1.addView(createIconView(context, spell.getLogo(), true));
        }
        for (GameInfoSpell spell : talentTree.getSecondary()) {
            outer2.addView(createIconView(context, spell.getLogo(), true));
        }
        layout.addView(outer1);
        layout.addView(outer2);
    }

    /**
     * Each icon is a 20dp square with 3dp top and right margins. Rune icons load circle-cropped.
     * The other icons load centre-cropped and show a colour if loading fails. All icons use a
     * placeholder and a cross-fade.
     */
    private View createIconView(Context context, String url, boolean isPerk) {
        ImageView imageView = new ImageView(context);
        int size = DensityUtils.dpToPx(context, 20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.topMargin = DensityUtils.dpToPx(context, 3);
        params.rightMargin = DensityUtils.dpToPx(context, 3);
        imageView.setLayoutParams(params);
        Glide.with(context).load(url)
                .apply(isPerk ? new RequestOptions().placeholder(R.mipmap.icon_app_default).circleCrop() :
                        new RequestOptions().placeholder(R.mipmap.icon_app_default)
                                .error(R.color.window_background_color).centerCrop())
                .transition(new DrawableTransitionOptions().crossFade()).into(imageView);
        return imageView;
    }
}
