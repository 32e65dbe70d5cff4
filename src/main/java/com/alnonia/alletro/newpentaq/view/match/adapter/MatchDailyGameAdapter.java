/*
 * Binds each DailyMatchGame to a row showing both team logos and names, the score, the start time
 * and a coloured state label, and makes the row open the match plan screen. Logos load through
 * Glide with centre crop, the app icon as placeholder and a cross-fade.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.daily.DailyMatchGame;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoActivity;
import com.alletro.library.util.DateUtil;

public class MatchDailyGameAdapter extends BaseQuickAdapter<DailyMatchGame,BaseViewHolder> {

    public MatchDailyGameAdapter(){
        super(R.layout.match_daily_match_game_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyMatchGame item) {
        bindGame(helper, item);
    }

    protected void bindGame(BaseViewHolder holder, DailyMatchGame item){
        ImageView redImage =
                (ImageView) holder.getView(R.id.match_daily_game_item_red_crop_image);
        ImageView blueImage =
                (ImageView) holder.getView(R.id.match_daily_game_item_blue_crop_image);

        Context context = holder.itemView.getContext();
        // The Glide request is tied to the row's context, and the placeholder shows until each
        // logo arrives.
        Glide.with(context)
                .load(item.getRed_corps_logo())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(redImage);
        Glide.with(context)
                .load(item.getBlue_corps_logo())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(blueImage);

        holder.setText(R.id.match_daily_game_item_red_crop_name, item.getRed_corps_name());
        holder.setText(R.id.match_daily_game_item_blue_crop_name, item.getBlue_corps_name());

        holder.setText(R.id.match_daily_game_item_score, item.getScore());
        // DateUtil formats game_time to hours and minutes only, so the date part is not shown.
        holder.setText(R.id.match_daily_game_item_date, DateUtil.format(item.getGame_time(), "HH:mm"));

        // These defaults, an empty label in #666666, stay in place for any state other than 1, 2
        // or 3.
        String stateStr = "";
        int color = Color.parseColor("#666666");
        // State 1 is not started (light grey), 2 is in progress (orange) and 3 is finished (dark
        // grey); the same colour is applied to the time and to the label.
        switch (item.getState()){
            case 1:
                color = Color.parseColor("#999999");
                stateStr = "未开始";
                break;
            case 2:
                color = Color.parseColor("#FD9022");
                stateStr = "进行中";
                break;
            case 3:
                color = Color.parseColor("#666666");
                stateStr = "已结束";
                break;
        }

        holder.setTextColor(R.id.match_daily_game_item_date, color);
        holder.setTextColor(R.id.match_daily_game_item_state, color);
        holder.setText(R.id.match_daily_game_item_state, stateStr);
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, MatchPlanInfoActivity.class);
            intent.putExtra("sid", item.getSch_id());
            // Finished matches (state 3) open the plan screen at position 1, and every other state
            // opens it at 0.
            intent.putExtra("position", item.getState() == 3 ? 1 : 0);
            context.startActivity(intent);
        });
    }
}
