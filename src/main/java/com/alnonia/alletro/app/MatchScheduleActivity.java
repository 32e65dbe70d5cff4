/*
 * Hosts the match schedule fragment under a black toolbar whose back arrow finishes the activity,
 * forwarding the MATCHID and CROPSID intent extras as the fragment's match and corps ids.
 */
package com.alnonia.alletro.app;

import android.graphics.Color;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.fragment.match.MatchScheduleFragment_;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.acticity_fragment) public class MatchScheduleActivity extends BaseActivity {

  @Extra("MATCHID") int match_id;
  /**
   * Read from the CROPSID extra and handed to the builder's corps_id setter.
   */
  @Extra("CROPSID") int crops_id;

  @Override public String tag() {
    return "MatchScheduleActivity";
  }

  @Override public void afterViews() {
    super.afterViews();
    showState(0);
    mToolbar.setBackgroundColor(Color.BLACK);
    mToolbar.setTitle("赛程");
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    mToolbar.setNavigationIcon(R.mipmap.iv_article_back);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    // Only adds the fragment when fl_container is empty, so a fragment restored after recreation
    // is not duplicated.
    if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fl_container,
              MatchScheduleFragment_.builder().match_id(match_id).corps_id(crops_id).build())
          .commit();
    }
  }
}
