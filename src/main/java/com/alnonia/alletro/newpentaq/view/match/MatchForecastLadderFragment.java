/*
 * Shows four forecast ladder lists and loads them once the tab is visible and its view exists.
 * onViewCreated and setUserVisibleHint each check the other's condition, so whichever runs last
 * starts the request. The loaded flag stops repeat requests after the first successful response.
 * loadForecast fetches the ladder through ForecastApi, which is also given the swipe-refresh
 * indicator. bindLadder fills two title pairs and the four adapters, and hides each section whose
 * list is empty; tapping a row opens MatchLadderListActivity with a type extra of "1" or "2".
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
import com.alnonia.alletro.newpentaq.bean.match.forecast.MatchForecastLadder;
import com.alnonia.alletro.newpentaq.bean.match.forecast.MatchForecastLadderData;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchForecastLadderListAdapter;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

public class MatchForecastLadderFragment extends BaseFragment {

	private RecyclerView matchRecyclerView;
	private RecyclerView processRecyclerView;
	private RecyclerView scoreMatchRecyclerView;
	private RecyclerView scoreProcessRecyclerView;
	private SimpleSwipeRefreshLayout refreshLayout;

	private MatchForecastLadderListAdapter matchAdapter;
	private MatchForecastLadderListAdapter processAdapter;
	private MatchForecastLadderListAdapter scoreMatchAdapter;
	private MatchForecastLadderListAdapter scoreProcessAdapter;

	private View matchLayout;
	private View processLayout;
	private View pointLayout;
	private View pointProcessLayout;

	private TextView matchTitle;
	private TextView scoreMatchTitle;
	private TextView processTitle;
	private TextView scoreProcessTitle;

	/**
	 * Set in onViewCreated, so setUserVisibleHint, which may run before the view exists, does not
	 * touch refreshLayout before it is assigned.
	 */
	private boolean viewCreated;
	/**
	 * Becomes true only after a response reports success, so an unsuccessful load is tried again
	 * on the next visibility change or pull to refresh.
	 */
	private boolean loaded;

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void initView(View view) {
		refreshLayout = (SimpleSwipeRefreshLayout) findView(view, R.id.ladderNewRefreshLayout);
		matchRecyclerView = (RecyclerView) view.findViewById(R.id.ladderNewMatchRecyclerView);
		processRecyclerView = (RecyclerView) view.findViewById(R.id.ladderNewProcessRecyclerView);
		scoreMatchRecyclerView = (RecyclerView) view.findViewById(R.id.ladderNewScoreMatchRecyclerView);
		scoreProcessRecyclerView = (RecyclerView) view.findViewById(R.id.ladderNewScoreProcessRecyclerView);

		matchLayout = findView(view, R.id.ladderNewMatchLayout);
		processLayout = findView(view, R.id.ladderNewProcessLayout);
		pointLayout = findView(view, R.id.ladderNewPointLayout);
		pointProcessLayout = findView(view, R.id.ladderNewPointProcessLayout);

		// Each list gets nested scrolling turned off and its own vertical LinearLayoutManager; the
		// argument order does not matter because all four are treated alike.
		setupRecyclerViews(matchRecyclerView, processRecyclerView, scoreProcessRecyclerView, scoreMatchRecyclerView);

		matchTitle = (TextView) findView(view, R.id.ladderNewMatchTitle);
		scoreMatchTitle = (TextView) findView(view, R.id.ladderNewScoreMatchTitle);
		processTitle = (TextView) findView(view, R.id.ladderNewProcessTitle);
		scoreProcessTitle = (TextView) findView(view, R.id.ladderNewScoreProcess);

		// Pulling to refresh reloads even when loaded is already true.
		refreshLayout.setOnRefreshListener(this::loadForecast);
	}

	private void setupRecyclerViews(RecyclerView... recyclerViews) {
		for (RecyclerView view : recyclerViews) {
			view.setNestedScrollingEnabled(false);
			view.setLayoutManager(new LinearLayoutManager(getContext()));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_match_forecast_ladder_new_layout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewCreated = true;
		// Covers the case where the visibility hint arrived before the view existed: that call
		// skipped loading, so this one starts it.
		if (getUserVisibleHint() && !loaded) {
			refreshLayout.startRefreshing();
			loadForecast();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && viewCreated && !loaded) {
			refreshLayout.startRefreshing();
			loadForecast();
		}
	}

	private void loadForecast() {
		ForecastApi api = new ForecastApi(this);
		api.setRefreshLayout(refreshLayout);
		api.getRankHome(new BaseApi.ApiCallback<MatchForecastLadder>() {
			@Override
			protected void onSuccess(MatchForecastLadder matchForecastLadder) {
				super.onSuccess(matchForecastLadder);
				// Only a successful response marks the fragment loaded and binds the data;
				// otherwise nothing on screen changes.
				if (matchForecastLadder.isResponseSuccess()) {
					loaded = true;
					bindLadder(matchForecastLadder.data);
				}
			}
		});
	}

	@Override
	protected void initAdapters() {
		// The two adapters fed from jf take false and the two fed from jfl take true; the same
		// split decides the type extra below, "1" for the false adapters and "2" for the true
		// ones.
		matchAdapter = new MatchForecastLadderListAdapter(false);
		processAdapter = new MatchForecastLadderListAdapter(false);
		scoreMatchAdapter = new MatchForecastLadderListAdapter(true);
		scoreProcessAdapter = new MatchForecastLadderListAdapter(true);

		matchRecyclerView.setAdapter(matchAdapter);
		processRecyclerView.setAdapter(processAdapter);
		scoreMatchRecyclerView.setAdapter(scoreMatchAdapter);
		scoreProcessRecyclerView.setAdapter(scoreProcessAdapter);

		matchAdapter.setOnItemClickListener((adapter, view, position) -> {
			// Ignores clicks while the list holds no rows; each listener opens the full ladder
			// list whichever row was tapped.
			if (matchAdapter.getData().isEmpty()) return;
			Intent intent = new Intent(getActivity(), MatchLadderListActivity.class);
			intent.putExtra("type", "1");
			startActivity(intent);
		});

		processAdapter.setOnItemClickListener((adapter, view, position) -> {
			if (processAdapter.getData().isEmpty()) return;
			Intent intent = new Intent(getActivity(), MatchLadderListActivity.class);
			intent.putExtra("type", "1");
			startActivity(intent);
		});

		scoreMatchAdapter.setOnItemClickListener((adapter, view, position) -> {
			if (scoreMatchAdapter.getData().isEmpty()) return;
			Intent intent = new Intent(getActivity(), MatchLadderListActivity.class);
			intent.putExtra("type", "2");
			startActivity(intent);
		});

		scoreProcessAdapter.setOnItemClickListener((adapter, view, position) -> {
			if (scoreProcessAdapter.getData().isEmpty()) return;
			Intent intent = new Intent(getActivity(), MatchLadderListActivity.class);
			intent.putExtra("type", "2");
			startActivity(intent);
		});
	}

	private void bindLadder(MatchForecastLadderData data) {
		// Both title pairs reuse the same two strings: data.sj for the match sections and data.sd
		// for the process sections.
		matchTitle.setText(data.sj);
		processTitle.setText(data.sd);
		scoreMatchTitle.setText(data.sj);
		scoreProcessTitle.setText(data.sd);
		// jf.sj, jf.sd, jfl.sj and jfl.sd are all dereferenced here and below, so all four must be
		// non-null; an empty list hides its whole section, e.g. an empty jfl.sd sets
		// pointProcessLayout to GONE.
		matchAdapter.setNewData(data.jf.sj);
		processAdapter.setNewData(data.jf.sd);
		scoreMatchAdapter.setNewData(data.jfl.sj);
		scoreProcessAdapter.setNewData(data.jfl.sd);
		matchLayout.setVisibility(data.jf.sj.isEmpty() ? View.GONE : View.VISIBLE);
		processLayout.setVisibility(data.jf.sd.isEmpty() ? View.GONE : View.VISIBLE);
		pointLayout.setVisibility(data.jfl.sj.isEmpty() ? View.GONE : View.VISIBLE);
		pointProcessLayout.setVisibility(data.jfl.sd.isEmpty() ? View.GONE : View.VISIBLE);
	}
}
