/*
 * Renders each MatchSchedule.DataEntity as a time header followed by a hand-built list of its
 * matches, because one row nests a variable number of match views inside a LinearLayout. For each
 * schedule entry, convert inflates a child layout and fills in team logos, names, scores and a
 * state label. It colors these by match state and wires a click that opens
 * MatchScheduleDetailActivity_ with that entry's schedule id. The inherited context is used both
 * to inflate children and to start the activity.
 */
package com.alnonia.alletro.adapter.match;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.MatchScheduleDetailActivity_;
import com.alnonia.alletro.model.response.match.Match;
import com.alnonia.alletro.model.response.match.MatchSchedule;

public class MatchScheduleAdapter extends QuickAdapter<MatchSchedule.DataEntity> {

    public MatchScheduleAdapter(Context context) {
        super(context, R.layout.layout_match_detail_schedule);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MatchSchedule.DataEntity dataEntity) {
        TextView tvScheduleTime = helper.getView(R.id.tv_match_detail_schedule_time);
        tvScheduleTime.setText(dataEntity.getTime_format());
        LinearLayout llScheduleContent = helper.getView(R.id.ll_match_detail_schedule_content);
        // Rows are recycled, so the children added for the previous item are cleared first.
        // Without this, match views would pile up on every rebind.
        llScheduleContent.removeAllViews();
        for (int i = 0; i < dataEntity.getSchedule().size(); i++) {
            // Declared final so the click listener below can capture this entry's schedule id.
            final Match.Data.ColumnEntity.DataEntity.Schedule schedule = dataEntity.getSchedule().get(i);
            // Inflated with a null parent, so the root's XML layout attributes are dropped and the
            // child takes LinearLayout's default params when added at the end of the loop.
            View scheduleItem = LayoutInflater.from(context).inflate(R.layout.layout_match_detail_schedule_item, null);
            scheduleItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchScheduleDetailActivity_.intent(context).schedule_id(schedule.getSchedule_id()).start();
                }
            });
            SimpleDraweeView sdvTeamA = (SimpleDraweeView) scheduleItem.findViewById(R.id.sdv_match_detail_schedule_item_team_a_icon);
            TextView tvTeamAName = (TextView) scheduleItem.findViewById(R.id.tv_match_detail_schedule_item_team_a_name);
            TextView tvTeamAPoint = (TextView) scheduleItem.findViewById(R.id.tv_match_detail_schedule_item_team_a_point);
            SimpleDraweeView sdvTeamB = (SimpleDraweeView) scheduleItem.findViewById(R.id.sdv_match_detail_schedule_item_team_b_icon);
            TextView tvTeamBName = (TextView) scheduleItem.findViewById(R.id.tv_match_detail_schedule_item_team_b_name);
            TextView tvTeamBPoint = (TextView) scheduleItem.findViewById(R.id.tv_match_detail_schedule_item_team_b_point);
            TextView tvState = (TextView) scheduleItem.findViewById(R.id.tv_match_detail_schedule_item_state);
            TextView tvScheduleGameName = (TextView) scheduleItem.findViewById(R.id.tv_match_detail_schedule_match_name);

            sdvTeamA.setImageURI(Uri.parse(schedule.getCorps_a_logo()));
            tvTeamAName.setText(schedule.getPair_a_name());
            sdvTeamB.setImageURI(Uri.parse(schedule.getCorps_b_logo()));
            tvTeamBName.setText(schedule.getPair_b_name());

            tvState.setText(schedule.getTime_hour() + " " + schedule.getStatus());

            // Gray is the starting color for both teams. A state other than 1, 2 or 3 keeps gray
            // and leaves the score and label styling at the freshly inflated layout's defaults.
            tvTeamAName.setTextColor(Color.GRAY);
            tvTeamAPoint.setTextColor(Color.GRAY);
            tvTeamBName.setTextColor(Color.GRAY);
            tvTeamBPoint.setTextColor(Color.GRAY);
            // State 3 splits paly_result on ':' into the two scores. For example, "2:1" gives team
            // A 2 and team B 1, and the higher side is drawn in black.
            if (schedule.getState() == 3) {
                tvTeamAPoint.setText(schedule.getPaly_result().split(":")[0]);
                tvTeamBPoint.setText(schedule.getPaly_result().split(":")[1]);

                // The scores are read back from the TextViews and compared as integers. Only a
                // strictly greater team A score takes the else branch, so a tie such as "1:1"
                // highlights team B.
                if (Integer.valueOf(tvTeamAPoint.getText().toString()) <= Integer.valueOf(tvTeamBPoint.getText().toString())) {
                    tvTeamAName.setTextColor(Color.GRAY);
                    tvTeamAPoint.setTextColor(Color.GRAY);
                    tvTeamBName.setTextColor(Color.BLACK);
                    tvTeamBPoint.setTextColor(Color.BLACK);
                } else {
                    tvTeamAName.setTextColor(Color.BLACK);
                    tvTeamAPoint.setTextColor(Color.BLACK);
                    tvTeamBName.setTextColor(Color.GRAY);
                    tvTeamBPoint.setTextColor(Color.GRAY);
                }
                tvState.setTextColor(Color.BLACK);
                tvState.setBackgroundResource(R.drawable.rectangle_match_detail_schedule_item_state_white);
            } else if (schedule.getState() == 2) {
                tvTeamAPoint.setText("0");
                tvTeamBPoint.setText("0");
                tvState.setTextColor(Color.WHITE);
                tvState.setBackgroundResource(R.drawable.rectangle_match_detail_schedule_item_state_red);
            } else if (schedule.getState() == 1) {
                tvTeamAPoint.setText("-");
                tvTeamBPoint.setText("-");
                tvState.setTextColor(Color.GRAY);
                tvState.setBackgroundResource(R.drawable.rectangle_match_detail_schedule_item_state_null);
            }
            // An empty title hides the match-name line. Visibility is set in both branches.
            if (schedule.getTitle().equals("")) {
                tvScheduleGameName.setVisibility(View.GONE);
            } else {
                tvScheduleGameName.setVisibility(View.VISIBLE);
                tvScheduleGameName.setText(schedule.getTitle());
            }
            RelativeLayout rlReportItemContainer = (RelativeLayout) scheduleItem.findViewById(R.id.rl_match_detail_schedule_item_container);
            View vPartInLine = scheduleItem.findViewById(R.id.v_match_detail_schedule_item_part_in_line);
            // The container and in-line divider colors are applied in code on every child after
            // inflation.
            rlReportItemContainer.setBackgroundColor(Color.parseColor("#E8E7E6"));
            vPartInLine.setBackgroundColor(Color.WHITE);
            llScheduleContent.addView(scheduleItem);
        }
    }
}
