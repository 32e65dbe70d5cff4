/*
 * Holds the views of one schedule-other row in a RecyclerView, plus a list and an adapter for that
 * row's nested schedule content. The constructor passes the row view to the superclass, has
 * ButterKnife fill the annotated fields from it, then creates an empty list.
 */
package com.alnonia.alletro.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

import java.util.ArrayList;

public class AdapterRecyclerMatchInfoContent$ViewHolderScheduleOther extends RecyclerView.ViewHolder {
    @InjectView(R.id.tv_match_info_schedule)
    TextView tvMatchInfoSchedule;


    @InjectView(R.id.ll_match_info_schedule_other_more)
    LinearLayout llMatchInfoScheduleOtherMore;
    @InjectView(R.id.rl_match_info_schedule_more)
    RelativeLayout rlMatchInfoScheduleMore;

    @InjectView(R.id.rl_match_info_schedule_other_play_of_points)
    RelativeLayout rlMatchInfoScheduleOtherPlayOfPoints;



    @InjectView(R.id.tv_match_info_schedule_simple_schedule)
    TextView tvMatchInfoScheduleSimpleSchedule;
    @InjectView(R.id.ll_match_info_schedule_simple_schedule_content)
    LinearLayoutToListView llMatchInfoScheduleOtherScheduleContent;

    /**
     * Raw-typed list created empty in the constructor; nothing in this class adds to it.
     */
    ArrayList listScheduleOtherSchedule;
    /**
     * Not assigned in this class, so it stays null until other code sets it.
     */
    AdapterMatchInfoScheduleOtherSimpleContent adapterMatchInfoScheduleOtherScheduleContent;

    public AdapterRecyclerMatchInfoContent$ViewHolderScheduleOther(View itemView) {
        super(itemView);
        // Runs after super(itemView); the annotated view fields are null until this call returns.
        ButterKnife.inject(this, itemView);
        listScheduleOtherSchedule = new ArrayList();
    }
}
