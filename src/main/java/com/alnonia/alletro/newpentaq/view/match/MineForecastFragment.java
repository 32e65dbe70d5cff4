/*
 * Shows a user's forecast record: a header with avatar and name, a two-page horizontal statistics
 * banner, and a list of scheduled forecasts the user can vote on. Loading starts either from
 * initData when arguments are present, or on first visibility after a login check that takes the
 * logged-in user's id. Both paths call loadUserForecast, which sets loaded on success.
 * bindUserForecast fills the list and header, then calls buildStatistics; the statistics and
 * schedule data it stores are what the share screen receives when the name is tapped. Votes go
 * through submitForecast, which updates the tapped row in place.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.newpentaq.api.ForecastApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.BaseBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastCropsStats;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastLadderItemBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastMineStatisticsItem;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastScheduleItem;
import com.alnonia.alletro.newpentaq.bean.match.forecast.UserForecastBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.UserForecastDataBean;
import com.alnonia.alletro.newpentaq.view.match.adapter.MineForecastBannerAdapter;
import com.alnonia.alletro.widget.FlingRecycleView;
import com.alletro.library.util.ToastUtil;
import com.alletro.library.widget.LoadingLayout;
import com.alletro.library.widget.SimpleLoadingLayout;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MineForecastFragment extends BaseFragment {

	private UserMatchForecastListAdapter listAdapter;
	private RecyclerView forecastRecyclerView;
	private ImageView headImage;
	private TextView nameText;
	private SimpleSwipeRefreshLayout refreshLayout;
	private SimpleLoadingLayout loadingLayout;

	private FlingRecycleView bannerRecyclerView;
	private MineForecastBannerAdapter bannerAdapter;
	private boolean viewCreated;
	private boolean loaded;
	/**
	 * Passed to getUserForecast; stays empty unless set from the arguments or from the logged-in
	 * user.
	 */
	private String userId = "";

	private List<List<ForecastMineStatisticsItem>> statisticsLists;//统计数据，分享时用
	private List<UserForecastDataBean> forecastData;//赛程数据，分享时用

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Uses refreshLayout, so initView must already have run; when arguments are present the
		// load starts at once, without waiting for visibility or login.
		if (getArguments() != null) {
			refreshLayout.startRefreshing();
			userId = getArguments().getString("userId", "");
			loadUserForecast();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewCreated = true;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only a visible pass with no successful load yet asks for login; the callback then
		// replaces userId with the logged-in user's id, so this path loads that user rather than
		// an argument id.
		if (viewCreated && isVisibleToUser && !loaded) {
			AccountManager.getInstance().requireLoginForForecast(getContext(), true, () -> {
				userId = AccountManager.getInstance().getUser().getUid();
				refreshLayout.startRefreshing();
				loadUserForecast();
			});
		}
	}

	@Override
	protected void initView(View view) {
		refreshLayout = (SimpleSwipeRefreshLayout) findView(view, R.id.userForecastRefreshLayout);
		refreshLayout.setOnRefreshListener(this::loadUserForecast);
		loadingLayout = (SimpleLoadingLayout) findView(view, R.id.userForecastLoadingLayout);
		// The content state is set here and after every successful bind. The empty state is set
		// only on a non-success response.
		loadingLayout.setViewState(LoadingLayout.ViewState.CONTENT);
		forecastRecyclerView = (RecyclerView) findView(view, R.id.userForecastRecyclerView);
		forecastRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		((SimpleItemAnimator) forecastRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		forecastRecyclerView.setNestedScrollingEnabled(false);
		headImage = (ImageView) findView(view, R.id.userForecastHeadImage);
		nameText = (TextView) findView(view, R.id.userForecastName);
		bannerRecyclerView = (FlingRecycleView) findView(view, R.id.userForecastBannerRecyclerView);
		bannerRecyclerView.setFlingAble(false);
		// PagerSnapHelper makes the horizontal banner stop on one page per swipe, with one page
		// per statistics list.
		new PagerSnapHelper().attachToRecyclerView(bannerRecyclerView);
		LinearLayoutManager bannerManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
				false);
		bannerRecyclerView.setLayoutManager(bannerManager);
		// Tapping the name opens the share screen, which does nothing until a load has built the
		// statistics and schedule data.
		nameText.setOnClickListener(v -> openShareActivity());
	}

	@Override
	protected void initAdapters() {
		listAdapter = new UserMatchForecastListAdapter();
		forecastRecyclerView.setAdapter(listAdapter);
		// A vote needs login first; submitForecast runs only from the login callback, with the
		// row's item and position.
		listAdapter.setOnDivineClickListener((scheduleItem, isCorpsA, position) -> AccountManager.getInstance()
				.requireLogin(
				getActivity(), () -> submitForecast(scheduleItem, isCorpsA, position)));

		bannerAdapter = new MineForecastBannerAdapter();
		bannerRecyclerView.setAdapter(bannerAdapter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mine_forecast_layout;
	}

	private void loadUserForecast() {
		ForecastApi api = new ForecastApi(this);
		api.setRefreshLayout(refreshLayout);
		api.getUserForecast(new BaseApi.ApiCallback<UserForecastBean>() {
			@Override
			protected void onSuccess(UserForecastBean userForecastBean) {
				super.onSuccess(userForecastBean);
				if (userForecastBean.isResponseSuccess()) {
					loaded = true;
					bindUserForecast(userForecastBean);
				} else {
					// A non-success response leaves loaded false and switches to the empty state,
					// with an icon and an empty text.
					loadingLayout.setViewState(LoadingLayout.ViewState.EMPTY);
					loadingLayout.setEmptyTextWithIcon("", R.mipmap.yc_mine_nodata_icon);
				}
			}
		}, userId);
	}

	private void bindUserForecast(UserForecastBean userForecastBean) {
		loadingLayout.setViewState(LoadingLayout.ViewState.CONTENT);
		// Rows whose process_status is 2 start folded; any other value leaves them unfolded.
		for (UserForecastDataBean dataBean : userForecastBean.data) {
			dataBean.isFold = dataBean.process_status == 2;
		}
		forecastData = userForecastBean.data;
		listAdapter.setNewData(userForecastBean.data);
		// The header is updated only when season_data has a non-empty match_title; otherwise the
		// previous avatar and name stay.
		if (!TextUtils.isEmpty(userForecastBean.season_data.match_title)) {
			ForecastLadderItemBean forecastLadderItemBean = userForecastBean.season_data;
			Glide.with(this)
					.load(forecastLadderItemBean.avatar)
					.apply(new RequestOptions().placeholder(R.mipmap.user_icon_default).circleCrop())
					.transition(new DrawableTransitionOptions().crossFade())
					.into(headImage);
			nameText.setText(forecastLadderItemBean.user_name);

		}
		buildStatistics(userForecastBean);
	}

	private void buildStatistics(UserForecastBean userForecastBean) {
		// Rebuilt on every bind as two pages: four season rank items, then four items built from
		// crops_data.
		statisticsLists = new ArrayList<>();
		List<ForecastMineStatisticsItem> goalList = new ArrayList<>();

		ForecastMineStatisticsItem ranking = new ForecastMineStatisticsItem();
		ranking.descTitle = "积分排名";
		ranking.rank = userForecastBean.season_data.rank;
		// pvite_total is a string, and the label is appended to it unchanged.
		ranking.desc = userForecastBean.season_data.pvite_total.concat("积分");
		goalList.add(ranking);

		ForecastMineStatisticsItem rankingRatio = new ForecastMineStatisticsItem();
		rankingRatio.descTitle = "积分率排名";
		rankingRatio.rank = userForecastBean.season_data.points_rank;
		// ppoints is scaled to a percent and rounded: 0.456 gives 45.6, which rounds to 46, and %%
		// prints a literal percent sign after it.
		rankingRatio.desc = String.format("积分率%s%%", Math.round(userForecastBean.season_data.ppoints * 100));
		goalList.add(rankingRatio);

		ForecastMineStatisticsItem maxWins = new ForecastMineStatisticsItem();
		maxWins.descTitle = "连胜纪录";
		maxWins.rank = userForecastBean.season_data.win_c_max;
		goalList.add(maxWins);

		ForecastMineStatisticsItem curWins = new ForecastMineStatisticsItem();
		curWins.descTitle = "当前连胜";
		curWins.rank = userForecastBean.season_data.win_c;
		goalList.add(curWins);

		List<ForecastMineStatisticsItem> positionList = new ArrayList<>();
		ForecastCropsStats cropsData = userForecastBean.season_data.crops_data;
		ForecastMineStatisticsItem max = new ForecastMineStatisticsItem();
		max.descTitle = "预测场次最多";
		// number is truncated to an int before formatting, so 12.0 prints as 12 and 12.9 also as
		// 12.
		max.desc = String.format("%s场", (int) cropsData.total.number);
		max.cropImage = cropsData.total.crops_pic;
		positionList.add(max);

		ForecastMineStatisticsItem accuracyNumber = new ForecastMineStatisticsItem();
		accuracyNumber.descTitle = "准确率最高";
		// A rounded percent followed by the total: number 0.8 with total 15 gives "80%/15"
		// followed by the label.
		accuracyNumber.desc = String.format("%s%%/%s场",
				Math.round(cropsData.accuracy.number * 100),
				cropsData.accuracy.total);
		accuracyNumber.cropImage = cropsData.accuracy.crops_pic;
		positionList.add(accuracyNumber);

		ForecastMineStatisticsItem pointsTotal = new ForecastMineStatisticsItem();
		pointsTotal.descTitle = "积分最高";
		pointsTotal.cropImage = cropsData.points.crops_pic;
		pointsTotal.desc = String.format("%s/%s场",
				(int) cropsData.points.number,
				cropsData.points.total);
		positionList.add(pointsTotal);

		ForecastMineStatisticsItem poison = new ForecastMineStatisticsItem();
		poison.descTitle = "毒奶";
		poison.cropImage = cropsData.error.crops_pic;
		// Same rounding as the accuracy item; this format call names the default locale
		// explicitly.
		poison.desc = String.format(Locale.getDefault(), "%s%%/%s场",
				Math.round(cropsData.error.number * 100),
				cropsData.error.total);
		positionList.add(poison);

		statisticsLists.add(goalList);
		statisticsLists.add(positionList);

		bannerAdapter.setTitle(userForecastBean.season_data.match_title);
		bannerAdapter.setNewData(statisticsLists);
	}

	private void openShareActivity() {
		// Needs a completed bind, since statisticsLists is null and forecastData is null before
		// then; only the first schedule entry is sent as info.
		if (statisticsLists == null || forecastData == null || forecastData.isEmpty()) return;
		Intent intent = new Intent(getContext(), MatchForecastShareActivity.class);
		intent.putExtra("info", forecastData.get(0));
		intent.putExtra("rankList", (Serializable) statisticsLists);
		startActivity(intent);
	}

	private void submitForecast(ForecastScheduleItem itemBean, boolean isCorpsA, int position) {
		// A status of 1 stops here with a toast and sends no request.
		if (itemBean.status == 1) {
			ToastUtil.showToast(getContext(), "预测已关闭");
			return;
		}
		// The chosen side decides the corps id sent as the vote and recorded as divine_select.
		String corpsId = isCorpsA ? itemBean.corps_a_id : itemBean.corps_b_id;
		ForecastApi api = new ForecastApi(this);
		api.submitDivine(new BaseApi.ApiCallback<BaseBean>() {
			@Override
			protected void onSuccess(BaseBean baseBean) {
				super.onSuccess(baseBean);
				ToastUtil.showToast(MineForecastFragment.this.getContext(),
						baseBean.isResponseSuccess() ? "预测成功" : baseBean.getMsg());
				// On success the item is changed in place, marked joined with is_join 1 and the
				// chosen id, and only its row is redrawn; a failure only shows the server message.
				if (baseBean.isResponseSuccess()) {
					itemBean.is_join = 1;
					itemBean.divine_select = corpsId;
					listAdapter.notifyItemChanged(position);
				}
			}
		}, itemBean.dsid, corpsId);
	}
}
