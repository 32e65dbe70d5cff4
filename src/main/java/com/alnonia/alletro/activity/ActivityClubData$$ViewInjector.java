/*
 * Binds the views of ActivityClubData's layout to that activity's fields and clears them again.
 * inject looks up each view by its resource id in source, casts it to the field's declared type
 * and stores it on target. reset nulls the same fourteen fields. ActivityClubData.onCreate reaches
 * inject through ButterKnife.inject(this) after setContentView, so the lookups search the inflated
 * activity layout.
 */
package com.alnonia.alletro.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ActivityClubData$$ViewInjector implements Injector<ActivityClubData> {
  /**
   * Each pair of calls finds the view and then casts it. The quoted text names the field in Butter
   * Knife's error if a required view is missing or of the wrong type. The single local view is
   * reused for every lookup.
   */
  @Override public void inject(Finder finder, ActivityClubData target, Object source) {
    View view;
    // The toolbar title and container are bound first. The order of the pairs does not matter,
    // since each assignment depends only on its own id.
    view = finder.findRequiredView(source, R.id.tv_custom_actionbar_title, "field 'tvCustomActionbarTitle'");
    target.tvCustomActionbarTitle = finder.castView(view, R.id.tv_custom_actionbar_title, "field 'tvCustomActionbarTitle'");
    view = finder.findRequiredView(source, R.id.rl_custom_actionbar_container, "field 'rlCustomActionbarContainer'");
    target.rlCustomActionbarContainer = finder.castView(view, R.id.rl_custom_actionbar_container, "field 'rlCustomActionbarContainer'");
    view = finder.findRequiredView(source, R.id.tv_club_data_match_select, "field 'tvClubDataMatchSelect'");
    target.tvClubDataMatchSelect = finder.castView(view, R.id.tv_club_data_match_select, "field 'tvClubDataMatchSelect'");
    view = finder.findRequiredView(source, R.id.tv_club_data_match_select_big, "field 'tvClubDataMatchSelectBig'");
    target.tvClubDataMatchSelectBig = finder.castView(view, R.id.tv_club_data_match_select_big, "field 'tvClubDataMatchSelectBig'");
    view = finder.findRequiredView(source, R.id.tv_club_data_from, "field 'tvClubDataFrom'");
    target.tvClubDataFrom = finder.castView(view, R.id.tv_club_data_from, "field 'tvClubDataFrom'");
    view = finder.findRequiredView(source, R.id.rc_club_data, "field 'rcClubData'");
    target.rcClubData = finder.castView(view, R.id.rc_club_data, "field 'rcClubData'");
    view = finder.findRequiredView(source, R.id.bc_club_data, "field 'bcClubData'");
    target.bcClubData = finder.castView(view, R.id.bc_club_data, "field 'bcClubData'");
    view = finder.findRequiredView(source, R.id.lv_club_data_select_division, "field 'lvClubDataSelectDivision'");
    target.lvClubDataSelectDivision = finder.castView(view, R.id.lv_club_data_select_division, "field 'lvClubDataSelectDivision'");
    view = finder.findRequiredView(source, R.id.rl_club_data_select_division, "field 'rlClubDataSelectDivision'");
    target.rlClubDataSelectDivision = finder.castView(view, R.id.rl_club_data_select_division, "field 'rlClubDataSelectDivision'");
    view = finder.findRequiredView(source, R.id.rl_club_data_select, "field 'rlClubDataSelect'");
    target.rlClubDataSelect = finder.castView(view, R.id.rl_club_data_select, "field 'rlClubDataSelect'");
    // Bound as an untyped View here. castView gives it the field's type, SimpleDraweeView, so the
    // layout must use that widget under this id.
    view = finder.findRequiredView(source, R.id.sdv_club_data_match_select, "field 'sdvClubDataMatchSelect'");
    target.sdvClubDataMatchSelect = finder.castView(view, R.id.sdv_club_data_match_select, "field 'sdvClubDataMatchSelect'");
    view = finder.findRequiredView(source, R.id.tv_club_data_select_team_describe, "field 'tvClubDataSelectTeamDescribe'");
    target.tvClubDataSelectTeamDescribe = finder.castView(view, R.id.tv_club_data_select_team_describe, "field 'tvClubDataSelectTeamDescribe'");
    view = finder.findRequiredView(source, R.id.rv_club_data_select_team, "field 'rvClubDataSelectTeam'");
    target.rvClubDataSelectTeam = finder.castView(view, R.id.rv_club_data_select_team, "field 'rvClubDataSelectTeam'");
    view = finder.findRequiredView(source, R.id.rl_club_data_select_team, "field 'rlClubDataSelectTeam'");
    target.rlClubDataSelectTeam = finder.castView(view, R.id.rl_club_data_select_team, "field 'rlClubDataSelectTeam'");
  }

  /**
   * Sets exactly the fields inject assigned back to null, so the activity holds no references to
   * its old views after reset.
   */
  @Override public void reset(ActivityClubData target) {
    target.tvCustomActionbarTitle = null;
    target.rlCustomActionbarContainer = null;
    target.tvClubDataMatchSelect = null;
    target.tvClubDataMatchSelectBig = null;
    target.tvClubDataFrom = null;
    target.rcClubData = null;
    target.bcClubData = null;
    target.lvClubDataSelectDivision = null;
    target.rlClubDataSelectDivision = null;
    target.rlClubDataSelect = null;
    target.sdvClubDataMatchSelect = null;
    target.tvClubDataSelectTeamDescribe = null;
    target.rvClubDataSelectTeam = null;
    target.rlClubDataSelectTeam = null;
  }
}
