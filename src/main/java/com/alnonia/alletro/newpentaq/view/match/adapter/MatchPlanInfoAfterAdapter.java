/*
 * Binds one finished game of a match plan into a list row. The row shows both teams' logos and
 * names with a winner tag, the score with the winner's side highlighted, and the MVP's photo, hero
 * and stats. It also shows each team's gold as text and as weighted bars, each team's player
 * avatars, and report, data and video buttons. convert hands each item to bindItem, which rebuilds
 * every view from the bean so a recycled row keeps nothing from its last item. applyStateStyle and
 * createHeroAvatarView are helpers called only from bindItem.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanFigureBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanGameBean;
import com.alletro.library.util.SpanUtils;

public class MatchPlanInfoAfterAdapter extends BaseQuickAdapter<MatchPlanGameBean,BaseViewHolder> {

    public MatchPlanInfoAfterAdapter() {
        super(R.layout.match_plan_info_after_item_layout);
    }

    @Override protected void convert(BaseViewHolder helper,
        MatchPlanGameBean item) {
        bindItem(helper,item);
    }
    protected void bindItem(BaseViewHolder helper,MatchPlanGameBean dataBean){
        // The index comes from the row's layout position, not from the bean, so the first row
        // reads "Game 1" and the label follows the row if items shift.
        helper.setText(R.id.match_plan_info_after_item_game_index,String.format("Game %s",helper.getLayoutPosition()+1));
        ImageView groupImageA = helper.getView(R.id.match_plan_info_after_item_group_image_a);
        ImageView groupImageB = helper.getView(R.id.match_plan_info_after_item_group_image_b);
        ImageView mvpImage = helper.getView(R.id.match_plan_info_after_item_mvp_image);
        ImageView heroImage = helper.getView(R.id.match_plan_info_after_item_hero_image);
        TextView groupNameA = helper.getView(R.id.match_plan_info_after_item_group_name_a);
        TextView groupNameB = helper.getView(R.id.match_plan_info_after_item_group_name_b);
        View ratingA = helper.getView(R.id.match_plan_info_after_item_rating_a);
        View ratingB = helper.getView(R.id.match_plan_info_after_item_rating_b);

        LinearLayout mvpLayoutA = helper.getView(R.id.match_plan_info_after_item_mvp_layout_a);
        LinearLayout mvpLayoutB = helper.getView(R.id.match_plan_info_after_item_mvp_layout_b);
        TextView reportView = helper.getView(R.id.match_plan_info_after_item_report);
        TextView dataView = helper.getView(R.id.match_plan_info_after_item_data);
        TextView videoView = helper.getView(R.id.match_plan_info_after_item_video);
        Context context = helper.itemView.getContext();

        //加载图片
        Glide.with(context).load(dataBean.getCorps_a_logo())
            .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default))
            .transition(new DrawableTransitionOptions().crossFade())
            .into(groupImageA);
        Glide.with(context).load(dataBean.getCorps_b_logo())
            .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default))
            .transition(new DrawableTransitionOptions().crossFade())
            .into(groupImageB);
        // The MVP photo and hero images use the same placeholder and cross-fade as the team logos,
        // and getMvp() must return a bean here and for the stat lines below.
        Glide.with(context).load(dataBean.getMvp().getFigure())
            .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default))
            .transition(new DrawableTransitionOptions().crossFade())
            .into(mvpImage);

        Glide.with(context).load(dataBean.getMvp().getHero())
            .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default))
            .transition(new DrawableTransitionOptions().crossFade())
            .into(heroImage);
        groupNameA.setText(dataBean.getPair_a_name());
        groupNameB.setText(dataBean.getPair_b_name());
        // A tag drawable goes below a team name only when the winner string equals that team's
        // pair name; passing 0 clears any tag left over from a recycled row.
        groupNameA.setCompoundDrawablesWithIntrinsicBounds(0,0,0,dataBean.getWinner().equals(dataBean.getPair_a_name()) ? R.mipmap.match_winner_tag : 0);
        groupNameB.setCompoundDrawablesWithIntrinsicBounds(0,0,0,dataBean.getWinner().equals(dataBean.getPair_b_name()) ?  R.mipmap.match_winner_tag : 0);


        // Each button's icon follows its state flag: 1 picks the active icon and any other value
        // the inactive one, while applyStateStyle sets the matching text color.
        applyStateStyle(dataBean.getState_zb(),reportView,dataBean.getState_zb() == 1 ? R.mipmap.match_report_icon : R.mipmap.match_no_report_icon);
        applyStateStyle(dataBean.getState_sj(),dataView,dataBean.getState_sj() == 1 ? R.mipmap.match_data_btn : R.mipmap.match_no_data_btn);
        applyStateStyle(dataBean.getState_video(),videoView,dataBean.getState_video() == 1 ? R.mipmap.match_video_btn : R.mipmap.match_no_video_btn);
        // The winner's score is wrapped in an orange font tag. When the winner does not equal team
        // A's name, including when it matches neither name, B's score is highlighted instead; a
        // 1:3 win by B renders "1:" plain and "3" orange.
        helper.setText(R.id.match_plan_info_after_item_vs_result, Html.fromHtml(
            dataBean.getWinner().equals(dataBean.getPair_a_name())
                ? String.format("<font color= '#FD9300'>%s</font>:%s",dataBean.getCorps_a_ko(),dataBean.getCorps_b_ko())
                : String.format("%s:<font color= '#FD9300'>%s</font>",dataBean.getCorps_a_ko(),dataBean.getCorps_b_ko())));
        helper.setText(R.id.match_plan_info_after_item_mvp_vs_result,String.format("%s:%s",dataBean.getCorps_a_ko(),dataBean.getCorps_b_ko()));
        // Gold is shown with a "k" appended to the value as is, so 45.3 shows "45.3k".
        helper.setText(R.id.match_plan_info_after_item_money_a,dataBean.getCorps_a_money()+"k");
        helper.setText(R.id.match_plan_info_after_item_money_b,dataBean.getCorps_b_money()+"k");
        helper.setText(R.id.match_plan_info_after_item_mvp_name,dataBean.getMvp().getFigure_name());

        String dvp = dataBean.getMvp().getDvp() + "\nDVP";
        // Value and label are joined by a line break, and the span with gray 666666 and size 12
        // runs from the label's first letter to the end. indexOf returns the first match in the
        // whole string, so the span starts at the label only when the value itself holds no "D";
        // the same holds for the KDA and damage-share lines below.
        helper.setText(R.id.match_plan_info_after_item_dvp, SpanUtils.getColorSizeSpan(dvp, Color.parseColor("#666666"), 12, dvp.indexOf("D"), dvp.length()));

        String kda = dataBean.getMvp().getKda() + "\nKDA";
        helper.setText(R.id.match_plan_info_after_item_kda, SpanUtils.getColorSizeSpan(kda, Color.parseColor("#666666"), 12, kda.indexOf("K"), kda.length()));

        String hurt = dataBean.getMvp().getData() + "\n伤害占比";
        helper.setText(R.id.match_plan_info_after_item_hurt_per, SpanUtils.getColorSizeSpan(hurt, Color.parseColor("#666666"), 12, hurt.indexOf("伤"), hurt.length()));


        // The rating bars are weighted by each team's money; zero falls back to weight 1
        LinearLayout.LayoutParams layoutParamsA = (LinearLayout.LayoutParams) ratingA.getLayoutParams();
        LinearLayout.LayoutParams layoutParamsB = (LinearLayout.LayoutParams) ratingB.getLayoutParams();
        // For gold of 30 and 10, bar A gets three times B's share of the spare width.
        layoutParamsA.weight = dataBean.getCorps_a_money() == 0.0f ? 1 : (float) dataBean.getCorps_a_money();
        layoutParamsB.weight = dataBean.getCorps_b_money() == 0.0f ? 1 : (float) dataBean.getCorps_b_money();
        // Setting the params back makes the parent lay the bars out again with the new weights.
        ratingA.setLayoutParams(layoutParamsA);
        ratingB.setLayoutParams(layoutParamsB);

        // Clearing both avatar rows first stops a recycled holder from stacking the previous
        // game's players under this game's.
        mvpLayoutA.removeAllViews();
        mvpLayoutB.removeAllViews();

        for (MatchPlanFigureBean figureBeanA : dataBean.getCorps_a_figure()){
            mvpLayoutA.addView(createHeroAvatarView(context,figureBeanA.getAvatar(),figureBeanA.getHero_img()));
        }

        for (MatchPlanFigureBean figureBeanB : dataBean.getCorps_b_figure()){
            mvpLayoutB.addView(createHeroAvatarView(context,figureBeanB.getAvatar(),figureBeanB.getHero_img()));
        }

        // setGone shows a view when its flag is true. The content block shows if either team has
        // players, and the empty view only when both lists are empty, so exactly one of the two is
        // visible.
        helper.setGone(R.id.match_plan_info_after_item_content_layout,!dataBean.getCorps_a_figure().isEmpty() || !dataBean.getCorps_b_figure().isEmpty());
        helper.setGone(R.id.match_plan_info_after_item_empty,dataBean.getCorps_a_figure().isEmpty() && dataBean.getCorps_b_figure().isEmpty());

        // Registering the three ids routes their taps to the adapter's child-click listener.
        helper.addOnClickListener(R.id.match_plan_info_after_item_report)
            .addOnClickListener(R.id.match_plan_info_after_item_data)
            .addOnClickListener(R.id.match_plan_info_after_item_video);
        // These calls come after the registration because setting a click listener makes a view
        // clickable. Here only a state of 1 leaves a button tappable.
        reportView.setClickable(dataBean.getState_zb() == 1);
        dataView.setClickable(dataBean.getState_sj() == 1);
        videoView.setClickable(dataBean.getState_video() == 1);
    }

    /**
     * Inflates one player cell and loads the avatar and hero image into it, each with the default
     * placeholder and a cross-fade. Inflating with a null parent means the root's layout
     * attributes from the layout file are not applied, so the cell takes the container's default
     * params when added.
     */
    private View createHeroAvatarView(Context context,String avatarUrl,String heroUrl){
        View avatarView = View.inflate(context, R.layout.match_plan_info_after_mvp_and_hero_layout,null);
        ImageView mvpImage = avatarView.findViewById(R.id.match_plan_info_mvp_and_hero_mvp_image);
        ImageView heroImage = avatarView.findViewById(R.id.match_plan_info_mvp_and_hero_hero_image);

        Glide.with(context).load(avatarUrl)
            .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default))
            .transition(new DrawableTransitionOptions().crossFade())
            .into(mvpImage);
        //加载图片
        Glide.with(context).load(heroUrl)
            .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default))
            .transition(new DrawableTransitionOptions().crossFade())
            .into(heroImage);

        return avatarView;
    }

    /**
     * Uses dark text for state 1 and gray for any other state, and puts the given icon on the left
     * while clearing the other three sides.
     */
    private void applyStateStyle(int state,TextView view,int drawableId){
        view.setTextColor(Color.parseColor(state == 1 ? "#333333" : "#999999"));
        view.setCompoundDrawablesWithIntrinsicBounds(drawableId,0,0,0);
    }
}
