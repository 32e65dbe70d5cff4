/*
 * Shows a single forecast ranking list for the ranking id, match id and score type passed in the
 * fragment arguments, with the match title and date range above it. initView finds the views,
 * initAdapters attaches the list adapter, and initData reads the arguments and starts the one
 * request. initData uses pointIndexView, so it depends on initView having run first. The request's
 * success callback either fills the header and the adapter or swaps in an empty view.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.ForecastApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastLadderBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastLadderItemBean;
import com.alnonia.alletro.newpentaq.view.match.adapter.ForecastLadderListAdapter;
import com.alletro.library.widget.EmptyView;

public class ForecastFilterFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ForecastLadderListAdapter adapter;
    private View indexView;
    /**
     * Score type, defaulting to "1"; it drives both the point-index visibility and the adapter's
     * score column.
     */
    private String type = "1";
    private String dataId;
    private String matchId;
    private View dotView;
    private TextView titleView;
    private TextView dateView;
    private View pointIndexView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forecast_filter_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments nothing is requested, so the list stays empty and the header views
        // keep their layout defaults.
        if (getArguments() != null) {
            type = getArguments().getString("type", "1");
            dataId = getArguments().getString("did");
            matchId = getArguments().getString("matchId");
            // The point index header is shown only for type "1"; any other type hides it.
            pointIndexView.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
            requestFilter();
        }
    }

    @Override
    protected void initView(View parentView) {
        recyclerView = (RecyclerView) findView(parentView, R.id.forecastFilterRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        indexView = findView(parentView, R.id.forecastFilterIndex);
        pointIndexView = findView(parentView, R.id.forecastFilterPointIndex);
        titleView = (TextView) findView(parentView, R.id.forecastFilterMatchTitle);
        dateView = (TextView) findView(parentView, R.id.forecastFilterMatchDate);
        dotView = findView(parentView, R.id.forecastFilterMatchDot);
    }

    @Override
    protected void initAdapters() {
        adapter = new ForecastLadderListAdapter();
        recyclerView.setAdapter(adapter);

        // The lambda's adapter parameter shadows the field, and the cast assumes every data row is
        // a ForecastLadderItemBean. A click opens the user's forecast page keyed by user_id and
        // user_name.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ForecastLadderItemBean item = (ForecastLadderItemBean) adapter.getData().get(position);
            Intent intent = new Intent(getContext(), UserForecastInfoActivity.class);
            intent.putExtra("userId", item.user_id);
            intent.putExtra("name", item.user_name);
            startActivity(intent);
        });
    }

    private void requestFilter() {
        new ForecastApi(this).getForecastRanking(new BaseApi.ApiCallback<ForecastLadderBean>() {
            @Override
            protected void onSuccess(ForecastLadderBean bean) {
                super.onSuccess(bean);
                // The dot and index views follow the response status, so an unsuccessful response
                // hides the column header along with the list.
                dotView.setVisibility(bean.isResponseSuccess() ? View.VISIBLE : View.GONE);
                indexView.setVisibility(bean.isResponseSuccess() ? View.VISIBLE : View.GONE);
                if (bean.isResponseSuccess()) {
                    showFilter(bean);
                } else {
                    // Clearing the data first lets the empty view show instead of rows left from
                    // an earlier load.
                    adapter.setNewData(null);
                    adapter.setEmptyView(new EmptyView(getContext()).setEmptyContent("", R.mipmap.yc_ladder_nodata_icon));
                }
            }
        }, dataId, matchId, type);
    }

    private void showFilter(ForecastLadderBean bean) {
        // 分值，得分，积分显示
        titleView.setText(bean.info.title);
        // Joins info.start and info.end with the 至 separator between them.
        dateView.setText(String.format("%s 至 %s", bean.info.start, bean.info.end));
        // The score type is set before the data is handed over, so the rows bound by setNewData
        // already see it.
        adapter.setScoreType(type);
        adapter.setNewData(bean.data);
    }
}
