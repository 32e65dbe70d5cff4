/*
 * Hosts the match report fragment under a black toolbar whose back arrow closes the screen,
 * passing the fragment the match id taken from the MATCHID intent extra.
 */
package com.alnonia.alletro.app;

import android.graphics.Color;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.fragment.match.MatchReportFragment_;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.acticity_fragment) public class MatchReportActivity extends BaseActivity {

  @Extra("MATCHID") int match_id;

  @Override public String tag() {
    return "MatchReportActivity";
  }

  @Override public void afterViews() {
    super.afterViews();
    showState(0);
    mToolbar.setBackgroundColor(Color.BLACK);
    mToolbar.setTitle("赛事报道");
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    mToolbar.setNavigationIcon(R.mipmap.iv_article_back);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    // When the activity is recreated the fragment manager already holds the restored fragment in
    // fl_container, so a new one is added only on a fresh start, keeping two copies from stacking.
    if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fl_container,
              MatchReportFragment_.builder().match_id(match_id).build())
          .commit();
    }
  }
}
