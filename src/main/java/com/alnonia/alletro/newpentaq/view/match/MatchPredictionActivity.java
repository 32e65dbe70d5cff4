/*
 * Shows a day's win/loss predictions: a title, a schedule list, a ranking list and an optional
 * interview text. The content is refreshed by pull-to-refresh or by picking a date. The day field
 * is shared state: it starts from the Intent, is changed by the calendar popup, and is sent with
 * every loadMatchForecast call. loadData runs the request, and showPrediction fills the views from
 * the returned data.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.match.prediction.MatchPredictionBean;
import com.alnonia.alletro.newpentaq.bean.match.prediction.PredictionData;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPredictionRankingAdapter;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPredictionScheduleAdapter;
import com.alnonia.alletro.ui.DateFormatHelper;
import com.alnonia.alletro.ui.MatchCalendarPopup;
import com.alletro.library.tip.TipHelper;
import com.alletro.library.util.DateUtil;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

public class MatchPredictionActivity extends BaseActivity {
    private RecyclerView rankingRecyclerView;
    private RecyclerView scheduleRecyclerView;
    private SimpleSwipeRefreshLayout refreshLayout;
    private TextView titleText;
    private TextView subTitleText;
    private TextView interviewText;
    private TextView interviewLabel;
    private View interviewDivider;
    /**
     * Date string sent to the forecast request; it is empty when the Intent gave none, and the
     * calendar button fills it with the current date before opening.
     */
    private String day;
    //适配器
    private MatchPredictionScheduleAdapter scheduleAdapter;
    private MatchPredictionRankingAdapter rankingAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
        // startRefreshing uses refreshLayout, so bindViews must have run first.
        refreshLayout.startRefreshing();
        day = getIntent().getStringExtra("day");
        // A missing extra becomes an empty string rather than null.
        day = TextUtils.isEmpty(day) ? "" : day;
        // 设置日历监听
        MatchCalendarPopup.getInstance().setListener((selectedDate, format_date) -> {
            this.day = selectedDate;
            loadData();
        });
    }

    @Override
    protected void bindViews() {
        refreshLayout = findView(R.id.matchPredictionSwipeLayout);
        titleText = findView(R.id.matchPredictionTitle);
        subTitleText = findView(R.id.matchPredictionSubTitle);
        interviewText = findView(R.id.matchPredictionInterviewContent);
        interviewLabel = findView(R.id.matchPredictionInterview);
        interviewDivider = findView(R.id.matchPredictionInterviewDivider);
        scheduleRecyclerView = findView(R.id.matchPredictionScheduleRecyclerView);
        rankingRecyclerView = findView(R.id.matchPreRankingRecyclerView);
        scheduleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on both lists so they move with their scrolling parent
        // rather than on their own.
        scheduleRecyclerView.setNestedScrollingEnabled(false);
        rankingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rankingRecyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(this::loadData);
        //返回键
        findView(R.id.matchPredictionBackTo).setOnClickListener(view -> supportFinishAfterTransition());
        //日历
        findView(R.id.matchPredictionCalendar).setOnClickListener(v -> {
            // An empty day is replaced by the current date, which then stays in day for later
            // loads. day is parsed as yyyy-MM-dd to set the popup's starting date.
            day = TextUtils.isEmpty(day) ? DateUtil.getCurrentDate() : day;
            MatchCalendarPopup.getInstance().setDate(DateFormatHelper.parseDate(day, "yyyy-MM-dd"), "")
                    .show(MatchPredictionActivity.this, findView(R.id.matchPredictionCalendar));
        });
    }

    @Override
    protected void initAdapters() {
        scheduleAdapter = new MatchPredictionScheduleAdapter();
        scheduleRecyclerView.setAdapter(scheduleAdapter);
        rankingAdapter = new MatchPredictionRankingAdapter();
        rankingRecyclerView.setAdapter(rankingAdapter);
    }

    @Override
    protected void loadData() {
        MatchApi api = new MatchApi(this);
        // The request is given the refresh layout, and day is passed as the last argument.
        api.setRefreshLayout(refreshLayout);
        api.loadMatchForecast(new BaseApi.ApiCallback<MatchPredictionBean>() {
            @Override
            protected void onSuccess(MatchPredictionBean bean) {
                super.onSuccess(bean);
                // On any status other than 1, the server message is shown 200 ms later, posted
                // through the ranking list's view.
                if (1 == bean.getStatus()) {
                    showPrediction(bean.getData());
                } else {
                    rankingRecyclerView.postDelayed(
                            () -> TipHelper.show(MatchPredictionActivity.this, bean.getMsg()), 200);
                }
            }
        }, day);
    }

    /**
     * 显示prediction信息
     *
     * @param data
     */
    private void showPrediction(PredictionData data) {
        // The title row is hidden when the title is empty, but its text is still set; a title T
        // reads T胜负预测.
        titleText.setVisibility(TextUtils.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
        titleText.setText(String.format("%s胜负预测", data.getTitle()));
        subTitleText.setText(String.format("%s胜负预测", data.getDay()));
        // Each adapter is replaced only when its list is non-empty, so an empty list leaves the
        // previous rows in place.
        if (!data.getSchedule().isEmpty()) {
            scheduleAdapter.setNewData(data.getSchedule());
        }
        if (!data.getRole_rate().isEmpty()) {
            rankingAdapter.setNewData(data.getRole_rate());
        }
        // The interview is rendered as HTML; its label, text and divider are hidden together when
        // it is empty.
        interviewText.setText(Html.fromHtml(data.getInterview()));
        interviewLabel.setVisibility(TextUtils.isEmpty(data.getInterview()) ? View.GONE : View.VISIBLE);
        interviewText.setVisibility(TextUtils.isEmpty(data.getInterview()) ? View.GONE : View.VISIBLE);
        interviewDivider.setVisibility(TextUtils.isEmpty(data.getInterview()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_prediction_layout;
    }
}
