/*
 * Lists matches grouped by date and lets the user pick a winner for each. loadForecasts fetches
 * the list, and bindForecasts flattens it into forecastSections, a list shared with the adapter,
 * as one header entry per date followed by that date's schedules. A row click either opens a
 * record summary dialog or, once the user is logged in, submits a pick. A successful pick updates
 * that schedule in place and refreshes just its row, and on the account's first forecast it also
 * offers push notifications.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.newpentaq.api.ForecastApi;
import com.alnonia.alletro.newpentaq.api.PassportApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.BaseBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastData;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastDataSectionBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastInfoBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastListBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastScheduleItem;
import com.alnonia.alletro.newpentaq.view.match.adapter.ForecastListAdapter;
import com.alnonia.alletro.ui.MatchForecastDialog;
import com.alletro.library.util.DialogUtil;
import com.alletro.library.util.ToastUtil;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MatchForecastFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ForecastListAdapter adapter;
    private SimpleSwipeRefreshLayout refreshLayout;

    /**
     * The same list instance is handed to the adapter's constructor and to setNewData, so
     * bindForecasts edits it in place.
     */
    private List<ForecastDataSectionBean> forecastSections = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_forecast_index_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadForecasts(true);
    }

    @Override
    protected void initView(View parentView) {
        refreshLayout = (SimpleSwipeRefreshLayout) findView(parentView, R.id.matchForecastFragmentRefreshLayout);
        recyclerView = (RecyclerView) findView(parentView, R.id.matchForecastFragmentRecyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh skips the loading dialog because the refresh indicator already shows
        // progress.
        refreshLayout.setOnRefreshListener(() -> loadForecasts(false));
    }

    @Override
    protected void initAdapters() {
        adapter = new ForecastListAdapter(forecastSections);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The lambda's adapter parameter shadows the field here. Entries that are not a
            // ForecastDataSectionBean, or are null, are ignored; the schedule itself sits in
            // item.t.
            if (!(adapter.getItem(position) instanceof ForecastDataSectionBean)) {
                return;
            }
            ForecastDataSectionBean item = (ForecastDataSectionBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            ForecastScheduleItem schedule = item.t;

            // The see-more view opens the summary; any other child view is treated as a pick
            // button.
            if (view.getId() == R.id.itemForecastSeeMore) {
                // 显示简要战绩
                showForecastInfo(schedule);
            } else {
                // A schedule with status 1 no longer takes picks, so only the toast is shown and
                // nothing is sent.
                if (schedule.status == 1) {
                    ToastUtil.show(getContext(), "预测已截止！");
                    return;
                }
                // Submission waits until the user is logged in. The view and position are captured
                // so the callback knows which side was picked and which row to refresh.
                AccountManager.getInstance().requireLogin(
                        getActivity(),
                        () -> submitForecast(schedule, view, position));
            }
        });
    }

    /**
     * 加载预测
     */
    protected void loadForecasts(boolean showLoading) {
        // The API object is given refreshLayout, which ties the request to the pull-to-refresh
        // indicator.
        ForecastApi forecastApi = new ForecastApi(this);
        forecastApi.setRefreshLayout(refreshLayout);
        if (showLoading) {
            forecastApi.showLoading();
        }
        forecastApi.listForecastHome(new BaseApi.ApiCallback<ForecastListBean>() {
            @Override
            protected void onSuccess(ForecastListBean bean) {
                super.onSuccess(bean);
                if (bean.isResponseSuccess()) {
                    bindForecasts(bean);
                } else {
                    adapter.setEmptyView(new EmptyView(getContext()).setEmptyContent("", R.mipmap.yc_mine_nopredict_icon));
                }
            }
        });
    }

    private void showForecastInfo(ForecastScheduleItem schedule) {
        ForecastApi forecastApi = new ForecastApi(this);
        // The loading dialog shows while the record summary is fetched by dsid; an unsuccessful
        // response opens no dialog.
        forecastApi.showLoading();
        forecastApi.getForecastInfo(new BaseApi.ApiCallback<ForecastInfoBean>() {
            @Override
            protected void onSuccess(ForecastInfoBean resp) {
                super.onSuccess(resp);
                if (resp.isResponseSuccess()) {
                    MatchForecastDialog.show(getActivity(), resp.data, schedule);
                }
            }
        }, schedule.dsid);
    }

    /**
     * 提交预测
     *
     * @param schedule 赛程
     * @param v        Button View
     */
    private void submitForecast(ForecastScheduleItem schedule, View v, int position) {
        // The red button picks corps_b_id; any other button picks corps_a_id.
        String divineSelect = v.getId() == R.id.itemForecastRed ?
                schedule.corps_b_id : schedule.corps_a_id;
        new ForecastApi(this).submitDivine(new BaseApi.ApiCallback<BaseBean>() {
                                               @Override
                                               protected void onSuccess(BaseBean baseResp) {
                                                   super.onSuccess(baseResp);
                                                   ToastUtil.show(getContext(),
                                                           baseResp.isResponseSuccess() ? "预测成功" : baseResp.getMsg());
                                                   // On failure the server message is toasted and the
                                                   // row is left untouched.
                                                   if (!baseResp.isResponseSuccess()) {
                                                       return;
                                                   }

                                                   // 首次预测订阅
                                                   if (AccountManager.getInstance().getFirstInForecast()) {
                                                       // The flag is cleared before the dialog opens, so
                                                       // the subscribe prompt appears only while the
                                                       // account flag is still set.
                                                       AccountManager.getInstance().setFirstInForecast(false);
                                                       showSubscribeDialog();
                                                   }

                                                   // 更新列表状态
                                                   schedule.is_join = 1;
                                                   // The row is patched locally with is_join and the
                                                   // chosen side, and only that position is rebound
                                                   // instead of reloading the whole list.
                                                   schedule.divine_select = divineSelect;
                                                   adapter.notifyItemChanged(position);
                                               }
                                           }, schedule.dsid,
                divineSelect);
    }

    /**
     * 显示竞猜列表
     *
     * @param bean 竞猜列表数据
     */
    private void bindForecasts(ForecastListBean bean) {

        // The list is rebuilt from scratch on each load. For example, two dates with 3 and 2
        // schedules give 7 entries: a header, 3 items, a header, then 2 items.
        if (!forecastSections.isEmpty()) forecastSections.clear();
        for (ForecastData ad :
                bean.data) {
            forecastSections.add(new ForecastDataSectionBean(true, ad.date));
            for (ForecastScheduleItem info :
                    ad.schedule) {
                forecastSections.add(new ForecastDataSectionBean(info));
            }
        }

        // A date with no schedules still adds its header, so the empty view appears only when the
        // response has no dates at all.
        if (!forecastSections.isEmpty()) {
            adapter.setNewData(forecastSections);
        } else {
            adapter.setEmptyView(new EmptyView(getContext()).setEmptyContent("", R.mipmap.yc_mine_nopredict_icon));
        }
    }

    /**
     * 显示预测成功后的推送订阅
     */
    private void showSubscribeDialog() {
        // Only the positive button is handled; it closes the dialog and then turns on forecast
        // push.
        DialogUtil.showDialog(getContext(), "",
                true,
                "如预测成功，我们将第一时间通知您。您可在个人中心修改消息推送状态",
                "取消",
                "开启",
                (dialog, which) -> {
                    DialogUtil.dismissDialog();
                    subscribeForecastNotify();
                }
        );
    }

    // 开启推送通知
    private void subscribeForecastNotify() {
        // Sets the "is_forecast" push flag to 1 with a default callback, so the result is not
        // acted on here.
        new PassportApi(this).setNoticePush(new BaseApi.ApiCallback<BaseResponse>(), "is_forecast", 1);
    }

    @Override
    public void onDestroy() {
        // Closes any dialog still open through DialogUtil when the fragment is destroyed.
        super.onDestroy();
        // 关闭对话框
        DialogUtil.dismissDialog();
    }

}
