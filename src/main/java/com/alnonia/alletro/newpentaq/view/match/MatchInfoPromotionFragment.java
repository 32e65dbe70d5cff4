/*
 * Draws a tournament bracket from a PromotionBracket: one grey label per round in one container,
 * and one vertical column of match cards per round in another. The bracket is stored through
 * setPromotion and drawn in initData, which needs initView to have found both containers first.
 * For each match, showPromotion chooses between the plain card builder, which has optional
 * connector dividers and a side piece, and the final-round card builder. Cards are placed only
 * through top margins, computed from the round index, the match's place in its column and the
 * bracket type.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.PromotionBracket;
import com.alnonia.alletro.newpentaq.bean.match.ScheduleMatch;
import com.alnonia.alletro.ui.DensityUtils;
import com.alletro.library.util.AppUtil;

/**
 * Desc:赛事晋级表
 */

public class MatchInfoPromotionFragment extends BaseFragment {

    /**
     * topContainer receives one match column per round, and roundContainer receives one label per
     * round.
     */
    private LinearLayout topContainer, roundContainer;

    private PromotionBracket promotion;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Nothing is drawn if no bracket was set or it has no rounds list, so both containers stay
        // as inflated.
        if (promotion != null && promotion.getRes_data() != null) showPromotion(promotion);
    }

    public void setPromotion(PromotionBracket promotion) {
        this.promotion = promotion;
    }

    @Override
    protected void initView(View view) {
        topContainer = findView(view, R.id.matchInfoPromotionChildLinearLayout);
        roundContainer = findView(view, R.id.matchInfoPromotionChildRoundLayout);
    }

    private void showPromotion(PromotionBracket data) {
        // Both containers are cleared first, so drawing again never stacks a second bracket on the
        // first.
        topContainer.removeAllViews();
        roundContainer.removeAllViews();

        // total is the number of rounds, and each label is screen width / total wide, so 4 rounds
        // on a 1080 px screen give 270 px labels. With 0 rounds the loop never runs, so there is
        // no division.
        int total = data.getRes_data().size();
        for (int i = 0; i < total; i++) {
            roundContainer.addView(createRoundLabel(AppUtil.getScreenWidth(getContext()) / (total), i));
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.removeAllViews();

            // position counts the cards already placed in this column and drives the offset and
            // divider choices below.
            int position = 0;
            for (ScheduleMatch item : data.getRes_data().get(i)) {
                // A single round is a flat list: every card sits 10dp below the one before it,
                // with no connectors.
                if (total == 1) {
                    layout.addView(createRound1Item(item, DensityUtils.dp2px(getContext(), 10), false, false, false));
                } else {
                    if ("4".equals(data.getType())) {
                        // For type "4", a card in round i drops 48dp × i, except the second card
                        // of round 1, which sits flush. Rounds after the first show the top
                        // divider, and only round 0 shows the side piece.
                        int offset = (position == 1 && i == 1) ? 0 : DensityUtils.dp2px(getContext(), 48) * i;
                        layout.addView(createRound1Item(item, offset, i != 0, false, i == 0));
                    } else {
                        if (i != data.getRes_data().size() - 1) {
                            // For any round but the last, the first card drops i × 48dp and the
                            // others drop (total − 2 − i) × 100dp. With 3 rounds, round 0 gives 0
                            // and 100dp, and round 1 gives 48dp and 0. This is never negative
                            // because i stays below total − 1. In later rounds the first card
                            // shows the top divider and the second card shows the bottom divider.
                            int offset  = (position == 0) ? DensityUtils.dp2px(getContext(), i * 48) : DensityUtils.dp2px(getContext(), (total - 2 - i) * 100);
                            layout.addView(createRound1Item(item, offset, (i != 0 && position == 0), (i != 0 && position == 1), true));
                        } else {
                            // The last round uses the second card layout, dropped (i + 1) × 40dp
                            // when there are 2 rounds and (i + 1) × 44dp otherwise, e.g. 132dp for
                            // the third of 3 rounds.
                            layout.addView(createRound2Item(item, total == 2 ? DensityUtils.dp2px(getContext(), (i+1) * 40) : DensityUtils.dp2px(getContext(), (i+1) * 44)));
                            // the extra match is shown under the last round
                            if (!TextUtils.isEmpty(data.getThird().getScore_a())) {
                                // Reached only when getThird() is non-null and has a non-empty
                                // side-a score. The extra match is aligned to the column's end and
                                // drawn flush with the plain card, without connectors. This runs
                                // for each match in the last round.
                                layout.setGravity(Gravity.END);
                                layout.addView(createRound1Item(data.getThird(), 0, false, false, false));
                            }
                        }
                    }
                }
                position++;
            }
            topContainer.addView(layout);
        }
    }

    /**
     * Builds the two-team card: both logos load through Glide with centre crop and the default
     * placeholder, names and scores fill sides a and b, and top sets the top margin in pixels.
     */
    private View createRound1Item(ScheduleMatch item, int top, boolean topDiv, boolean bottomDiv, boolean side) {

        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.topMargin = top;
        View view = View.inflate(getContext(), R.layout.match_info_promotion_round_1_layout, null);
        ImageView topIcon = view.findViewById(R.id.match_info_promotion_round_1_top_crop_image);
        TextView topName = view.findViewById(R.id.match_info_promotion_round_1_top_crop_name);
        TextView topScore = view.findViewById(R.id.match_info_promotion_round_1_top_score);
        View topDivider = view.findViewById(R.id.match_info_promotion_round_1_top_divider);
        View bottomDivider = view.findViewById(R.id.match_info_promotion_round_1_bottom_divider);
        View side_view = view.findViewById(R.id.match_info_promotion_round_1_right_layout);
        // When only one divider is wanted, the other is INVISIBLE, so it keeps its space and cards
        // with either connector stay the same height. With neither flag both are GONE, and with
        // both flags both show.
        topDivider.setVisibility(topDiv ? View.VISIBLE : bottomDiv ? View.INVISIBLE : View.GONE);
        bottomDivider.setVisibility(bottomDiv ? View.VISIBLE : topDiv ? View.INVISIBLE : View.GONE);
        side_view.setVisibility(side ? View.VISIBLE : View.GONE);

        ImageView bottomIcon = view.findViewById(R.id.match_info_promotion_round_1_bottom_crop_image);
        TextView bottomName = view.findViewById(R.id.match_info_promotion_round_1_bottom_crop_name);
        TextView bottomScore = view.findViewById(R.id.match_info_promotion_round_1_bottom_score);

        Glide.with(getContext()).load(item.getCorps_a_logo_squ()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default)).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade()).into(topIcon);
        Glide.with(getContext()).load(item.getCorps_b_logo_squ()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default)).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade()).into(bottomIcon);

        topName.setText(item.getPair_a_name());
        bottomName.setText(item.getPair_b_name());

        topScore.setText(item.getScore_a());
        bottomScore.setText(item.getScore_b());

        view.setLayoutParams(ll);
        return view;
    }

    /**
     * Binds the same match data as the plain card but on the second card layout, with no dividers
     * or side piece. Its inner content container is emptied before the view is returned.
     */
    private View createRound2Item(ScheduleMatch item, int top) {

        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.topMargin = top;
        View view = View.inflate(getContext(), R.layout.match_info_promotion_round_2_layout, null);
        ImageView topIcon = view.findViewById(R.id.match_info_promotion_round_2_top_crop_image);
        TextView topName = view.findViewById(R.id.match_info_promotion_round_2_top_crop_name);
        TextView topScore = view.findViewById(R.id.match_info_promotion_round_2_top_score);

        ImageView bottomIcon = view.findViewById(R.id.match_info_promotion_round_2_bottom_crop_image);
        TextView bottomName = view.findViewById(R.id.match_info_promotion_round_2_bottom_crop_name);
        TextView bottomScore = view.findViewById(R.id.match_info_promotion_round_2_bottom_score);
        LinearLayout content = view.findViewById(R.id.match_info_promotion_round_2_bottom_contentLLayout);

        Glide.with(getContext()).load(item.getCorps_a_logo_squ()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default)).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade()).into(topIcon);
        Glide.with(getContext()).load(item.getCorps_b_logo_squ()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default)).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade()).into(bottomIcon);

        topName.setText(item.getPair_a_name());
        bottomName.setText(item.getPair_b_name());

        topScore.setText(item.getScore_a());
        bottomScore.setText(item.getScore_b());

        view.setLayoutParams(ll);
        content.removeAllViews();
        return view;
    }

    /**
     * Makes a 40dp-high label of the given width, reading Round1, Round2 and so on from the
     * zero-based index.
     */
    private TextView createRoundLabel(int width, int position) {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(width, DensityUtils.dp2px(getContext(), 40));
        ll.gravity = Gravity.CENTER;
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13);
        textView.setText(String.format("Round%s",position + 1));
        // Even indexes get #505050 and odd ones get #666666, so neighbouring round labels
        // alternate shades.
        textView.setBackgroundColor(Color.parseColor((position % 2 == 0) ? "#505050" : "#666666"));
        textView.setLayoutParams(ll);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_info_promotion_child_layout;
    }
}
