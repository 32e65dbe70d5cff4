/*
 * Shows a match's daily report for one day: the `mid` and `day` extras (day defaults to today)
 * pick what `loadData` requests, and `renderDaily` fills the title, the prediction strip, the
 * selected, flash, game, daily and MVP sections from the response. `initView` must run before
 * `initData`, because `initData` sets up recycler views that `initView` looks up. `initAdapters`
 * attaches the adapters that `renderDaily` later fills. The yesterday and tomorrow buttons and the
 * calendar popup change `day` (the popup can also change `matchId`) and call `loadData` again, so
 * the same views are re-rendered in place for each day.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.ui.DateFormatHelper;
import com.alnonia.alletro.ui.MatchCalendarPopup;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.index.IndexFastNewsDataBean;
import com.alnonia.alletro.newpentaq.bean.match.daily.DailyScore;
import com.alnonia.alletro.newpentaq.bean.match.daily.MatchDailyBean;
import com.alnonia.alletro.newpentaq.bean.match.daily.MatchDailyData;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchDailyFlashAdapter;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchDailyGameAdapter;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchDailyOriginalAdapter;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchDailyProspectAdapter;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.util.DateUtil;
import com.alletro.library.util.DimenUtils;
import com.alletro.library.widget.TitleBar;

import java.io.Serializable;
import java.util.List;

/**
 * 赛事日报
 */
public class MatchDailyActivity extends BaseActivity implements View.OnClickListener {

    private MyTitleBar matchDailyTitleBar;
    private View originalLayout;
    private View flashLayout;
    private View mvpLayout;
    private LinearLayout prospectContentLayout;
    private View prospectLayout;
    private View contentView;
    private TextView emptyText;

    private RecyclerView prospectRecyclerView;
    private RecyclerView originalRecyclerView;
    private RecyclerView flashRecyclerView;
    private RecyclerView gameRecyclerView;
    private RecyclerView dailyRecyclerView;
    private TextView mvpName;
    private TextView mvpDate;
    private TextView mvpDesc;
    private ImageView mvpImage;

    private MatchDailyProspectAdapter prospectAdapter;
    private MatchDailyOriginalAdapter originalAdapter;
    private MatchDailyFlashAdapter flashAdapter;
    private MatchDailyGameAdapter gameAdapter;
    private MatchDailyOriginalAdapter dailyAdapter;

    /**
     * Neighbour days taken from the last successful response; onClick ignores them while they are
     * null or empty.
     */
    private String yesterdayDate, tomorrowDate;
    private String matchId, day;

    /**
     * Keeps the last non-empty flash list, so after a day with no flash items it still holds an
     * earlier day's list.
     */
    private List<IndexFastNewsDataBean> flashList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        matchId = getIntent().getStringExtra("mid");
        day = getIntent().getStringExtra("day");
        // Day strings are treated as "yyyy-MM-dd" elsewhere (calendar parsing and title
        // conversion), so the default must follow that format.
        day = TextUtils.isEmpty(day) ? DateUtil.getToday() : day;

        setupRecyclerViews(prospectRecyclerView, originalRecyclerView, flashRecyclerView, gameRecyclerView, dailyRecyclerView);

        // The popup is a shared instance, so this listener drives every date pick; an empty
        // returned mid keeps the current match id, and the reload re-renders this screen.
        MatchCalendarPopup.getInstance().setListener((date, mid) -> {
            day = date;
            matchId = TextUtils.isEmpty(mid) ? matchId : mid;
            loadData();
        });
    }

    @Override
    protected void initView() {
        matchDailyTitleBar = (MyTitleBar) findView(R.id.matchDailyTitleBar);
        matchDailyTitleBar.addAction(new TitleBar.ImageAction(R.mipmap.navibar_date_btn) {
            @Override
            public void performAction(View v) {
                // Without a match id the calendar button does nothing, because the popup needs an
                // id to offer dates for.
                if (!TextUtils.isEmpty(matchId))
                    MatchCalendarPopup.getInstance().setDate(DateFormatHelper.parseDate(day, "yyyy-MM-dd"), matchId).show(MatchDailyActivity.this, matchDailyTitleBar);
            }
        });
        originalLayout = findView(R.id.matchDailyOriginalLayout);
        flashLayout = findView(R.id.matchDailyFlashLayout);
        mvpLayout = findView(R.id.matchDailyMvpLayout);
        prospectContentLayout = (LinearLayout) findView(R.id.matchDailyProspectContentLayout);
        prospectLayout = findView(R.id.matchDailyProspectLayout);
        contentView = findView(R.id.matchDailyContentView);
        emptyText = (TextView) findView(R.id.matchDailyEmptyText);
        prospectRecyclerView = (RecyclerView) findView(R.id.matchDailyProspectRecyclerView);
        originalRecyclerView = (RecyclerView) findView(R.id.matchDailyOriginalRecyclerView);
        flashRecyclerView = (RecyclerView) findView(R.id.matchDailyFlashRecyclerView);
        gameRecyclerView = (RecyclerView) findView(R.id.matchDailyGameRecyclerView);
        dailyRecyclerView = (RecyclerView) findView(R.id.matchDailyRecyclerView);
        mvpName = (TextView) findView(R.id.matchDailyMvpName);
        mvpDate = (TextView) findView(R.id.matchDailyMvpDate);
        mvpDesc = (TextView) findView(R.id.matchDailyMvpDesc);
        mvpImage = (ImageView) findView(R.id.matchDailyMvpImage);

        // This activity's onClick handles all three views, telling them apart by view id.
        setClickListeners(this, findView(R.id.matchDailyYesterdayLayout), findView(R.id.matchDailyTomorrowLayout), findView(R.id.matchDailyFlashTitleLayout));
    }

    @Override
    protected void loadData() {
        MatchApi matchApi = new MatchApi(this);
        // A new MatchApi is made for each load; the loading indicator is shown before the request.
        matchApi.showLoading();
        matchApi.loadDailyMatch(new BaseApi.ApiCallback<MatchDailyBean>() {
            @Override
            protected void onSuccess(MatchDailyBean response) {
                super.onSuccess(response);
                // Only status 1 is rendered; any other status leaves the previous day's content on
                // screen.
                if (1 == response.getStatus()) {
                    renderDaily(response.getData());
                }
            }
        }, matchId, day);
    }

    private void setupRecyclerViews(RecyclerView... recyclerViews) {
        for (RecyclerView recyclerView : recyclerViews) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Nested scrolling is turned off on every list, so each list lays out at full height
            // inside the outer content view.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    protected void initAdapters() {
        prospectAdapter = new MatchDailyProspectAdapter();
        prospectRecyclerView.setAdapter(prospectAdapter);

        // The flag is the only difference between the selected list here and the daily list below,
        // which share the adapter class.
        originalAdapter = new MatchDailyOriginalAdapter(false);
        originalRecyclerView.setAdapter(originalAdapter);

        flashAdapter = new MatchDailyFlashAdapter();
        flashRecyclerView.setAdapter(flashAdapter);

        gameAdapter = new MatchDailyGameAdapter();
        gameRecyclerView.setAdapter(gameAdapter);

        dailyAdapter = new MatchDailyOriginalAdapter(true);
        dailyRecyclerView.setAdapter(dailyAdapter);
    }

    private void renderDaily(MatchDailyData data) {
        // The response day is converted from "yyyy-MM-dd" to "MM月dd日" and "日报" is appended for the
        // title.
        matchDailyTitleBar.setTitle(String.format("%s日报", DateUtil.convert("MM月dd日", "yyyy-MM-dd", data.getDay())));

        // The neighbour dates are stored before the empty check, so the day buttons still work on
        // a day with no report.
        yesterdayDate = data.getYesterday();
        tomorrowDate = data.getTomorrow();

        // A null prospect list is the sign that the whole report is missing; every section below
        // is skipped and only the empty text shows.
        if (null == data.getProspect()) {
            emptyText.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            return;
        }
        emptyText.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        // Each section below follows the same rule: hidden when its list is empty, and its adapter
        // updated only when the list is non-empty, so a hidden adapter keeps the previous day's
        // items.
        prospectRecyclerView.setVisibility(data.getProspect().isEmpty() ? View.GONE : View.VISIBLE);
        if (!data.getProspect().isEmpty())
            prospectAdapter.setNewData(data.getProspect());

        originalLayout.setVisibility(data.getSelected().isEmpty() ? View.GONE : View.VISIBLE);
        if (!data.getSelected().isEmpty())
            originalAdapter.setNewData(data.getSelected());

        flashLayout.setVisibility(data.getFlash().isEmpty() ? View.GONE : View.VISIBLE);
        if (!data.getFlash().isEmpty()) {
            flashList = data.getFlash();
            flashAdapter.setNewData(data.getFlash());
        }

        gameRecyclerView.setVisibility(data.getGame().isEmpty() ? View.GONE : View.VISIBLE);
        if (!data.getGame().isEmpty())
            gameAdapter.setNewData(data.getGame());

        dailyRecyclerView.setVisibility(data.getDaily().isEmpty() ? View.GONE : View.VISIBLE);
        if (!data.getDaily().isEmpty())
            dailyAdapter.setNewData(data.getDaily());

        // The MVP card needs both a non-null MVP and a non-empty figure name; the same test guards
        // filling it below.
        mvpLayout.setVisibility(null == data.getMvp() || TextUtils.isEmpty(data.getMvp().getFigure_name()) ? View.GONE : View.VISIBLE);
        if (null != data.getMvp() && !TextUtils.isEmpty(data.getMvp().getFigure_name())) {
            mvpName.setText(data.getMvp().getFigure_name());
            // The MVP timestamp is shown as month/day, e.g. "03/07".
            mvpDate.setText(DateUtil.format(data.getMvp().getTimestamp(), "MM/dd"));
            mvpDesc.setText(data.getMvp().getTitle());
            Glide.with(this)
                    .load(data.getMvp().getFigure_avatar())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.icon_app_default))
                    .transition(new DrawableTransitionOptions()
                            .crossFade())
                    .into(mvpImage);
        }

        // Cleared first so a reload for another day does not add items after the old ones.
        prospectContentLayout.removeAllViews();
        prospectLayout.setVisibility(data.getScore().isEmpty() ? View.GONE : View.VISIBLE);
        if (!data.getScore().isEmpty()) {
            // The fifth score's role name is overwritten in the response data, turning that entry
            // into the "更多预测" tile that createProspectItem draws differently.
            if (data.getScore().size() > 4)
                data.getScore().get(4).setRole_name("更多预测");
            // At most five tiles are shown: with 7 scores maxSize is 5 (four people plus the
            // "更多预测" tile), with 3 scores it is 3 and nothing is renamed.
            int maxSize = data.getScore().size() < 5 ? data.getScore().size() : 5;
            int index = 0;
            while (index < maxSize) {
                prospectContentLayout.addView(createProspectItem(data.getScore().get(index)));
                // A dot image goes between tiles but not after the last, so 3 tiles get 2 dots.
                if (index != maxSize - 1) {
                    ImageView image = new ImageView(this);
                    image.setImageResource(R.mipmap.dp_pre_today_dot);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = DimenUtils.dpToPx(this, 3.0F);
                    layoutParams.rightMargin = DimenUtils.dpToPx(this, 3.0F);
                    layoutParams.topMargin = DimenUtils.dpToPx(this, 20.0F);
                    image.setLayoutParams(layoutParams);
                    prospectContentLayout.addView(image);
                }
                index++;
            }
        }

        // The expression works out to true only when none of the prediction strip, selected,
        // flash, game, daily, MVP or prospect views is shown; the inner `!(!daily & !mvp)` is just
        // "daily or MVP shown". isShown also needs every parent to be visible.
        boolean isEmpty = !(prospectContentLayout.isShown() || originalLayout.isShown() || flashLayout.isShown() || gameRecyclerView.isShown()
                || !(!dailyRecyclerView.isShown() & !mvpLayout.isShown()) || prospectRecyclerView.isShown());
        if (isEmpty) {
            emptyText.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }

        // The whole prediction strip is one click target that opens the predictions screen for the
        // current match and day.
        prospectContentLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, MatchPredictionActivity.class);
            intent.putExtra("matchId", matchId);
            intent.putExtra("day", day);
            startActivity(intent);
        });

        // The listener reads the MVP from this render's data; the card can only be tapped while it
        // is visible, which needs a non-null MVP.
        mvpLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, MvpDetailActivity.class);
            intent.putExtra("name", data.getMvp().getFigure_name());
            intent.putExtra("imageUrl", data.getMvp().getMvp_img());
            intent.putExtra("showShare", true);
            startActivity(intent);
        });
    }

    /**
     * Builds one prediction tile; the "更多预测" tile loads a local icon with no circle background and
     * its own text colour, while others load the score's avatar.
     */
    private View createProspectItem(DailyScore dailyScore) {
        View view = View.inflate(this, R.layout.match_daily_prediction_item_layout, null);
        ImageView image = (ImageView) view.findViewById(R.id.match_daily_prediction_item_image);
        TextView name = (TextView) view.findViewById(R.id.match_daily_prediction_item_name);
        Glide.with(this)
                .load("更多预测".equals(dailyScore.getRole_name()) ? (Object) R.mipmap.dp_more_pre_icon : (Object) dailyScore.getAvatar())
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions()
                        .crossFade())
                .into(image);
        image.setBackgroundResource("更多预测".equals(dailyScore.getRole_name()) ? 0 : R.drawable.circle_cbb0a2);
        name.setText(dailyScore.getRole_name());
        name.setTextColor("更多预测".equals(dailyScore.getRole_name()) ? Color.parseColor("#DAB489") : Color.parseColor("#333333"));
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.matchDailyYesterdayLayout: // 昨天
                // Changing day and reloading re-runs renderDaily, which also replaces the stored
                // neighbour dates.
                if (!TextUtils.isEmpty(yesterdayDate)) {
                    day = yesterdayDate;
                    loadData();
                }
                break;
            case R.id.matchDailyTomorrowLayout: // 明天
                if (!TextUtils.isEmpty(tomorrowDate)) {
                    day = tomorrowDate;
                    loadData();
                }
                break;
            case R.id.matchDailyFlashTitleLayout:
                Intent intent = new Intent(this, MatchDailyFlashActivity.class);
                intent.putExtra("date", day);
                // The list is passed by serialization; it may be null if no flash items have
                // loaded yet.
                intent.putExtra("flash", (Serializable) flashList);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_daily_layout;
    }
}
