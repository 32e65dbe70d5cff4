/*
 * Shows a list of game reports handed in through setReportList, which must be called before
 * initAdapters to take effect. initView sets up the RecyclerView, and initAdapters attaches a new
 * adapter and fills it. A non-empty list becomes the adapter's data, an empty list shows a
 * placeholder image with no text, and a null list leaves the adapter with neither data nor an
 * empty view.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.GameInfoReport;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlanGameInfoReportAdapter;
import com.alletro.library.widget.EmptyView;

import java.util.List;

public class MatchGameReportFragment extends BaseFragment {

    private List<GameInfoReport> reportList;
    private RecyclerView reportRecyclerView;

    public void setReportList(List<GameInfoReport> reportList) {
        this.reportList = reportList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_info_report_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        this.reportRecyclerView = findView(view, R.id.gameInfoReportRecyclerView);
        this.reportRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so that the list scrolls with its container.
        this.reportRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initAdapters() {
        MatchPlanGameInfoReportAdapter adapter = new MatchPlanGameInfoReportAdapter();
        this.reportRecyclerView.setAdapter(adapter);

        if (reportList != null) {
            if (!reportList.isEmpty()) {
                adapter.setNewData(reportList);
            } else {
                adapter.setEmptyView(new EmptyView(getContext()).setEmptyContent("", R.mipmap.matchinfo_blank_bg));
            }
        }
    }
}
