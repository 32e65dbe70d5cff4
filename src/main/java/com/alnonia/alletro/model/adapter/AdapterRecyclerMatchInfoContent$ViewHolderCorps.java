/*
 * Holds the team content view of the corps row, bound by ButterKnife in the constructor, and an
 * AdapterMatchInfoTeamContent field that stays null until other code sets it.
 */
package com.alnonia.alletro.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToGridView;

public class AdapterRecyclerMatchInfoContent$ViewHolderCorps extends RecyclerView.ViewHolder {

    @InjectView(R.id.ll_match_info_team_content)
    LinearLayoutToGridView llMatchInfoTeamContent;

    AdapterMatchInfoTeamContent adapterMatchInfoTeamContent;

    public AdapterRecyclerMatchInfoContent$ViewHolderCorps(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
}
