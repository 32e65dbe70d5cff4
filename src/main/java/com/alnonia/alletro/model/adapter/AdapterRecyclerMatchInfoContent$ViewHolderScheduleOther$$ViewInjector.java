/*
 * Fills the six view fields of a schedule-other view holder from a layout source, and clears them
 * again. inject looks up each view by its resource id through the ButterKnife Finder, requires the
 * view to exist and casts it to the field's type. reset sets the same six fields back to null.
 * ButterKnife.inject, called from the holder's constructor, finds this injector by the holder's
 * class name plus $$ViewInjector, so the fields are bound before the constructor returns.
 */
package com.alnonia.alletro.model.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

public class AdapterRecyclerMatchInfoContent$ViewHolderScheduleOther$$ViewInjector
    implements Injector<AdapterRecyclerMatchInfoContent$ViewHolderScheduleOther> {
  /**
   * Each findRequiredView throws when its id is absent from source, and castView throws when the
   * view is not of the field's type; the description string names the field in that error. Binding
   * stops at the first failure, so fields later in the list stay unset.
   */
  @Override public void inject(Finder finder, final AdapterRecyclerMatchInfoContent$ViewHolderScheduleOther target, Object source) {
    target.tvMatchInfoSchedule = finder.castView(finder.findRequiredView(source, R.id.tv_match_info_schedule, "field 'tvMatchInfoSchedule'"), R.id.tv_match_info_schedule, "field 'tvMatchInfoSchedule'");
    target.llMatchInfoScheduleOtherMore = finder.castView(finder.findRequiredView(source, R.id.ll_match_info_schedule_other_more, "field 'llMatchInfoScheduleOtherMore'"), R.id.ll_match_info_schedule_other_more, "field 'llMatchInfoScheduleOtherMore'");
    target.rlMatchInfoScheduleMore = finder.castView(finder.findRequiredView(source, R.id.rl_match_info_schedule_more, "field 'rlMatchInfoScheduleMore'"), R.id.rl_match_info_schedule_more, "field 'rlMatchInfoScheduleMore'");
    target.rlMatchInfoScheduleOtherPlayOfPoints = finder.castView(finder.findRequiredView(source, R.id.rl_match_info_schedule_other_play_of_points, "field 'rlMatchInfoScheduleOtherPlayOfPoints'"), R.id.rl_match_info_schedule_other_play_of_points, "field 'rlMatchInfoScheduleOtherPlayOfPoints'");
    target.tvMatchInfoScheduleSimpleSchedule = finder.castView(finder.findRequiredView(source, R.id.tv_match_info_schedule_simple_schedule, "field 'tvMatchInfoScheduleSimpleSchedule'"), R.id.tv_match_info_schedule_simple_schedule, "field 'tvMatchInfoScheduleSimpleSchedule'");
    // This id, ll_match_info_schedule_simple_schedule_content, is the same one the simple holder's
    // injector binds to its own schedule content field.
    target.llMatchInfoScheduleOtherScheduleContent = finder.castView(finder.findRequiredView(source, R.id.ll_match_info_schedule_simple_schedule_content, "field 'llMatchInfoScheduleOtherScheduleContent'"), R.id.ll_match_info_schedule_simple_schedule_content, "field 'llMatchInfoScheduleOtherScheduleContent'");
  }

  /**
   * After this runs, every bound view field is null until inject runs again.
   */
  @Override public void reset(AdapterRecyclerMatchInfoContent$ViewHolderScheduleOther target) {
    target.tvMatchInfoSchedule = null;
    target.llMatchInfoScheduleOtherMore = null;
    target.rlMatchInfoScheduleMore = null;
    target.rlMatchInfoScheduleOtherPlayOfPoints = null;
    target.tvMatchInfoScheduleSimpleSchedule = null;
    target.llMatchInfoScheduleOtherScheduleContent = null;
  }
}
