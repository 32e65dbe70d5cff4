/*
 * Binds one standings group per row: the group name followed by "组", a table of team rows built in
 * code, and a fold view appended while the group is collapsed. The expanded flag is isShowMore on
 * the CorpsGroup. Tapping the fold view flips it and rebinds the row, which rebuilds the whole
 * table. Each team row shows its 1-based rank, its logo loaded with Glide, its name, its
 * win-draw-defeat record, its total wins and defeats, its wduce value and its points, on
 * alternating backgrounds.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.alnonia.alletro.newpentaq.bean.match.CorpsStanding;
import com.alnonia.alletro.newpentaq.bean.match.CorpsGroup;

/**
 * 积分适配
 */

public class MatchInfoScorePointAdapter extends BaseQuickAdapter {

    public MatchInfoScorePointAdapter() {
        super(R.layout.match_info_point_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPointGroup(helper, (CorpsGroup) item);
    }

    protected void bindPointGroup(BaseViewHolder helper, CorpsGroup item) {
        helper.setText(R.id.match_info_point_crop_name, item.getGroup().concat("组"));

        LinearLayout layout = (LinearLayout) helper.getView(R.id.match_info_point_crop_content_layout);
        Context context = helper.itemView.getContext();
        // The table lives in a reused holder, so it is emptied before every rebuild to keep rows
        // from being duplicated.
        layout.removeAllViews();
        // While collapsed, at most the first three teams are shown: a group of 5 shows 3 and a
        // group of 2 shows 2. Once expanded, every team is shown.
        int count = item.isShowMore ? item.getCorps().size() : Math.min(3, item.getCorps().size());
        for (int i = 0; i < count; i++) {
            CorpsStanding corpsStanding = item.getCorps().get(i);

            // i + 1 is passed so ranks start at 1.
            View view = createCorpsView(context, corpsStanding, i + 1);
            layout.addView(view);
        }

        // The fold view captures the layout position at bind time, and it is attached only while
        // the group is collapsed.
        View foldView = createFoldView(context, item, helper.getLayoutPosition());
        if (!item.isShowMore) {
            layout.addView(foldView);
        } else {
            layout.removeView(foldView);
        }
    }

    private View createFoldView(Context context, CorpsGroup corpsGroup, final int position) {
        View view = View.inflate(context, R.layout.match_fold_laout, null);
        // Flips isShowMore on the shared group object and rebinds the captured position, so the
        // next bind uses the new row count.
        view.setOnClickListener(v -> {
            corpsGroup.isShowMore = !corpsGroup.isShowMore;
            notifyItemChanged(position);
        });

        return view;
    }

    private View createCorpsView(Context context, CorpsStanding corpsStanding, int i) {
        View view = View.inflate(context, R.layout.match_info_point_item_content_layout, null);
        TextView indexText = (TextView) view.findViewById(R.id.match_info_point_item_index);
        ImageView massImage = (ImageView) view.findViewById(R.id.match_info_point_item_crop_image);
        TextView massText = (TextView) view.findViewById(R.id.match_info_point_item_crop_name);
        TextView successText = (TextView) view.findViewById(R.id.match_info_point_item_success);
        TextView defeatText = (TextView) view.findViewById(R.id.match_info_point_item_fail);
        TextView wduceText = (TextView) view.findViewById(R.id.match_info_point_item_point);
        TextView pointsText = (TextView) view.findViewById(R.id.match_info_point_item_score);

        // Rank 1 gives (0 % 2 == 0) and a white row, rank 2 gives #F7F7F7, and the colours keep
        // alternating from there.
        view.setBackgroundColor((i - 1) % 2 == 0 ? Color.WHITE : Color.parseColor("#F7F7F7"));

        // The int is turned into a String first, because setText(int) would look it up as a string
        // resource id.
        indexText.setText("" + i);

        Glide.with(context).load(corpsStanding.getCorps_logo_squ())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(massImage);

        massText.setText(corpsStanding.getCorps_name());
        // Shown as win-draw-defeat, for example "3-1-2", while the next line shows the overall
        // totals as wins-defeats, for example "7-4".
        successText.setText(String.format("%s-%s-%s", corpsStanding.getWin(), corpsStanding.getDraw(), corpsStanding.getDefeat()));
        defeatText.setText(String.format("%s-%s", corpsStanding.getWin_all(), corpsStanding.getDefeat_all()));
        wduceText.setText(corpsStanding.getWduce());
        pointsText.setText(corpsStanding.getPoints());

        return view;
    }
}
