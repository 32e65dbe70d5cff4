/*
 * Binds a sectioned forecast schedule: header entries show a date line, and content entries show
 * one match card built from the ForecastScheduleItem held in the section's t field. The section
 * adapter routes headers to convertHead and the rest to convert, which delegate to bindHeader and
 * bindContent. bindContent fills in the teams, odds, season records and status. bindSelectionState
 * then picks backgrounds and text colours from whether the forecast has closed and whether the
 * user has joined. Team a is always drawn as the blue side and team b as the red side. Taps on
 * both sides and on see-more are registered as child clicks, so the owner handles them through the
 * adapter's item-child click listener.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Html;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastDataSectionBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastScheduleItem;
import com.alletro.library.util.DateUtil;

import java.util.List;

public class ForecastListAdapter extends BaseSectionQuickAdapter<ForecastDataSectionBean,MyBaseViewHolder> {

    public ForecastListAdapter(List<ForecastDataSectionBean> items){
        super(R.layout.item_forecast_index_layout, R.layout.item_forecast_header_layout, items);
    }

    @Override
    protected void convertHead(MyBaseViewHolder myBaseViewHolder, ForecastDataSectionBean cateSection) {
        bindHeader(myBaseViewHolder, cateSection);
    }

    @Override
    protected void convert(MyBaseViewHolder myBaseViewHolder, ForecastDataSectionBean dataSectionBean) {
        bindContent(myBaseViewHolder, dataSectionBean);
    }

    protected void bindHeader(MyBaseViewHolder holder,
            ForecastDataSectionBean sectionBean){
        // The header string is reformatted through DateUtil between the two date patterns and
        // prefixed with a dot and a space.
        holder.setText(R.id.itemForecastHeaderDate,
                "· ".concat(DateUtil.convertFormat("yyyy.MM.dd", "yyyy-MM-dd", sectionBean.header)));
    }

    protected void bindContent(MyBaseViewHolder holder, ForecastDataSectionBean sectionBean){
        ForecastScheduleItem item = sectionBean.t;
        Context context = holder.itemView.getContext();

        // An is_hot value of exactly "0" hides the hot badge and picks the plain border; any other
        // value, null included, counts as hot.
        holder.setGone(R.id.itemForecastHot, !"0".equals(item.is_hot));

        // 设置背景
        holder.setBackgroundRes(R.id.itemForecastRootView, "0".equals(item.is_hot) ? R.drawable.rectangle_border_forecast_item_bg
                : R.drawable.rectangle_border_forecast_item_hot_bg);

        // Both team names must be non-null, because concat is called on them.
        holder.setText(R.id.itemForecastVs, item.corps_a_name.concat(" vs ").concat(item.corps_b_name));
        // The red side carries team b's logo and name, and the blue side carries team a's.
        holder.loadCroppedUserIcon(R.id.itemForecastRedImage, item.corps_b_logo);
        holder.setText(R.id.itemForecastRedName, item.corps_b_name.concat("胜"));

        holder.loadCroppedUserIcon(R.id.itemForecastBlueImage, item.corps_a_logo);
        // An award badge is hidden only when its multiplier string is exactly "1.00". "1.50" is
        // shown as "1.50倍", and so would "1.0" be, since the check compares strings.
        holder.setGone(R.id.itemForecastRedAward, !"1.00".equals(item.award_b));
        holder.setGone(R.id.itemForecastBlueAward, !"1.00".equals(item.award_a));
        holder.setText(R.id.itemForecastRedAward,  String.format("%s倍", item.award_b));
        holder.setText(R.id.itemForecastBlueAward, String.format("%s倍", item.award_a));
        holder.setText(R.id.itemForecastBlueName, item.corps_a_name.concat("胜"));

        holder.setText(R.id.itemForecastProcess, item.game_bo);
        holder.setText(R.id.itemForecastDate, item.time);

        // Status 1 means forecasting has closed; any other status leaves this text empty.
        holder.setText(R.id.itemForecastStatusDesc, item.status == 1 ? "预测已截止" : "");

        // Html.fromHtml colours only the percentage orange. For example, a_play 20 and a_per 0.6
        // give a 20-match line with 60; the %% in the format yields one literal percent sign.
        holder.setText(R.id.itemForecastBlueDesc, Html.fromHtml(String.format("本赛季(" +
                        "%s场)胜率<font color='#FF9300'>%s%%</font>", item.a_play,
                Math.round(item.a_per * 100.0F))));
        holder.setText(R.id.itemForecastRedDesc, Html.fromHtml(String.format("本赛季(" +
                        "%s场)胜率<font color='#FF9300'>%s%%</font>", item.b_play,
                Math.round(item.b_per * 100.0F))));

        // 设置红蓝方选中效果
        bindSelectionState(holder, item);

        // See-more is visible only when is_detail is 1, and it is registered as a child click
        // view.
        holder.setGone(R.id.itemForecastSeeMore, item.is_detail == 1);
        holder.addOnClickListener(R.id.itemForecastSeeMore);
    }

    /**
     * The two flags isEnd and isJoined give four states. Unjoined rows show both sides neutral.
     * Joined rows give the chosen side the win background and white text, while the other side
     * stays neutral. Only the neutral images differ between open rows (pre_select) and ended rows
     * (no_select).
     */
    private void bindSelectionState(MyBaseViewHolder holder, ForecastScheduleItem item){
        Context context = holder.itemView.getContext();

        boolean isJoined = item.is_join == 1;
        boolean isEnd = item.status == 1;
        // divine_select must be non-null. It is matched against team b's id, so any other value,
        // including team a's id, counts as picking blue.
        boolean redSelected = item.divine_select.equals(item.corps_b_id);

        int textHighLightColor = ContextCompat.getColor(context,
                R.color.orange_red);
        int textNormalColor = Color.parseColor("#333333");
        int whiteColor = Color.WHITE;

        // Every branch sets both backgrounds and all four text colours, so a recycled row keeps no
        // colour from its previous item.
        if (!isEnd) {
            if (!isJoined) {
                holder.setBackgroundRes(R.id.itemForecastBlue, R.mipmap.yc_pre_select1_img);
                holder.setBackgroundRes(R.id.itemForecastRed, R.mipmap.yc_pre_select2_img);
                holder.setTextColor(R.id.itemForecastBlueName, textNormalColor);
                holder.setTextColor(R.id.itemForecastRedName, textNormalColor);
                holder.setTextColor(R.id.itemForecastBlueAward, textHighLightColor);
                holder.setTextColor(R.id.itemForecastRedAward, textHighLightColor);
            } else {
                // For example, if the user joined and divine_select equals corps_b_id, blue keeps
                // the neutral image, a #333333 name and an orange-red award, while red gets the
                // win image with a white name and award.
                holder.setBackgroundRes(R.id.itemForecastBlue,
                        redSelected ? R.mipmap.yc_pre_select1_img
                                : R.mipmap.yc_pre_win_select1_img);
                holder.setBackgroundRes(R.id.itemForecastRed,
                        redSelected ? R.mipmap.yc_pre_win_select2_img
                                : R.mipmap.yc_pre_select2_img);
                holder.setTextColor(R.id.itemForecastBlueName,
                        redSelected ? textNormalColor : whiteColor);
                holder.setTextColor(R.id.itemForecastRedName,
                        redSelected ? whiteColor : textNormalColor);
                holder.setTextColor(R.id.itemForecastBlueAward,
                        redSelected ? textHighLightColor : whiteColor);
                holder.setTextColor(R.id.itemForecastRedAward,
                        redSelected ? whiteColor : textHighLightColor);
            }
        } else {
            if (!isJoined) {
                holder.setBackgroundRes(R.id.itemForecastBlue, R.mipmap.yc_pre_no_select1_img);
                holder.setBackgroundRes(R.id.itemForecastRed, R.mipmap.yc_pre_no_select2_img);
                holder.setTextColor(R.id.itemForecastBlueName, textNormalColor);
                holder.setTextColor(R.id.itemForecastRedName, textNormalColor);
                holder.setTextColor(R.id.itemForecastBlueAward, textHighLightColor);
                holder.setTextColor(R.id.itemForecastRedAward, textHighLightColor);
            } else {
                holder.setBackgroundRes(R.id.itemForecastBlue,
                        redSelected ? R.mipmap.yc_pre_no_select1_img
                                : R.mipmap.yc_pre_win_select1_img);
                holder.setBackgroundRes(R.id.itemForecastRed,
                        redSelected ? R.mipmap.yc_pre_win_select2_img
                                : R.mipmap.yc_pre_no_select2_img);
                holder.setTextColor(R.id.itemForecastBlueName,
                        redSelected ? textNormalColor : whiteColor);
                holder.setTextColor(R.id.itemForecastRedName,
                        redSelected ? whiteColor : textNormalColor);
                holder.setTextColor(R.id.itemForecastBlueAward,
                        redSelected ? textHighLightColor : whiteColor);
                holder.setTextColor(R.id.itemForecastRedAward,
                        redSelected ? whiteColor : textHighLightColor);
            }
        }

        // Both sides are registered as clickable in every state, including after the forecast has
        // closed; the child click listener decides what a tap does.
        holder.addOnClickListener(R.id.itemForecastRed)
                .addOnClickListener(R.id.itemForecastBlue);
    }
}
