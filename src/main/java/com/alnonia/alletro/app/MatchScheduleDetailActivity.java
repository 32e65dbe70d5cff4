/*
 * Shows one scheduled match: refresh requests its details by the SCHEDULEID extra, and the
 * main-thread subscriber fills the list adapter and builds a header with the title, both team
 * logos, the result and the time. The logos and result are also copied into a separate bar. The
 * scroll listener fades that bar in and the action-bar background out once the list scrolls past
 * its first row, and reverses this when it scrolls back, with isShow recording which state is on
 * screen.
 */
package com.alnonia.alletro.app;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.match.MatchScheduleDetailAdapter;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.match.MatchClient;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.model.response.match.MatchScheduleDetail;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@EActivity(R.layout.activity_match_schedule_detail) public class MatchScheduleDetailActivity
    extends BaseActivity {

  @ViewById(R.id.lv_match_schedule_detail) ListView lvContent;
  @ViewById(R.id.rl_match_schedule_bar) RelativeLayout rlMatchScheduleBar;
  @ViewById(R.id.sdv_match_schedule_detail_team_a_icon) SimpleDraweeView sdvBarTeamAIcon;
  @ViewById(R.id.sdv_match_schedule_detail_team_b_icon) SimpleDraweeView sdvBarTeamBIcon;
  @ViewById(R.id.tv_match_schedule_detail_play_result) TextView tvBarPlayResult;
  @ViewById(R.id.iv_custom_actionbar_bg2) ImageView ivActionBarBG1;

  @Extra("SCHEDULEID") int schedule_id;

  private MatchScheduleDetailAdapter adapter;

  private MatchClient matchClient = ApiManager.getClient(MatchClient.class);

  private Call matchScheduleDetailCall;

  @Override public String tag() {
    return "MatchScheduleDetailActivity";
  }

  @Override public void afterViews() {
    super.afterViews();
    // The shared toolbar is hidden; this screen relies on its own bar views and the back(View)
    // handler instead.
    mToolbar.setVisibility(View.GONE);
    adapter = new MatchScheduleDetailAdapter(this);
    lvContent.setAdapter(adapter);

    lvContent.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
      }

      @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
        // Once the header is added it is row 0, so a firstVisibleItem of 1 or more means the
        // header has scrolled off the top.
        if (firstVisibleItem >= 1) {
          // onScroll fires many times per gesture; the isShow check makes each fade run once per
          // crossing instead of restarting on every call.
          if (!isShow) {
            isShow = true;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(rlMatchScheduleBar, "alpha", 0, 1),
                ObjectAnimator.ofFloat(ivActionBarBG1, "alpha", 1, 0));
            animatorSet.start();
          }
        } else {
          if (isShow) {
            isShow = false;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(rlMatchScheduleBar, "alpha", 1, 0),
                ObjectAnimator.ofFloat(ivActionBarBG1, "alpha", 0, 1));
            animatorSet.start();
          }
        }
      }
    });
  }

  @Override public void refresh() {
    super.refresh();
    // Kept in a field; the reply is delivered to matchScheduleDetail, the subscriber whose
    // parameter is MatchScheduleDetail.
    matchScheduleDetailCall = matchClient.matchScheduleDetail(schedule_id);
    matchScheduleDetailCall.enqueue(
        new EventCallBack<>(new EventBus(), MatchScheduleDetailActivity.this, true));
  }

  /**
   * True while the bar is faded in and the action-bar background faded out; starts false to match
   * a list resting at its top.
   */
  private boolean isShow = false;

  @Subscribe(threadMode = ThreadMode.MAIN) public void matchScheduleDetail(
      MatchScheduleDetail matchScheduleDetail) {
    showState(0);
    // Rows come from getData, while the header below is built from getMatch and getSchinfo of the
    // same response.
    adapter.addAll(matchScheduleDetail.getDataEntity().getData());
    adapter.notifyDataSetChanged();

    View headerView =
        LayoutInflater.from(MatchScheduleDetailActivity.this)
            .inflate(R.layout.layout_match_schedule_detail_header, null);

    TextView tvTitle = (TextView) headerView.findViewById(R.id.tv_match_schedule_detail_title);
    tvTitle.setText(matchScheduleDetail.getDataEntity().getMatch().getTitle());

    SimpleDraweeView sdvTeamA =
        (SimpleDraweeView) headerView.findViewById(R.id.sdv_match_schedule_detail_team_a_icon);
    sdvTeamA.setImageURI(
        Uri.parse(matchScheduleDetail.getDataEntity().getSchinfo().getCorps_a_logo()));

    // Each logo and the result go to both the header and the bar, so the bar shows the same match
    // once it fades in.
    sdvBarTeamAIcon.setImageURI(
        Uri.parse(matchScheduleDetail.getDataEntity().getSchinfo().getCorps_a_logo()));
    SimpleDraweeView sdvTeamB =
        (SimpleDraweeView) headerView.findViewById(R.id.sdv_match_schedule_detail_team_b_icon);
    sdvTeamB.setImageURI(
        Uri.parse(matchScheduleDetail.getDataEntity().getSchinfo().getCorps_b_logo()));
    sdvBarTeamBIcon.setImageURI(
        Uri.parse(matchScheduleDetail.getDataEntity().getSchinfo().getCorps_b_logo()));

    TextView tvPlayResult =
        (TextView) headerView.findViewById(R.id.tv_match_schedule_detail_play_result);
    tvPlayResult.setText(matchScheduleDetail.getDataEntity().getSchinfo().getPaly_result());
    tvBarPlayResult.setText(matchScheduleDetail.getDataEntity().getSchinfo().getPaly_result());

    TextView tvTime = (TextView) headerView.findViewById(R.id.tv_match_schedule_detail_time_format);
    tvTime.setText(matchScheduleDetail.getDataEntity().getSchinfo().getTime_format());

    // Added after the rows are set; from here on the header occupies the position 0 that the
    // scroll listener tests.
    lvContent.addHeaderView(headerView);
  }

  /**
   * Public, void and taking a View, the signature an android:onClick attribute in a layout
   * requires.
   */
  public void back(View view) {
    finish();
  }
}
