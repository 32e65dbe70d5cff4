/*
 * Holds the views of one schedule-simple row in a RecyclerView, with separate data lists and
 * adapters for its score content and its schedule content. The constructor passes the row view to
 * the superclass, has ButterKnife bind the annotated fields, then creates both lists empty. The
 * two adapter fields are not assigned in this class.
 */
package com.alnonia.alletro.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

import java.util.ArrayList;

public class AdapterRecyclerMatchInfoContent$ViewHolderScheduleSimple extends RecyclerView.ViewHolder {
    @InjectView(R.id.tv_match_info_schedule)
    TextView tvMatchInfoSchedule;
    @InjectView(R.id.rl_match_info_schedule_more)
    RelativeLayout rlMatchInfoScheduleMore;

    @InjectView(R.id.tv_match_info_schedule_simple_score)
    TextView tvMatchInfoScheduleSimpleScore;
    @InjectView(R.id.rl_match_info_schedule_simple_score_more)
    RelativeLayout rlMatchInfoScheduleSimpleScoreMore;
    @InjectView(R.id.ll_match_info_schedule_simple_score_content)
    LinearLayoutToListView llMatchInfoScheduleSimpleScoreContent;

    @InjectView(R.id.tv_match_info_schedule_simple_schedule)
    TextView tvMatchInfoScheduleSimpleSchedule;
    @InjectView(R.id.ll_match_info_schedule_simple_schedule_content)
    LinearLayoutToListView llMatchInfoScheduleSimpleScheduleContent;
    @InjectView(R.id.rl_match_info_schedule_simple_schedule_more)
    RelativeLayout rlMatchInfoScheduleSimpleScheduleMore;

    /**
     * Raw-typed list for the score block, created empty in the constructor.
     */
    ArrayList listScheduleSimpleScore;
    /**
     * Adapter for the score content; null until other code assigns it.
     */
    AdapterMatchInfoScheduleSimpleScoreContent adapterMatchInfoScheduleSimpleScoreContent;
    /**
     * Raw-typed list for the schedule block, also created empty in the constructor.
     */
    ArrayList listScheduleSimpleSchedule;
    /**
     * Adapter for the schedule content; null until other code assigns it.
     */
    AdapterMatchInfoScheduleSimpleSimpleContent adapterMatchInfoScheduleSimpleScheduleContent;

    public AdapterRecyclerMatchInfoContent$ViewHolderScheduleSimple(View itemView) {
        super(itemView);
        // Binds the views before the lists are created; the view fields are null until this
        // returns.
        ButterKnife.inject(this, itemView);
        listScheduleSimpleScore = new ArrayList();
        listScheduleSimpleSchedule = new ArrayList();
    }
}
