/*
 * Holds one finals schedule row: fifteen injected widgets, a list that collects the seven
 * eliminate layouts in a fixed order, and two more members. The constructor injects the views
 * first, then builds the eliminate list from the filled fields, then creates an empty
 * listScheduleFinals. adapterMatchInfoScheduleFinalsContent is not assigned here and stays null
 * until other code sets it.
 */
package com.alnonia.alletro.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

import java.util.ArrayList;

public class AdapterRecyclerMatchInfoContent$ViewHolderScheduleFinals extends RecyclerView.ViewHolder
{
    @InjectView(R.id.tv_match_info_schedule)
    TextView tvMatchInfoSchedule;
    @InjectView(R.id.rl_match_info_schedule_more)
    RelativeLayout rlMatchInfoScheduleMore;
    @InjectView(R.id.tv_match_info_schedule_finals_group)
    TextView tvMatchInfoScheduleFinalsGroup;
    @InjectView(R.id.rl_match_info_schedule_finals_group_more)
    RelativeLayout rlMatchInfoScheduleFinalsGroupMore;
    @InjectView(R.id.ll_match_info_schedule_finals_group_content)
    LinearLayoutToListView llMatchInfoScheduleFinalsGroupContent;
    @InjectView(R.id.tv_match_info_schedule_finals_eliminate)
    TextView tvMatchInfoScheduleFinalsEliminate;
    @InjectView(R.id.ll_match_info_schedule_finals_eliminate_8_4_1)
    LinearLayout llMatchInfoScheduleFinalsEliminate841;
    @InjectView(R.id.ll_match_info_schedule_finals_eliminate_8_4_2)
    LinearLayout llMatchInfoScheduleFinalsEliminate842;
    @InjectView(R.id.ll_match_info_schedule_finals_eliminate_4_2_1)
    LinearLayout llMatchInfoScheduleFinalsEliminate421;
    @InjectView(R.id.ll_match_info_schedule_finals_eliminate_8_4_3)
    LinearLayout llMatchInfoScheduleFinalsEliminate843;
    @InjectView(R.id.ll_match_info_schedule_finals_eliminate_8_4_4)
    LinearLayout llMatchInfoScheduleFinalsEliminate844;
    @InjectView(R.id.ll_match_info_schedule_finals_eliminate_4_2_2)
    LinearLayout llMatchInfoScheduleFinalsEliminate422;
    @InjectView(R.id.ll_match_info_schedule_finals_eliminate_2_1)
    LinearLayout llMatchInfoScheduleFinalsEliminate21;
    @InjectView(R.id.rl_match_info_schedule_finals_eliminate_more)
    RelativeLayout rlMatchInfoScheduleFinalsEliminateMore;
    @InjectView(R.id.iv_match_info_schedule_finals_time_pic)
    SimpleDraweeView ivMatchInfoScheduleFinalsTimePic;
    ArrayList listScheduleFinals;
    /**
     * Ordered by id group rather than by declaration. Index 0 to 3 are the 8_4_1 to 8_4_4 layouts,
     * 4 and 5 are the 4_2_1 and 4_2_2 layouts, and 6 is the 2_1 layout, so any index used against
     * this list maps to these positions.
     */
    ArrayList llScheduleFinalsEliminate;
    AdapterMatchInfoScheduleFinalsContent adapterMatchInfoScheduleFinalsContent;

    public AdapterRecyclerMatchInfoContent$ViewHolderScheduleFinals(View view)
    {
        super(view);
        // This call must run before the list is filled; otherwise the seven entries added below
        // would all be null.
        ButterKnife.inject(this, view);
        llScheduleFinalsEliminate = new ArrayList();
        llScheduleFinalsEliminate.add(llMatchInfoScheduleFinalsEliminate841);
        llScheduleFinalsEliminate.add(llMatchInfoScheduleFinalsEliminate842);
        llScheduleFinalsEliminate.add(llMatchInfoScheduleFinalsEliminate843);
        llScheduleFinalsEliminate.add(llMatchInfoScheduleFinalsEliminate844);
        llScheduleFinalsEliminate.add(llMatchInfoScheduleFinalsEliminate421);
        llScheduleFinalsEliminate.add(llMatchInfoScheduleFinalsEliminate422);
        llScheduleFinalsEliminate.add(llMatchInfoScheduleFinalsEliminate21);
        // Created last and left empty; nothing in the constructor reads it.
        listScheduleFinals = new ArrayList();
    }
}
