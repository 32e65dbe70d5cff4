/*
 * Binds one upcoming match for the prediction screen: blue and red team logos and names, the time
 * and best-of format, and how many users back each side. Each side also gets a wrapping grid of
 * supporter cells. Each side's root layout holds either its FlexboxLayout of supporters or a
 * generated message view, and bindItem swaps between them for each item. The swap relies on
 * getView returning the same flexbox after it has been removed from its root, so it can be put
 * back. createSupportItemView builds one cell per supporter and createEmptyView builds the
 * message.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.google.android.flexbox.FlexboxLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.prediction.PredictionMatchInfo;
import com.alnonia.alletro.ui.DensityUtils;

public class MatchPredictionScheduleAdapter extends
    BaseQuickAdapter<PredictionMatchInfo,BaseViewHolder> {
    public MatchPredictionScheduleAdapter() {
        super(R.layout.match_pre_schedule_list_item);
    }

    @Override protected void convert(BaseViewHolder helper,
        PredictionMatchInfo item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper,PredictionMatchInfo dataBean)
    {
        ImageView blueImage = helper.getView(R.id.match_pre_schedule_item_blue_image);
        ImageView redImage = helper.getView(R.id.match_pre_schedule_item_red_image);
        FlexboxLayout blueSupportLayout = helper.getView(R.id.match_pre_schedule_item_blue_supportLayout);
        FlexboxLayout redSupportLayout = helper.getView(R.id.match_pre_schedule_item_red_supportLayout);
        LinearLayout blueRootLayout = helper.getView(R.id.match_pre_schedule_item_blue_supportRootLayout);
        LinearLayout redRootLayout = helper.getView(R.id.match_pre_schedule_item_red_supportRootLayout);

        Context context = helper.itemView.getContext();
        // Logos are center-cropped, with the default placeholder and a cross-fade.
        Glide.with(context).load(dataBean.getCorps_blue_logo())
            .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default))
            .transition(new DrawableTransitionOptions().crossFade())
            .into(blueImage);
        Glide.with(context).load(dataBean.getCorps_red_logo())
            .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default))
            .transition(new DrawableTransitionOptions().crossFade())
            .into(redImage);

        helper.setText(R.id.match_pre_schedule_item_blue_name,dataBean.getCorps_blue());
        helper.setText(R.id.match_pre_schedule_item_red_name,dataBean.getCorps_red());

        // The count is the size of each side's forecast list, so three entries give "3位支持".
        helper.setText(R.id.match_pre_schedule_item_blue_support,String.format("%s位支持",dataBean.getForecast_blue().size()));
        helper.setText(R.id.match_pre_schedule_item_red_support,String.format("%s位支持",dataBean.getForecast_red().size()));
        helper.setText(R.id.match_pre_schedule_item_date,String.format("%s %s",dataBean.getGame_time(),dataBean.getGame_bo()));

        // Both flexboxes are emptied first, so each starts the bind with no children, whether it
        // still holds an old item's cells or was detached.
        blueSupportLayout.removeAllViews();
        redSupportLayout.removeAllViews();

        // With no blue supporters the root is cleared, which also detaches the flexbox, and a
        // fresh message view takes its place.
        if (dataBean.getForecast_blue().isEmpty())
        {
            blueRootLayout.removeAllViews();
            blueRootLayout.addView(createEmptyView(context));
        }
        else {
            // After an earlier bind swapped in the message, the flexbox is no longer the root's
            // child. Clearing the root and adding the flexbox back restores the grid before cells
            // are added.
            if (blueSupportLayout.getParent() != blueRootLayout) {
                blueRootLayout.removeAllViews();
                blueRootLayout.addView(blueSupportLayout);
            }
            for (PredictionMatchInfo.ForecastPlayer blueData : dataBean.getForecast_blue())
            {
                blueSupportLayout.addView(createSupportItemView(context,blueData));
            }
        }

        // The red side follows the same swap as blue but on its own, so one side can show cells
        // while the other shows the message.
        if (dataBean.getForecast_red().isEmpty()){
            redRootLayout.removeAllViews();
            redRootLayout.addView(createEmptyView(context));
        }
        else {
            if (redSupportLayout.getParent() != redRootLayout) {
                redRootLayout.removeAllViews();
                redRootLayout.addView(redSupportLayout);
            }
            for (PredictionMatchInfo.ForecastPlayer redDataBean : dataBean.getForecast_red())
            {
                redSupportLayout.addView(createSupportItemView(context,redDataBean));
            }
        }
    }

    /**
     * Inflates one supporter cell with avatar, name and score. An empty or null score hides the
     * score view and drops its background; any other score shows the badge shape. Wrap-content
     * params with an 8 dp left and 5 dp top margin space the cells apart.
     */
    private View createSupportItemView(Context context,PredictionMatchInfo.ForecastPlayer dataBean)
    {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View supportView = View.inflate(context, R.layout.match_pre_schedule_support_item_layout,null);
        CircularImageView headerImage = supportView.findViewById(R.id.matchPreSupportItemImage);
        TextView nameTextView = supportView.findViewById(R.id.matchPreSupportItemName);
        TextView scoreTextView = supportView.findViewById(R.id.matchPreSupportItemScore);
        supportView.findViewById(R.id.matchPreSupportItemRootLayout);

        Glide.with(context).load(dataBean.getAvatar()).into(headerImage);
        nameTextView.setText(dataBean.getRole_name());
        scoreTextView.setText(dataBean.getScore());
        scoreTextView.setVisibility(TextUtils.isEmpty(dataBean.getScore()) ? View.GONE : View.VISIBLE);
        scoreTextView.setBackgroundResource(TextUtils.isEmpty(dataBean.getScore()) ? 0 : R.drawable.shape_match_pre_support_bg);

        layoutParams.leftMargin = DensityUtils.dp2px(context,8);
        layoutParams.topMargin = DensityUtils.dp2px(context,5);

        supportView.setLayoutParams(layoutParams);
        return supportView;
    }

    /**
     * Builds the message shown when a side has no supporters: centered 14 sp gold-colored text
     * with 5 dp padding, full width, and a 40 dp top margin. A new view is made on each such bind,
     * and the next bind's removeAllViews discards it.
     */
    private View createEmptyView(Context context)
    {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textView = new TextView(context);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#D0A777"));
        textView.setText("大家都不看好");
        textView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context,5);
        textView.setPadding(padding, padding, padding, padding);

        layoutParams.topMargin = DensityUtils.dp2px(context,40);
        textView.setLayoutParams(layoutParams);

        return textView;
    }
}
