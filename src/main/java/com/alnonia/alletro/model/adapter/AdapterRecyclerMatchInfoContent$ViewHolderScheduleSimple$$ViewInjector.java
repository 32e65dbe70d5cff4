/*
 * Fills the eight view fields of a schedule-simple view holder from a layout source, and clears
 * them again. The fields form a header with a "more" area, then a score block and a schedule
 * block, each with a title text, a content list layout and its own "more" area. inject resolves
 * each one through the Finder by resource id, and reset nulls the same eight fields.
 * ButterKnife.inject in the holder's constructor finds this class by the holder's class name plus
 * $$ViewInjector.
 */
package com.alnonia.alletro.model.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

public class AdapterRecyclerMatchInfoContent$ViewHolderScheduleSimple$$ViewInjector
    implements Injector<AdapterRecyclerMatchInfoContent$ViewHolderScheduleSimple> {
  /**
   * A missing id or a view of the wrong type makes the Finder throw with the quoted field name.
   * Fields bound before the failing one keep their views, and later ones stay null.
   */
  @Override public void inject(Finder finder, final AdapterRecyclerMatchInfoContent$ViewHolderScheduleSimple target, Object source) {
    target.tvMatchInfoSchedule = finder.castView(finder.findRequiredView(source, R.id.tv_match_info_schedule, "field 'tvMatchInfoSchedule'"), R.id.tv_match_info_schedule, "field 'tvMatchInfoSchedule'");
    target.rlMatchInfoScheduleMore = finder.castView(finder.findRequiredView(source, R.id.rl_match_info_schedule_more, "field 'rlMatchInfoScheduleMore'"), R.id.rl_match_info_schedule_more, "field 'rlMatchInfoScheduleMore'");
    // Score block: tv_match_info_schedule_simple_score, then its "more" layout and its
    // LinearLayoutToListView content.
    target.tvMatchInfoScheduleSimpleScore = finder.castView(finder.findRequiredView(source, R.id.tv_match_info_schedule_simple_score, "field 'tvMatchInfoScheduleSimpleScore'"), R.id.tv_match_info_schedule_simple_score, "field 'tvMatchInfoScheduleSimpleScore'");
    target.rlMatchInfoScheduleSimpleScoreMore = finder.castView(finder.findRequiredView(source, R.id.rl_match_info_schedule_simple_score_more, "field 'rlMatchInfoScheduleSimpleScoreMore'"), R.id.rl_match_info_schedule_simple_score_more, "field 'rlMatchInfoScheduleSimpleScoreMore'");
    target.llMatchInfoScheduleSimpleScoreContent = finder.castView(finder.findRequiredView(source, R.id.ll_match_info_schedule_simple_score_content, "field 'llMatchInfoScheduleSimpleScoreContent'"), R.id.ll_match_info_schedule_simple_score_content, "field 'llMatchInfoScheduleSimpleScoreContent'");
    // Schedule block: the text and content ids here are the same ones the schedule-other injector
    // binds.
    target.tvMatchInfoScheduleSimpleSchedule = finder.castView(finder.findRequiredView(source, R.id.tv_match_info_schedule_simple_schedule, "field 'tvMatchInfoScheduleSimpleSchedule'"), R.id.tv_match_info_schedule_simple_schedule, "field 'tvMatchInfoScheduleSimpleSchedule'");
    target.llMatchInfoScheduleSimpleScheduleContent = finder.castView(finder.findRequiredView(source, R.id.ll_match_info_schedule_simple_schedule_content, "field 'llMatchInfoScheduleSimpleScheduleContent'"), R.id.ll_match_info_schedule_simple_schedule_content, "field 'llMatchInfoScheduleSimpleScheduleContent'");
    target.rlMatchInfoScheduleSimpleScheduleMore = finder.castView(finder.findRequiredView(source, R.id.rl_match_info_schedule_simple_schedule_more, "field 'rlMatchInfoScheduleSimpleScheduleMore'"), R.id.rl_match_info_schedule_simple_schedule_more, "field 'rlMatchInfoScheduleSimpleScheduleMore'");
  }

  /**
   * Clears all eight references in bind order, so the holder holds no views until inject is called
   * again.
   */
  @Override public void reset(AdapterRecyclerMatchInfoContent$ViewHolderScheduleSimple target) {
    target.tvMatchInfoSchedule = null;
    target.rlMatchInfoScheduleMore = null;
    target.tvMatchInfoScheduleSimpleScore = null;
    target.rlMatchInfoScheduleSimpleScoreMore = null;
    target.llMatchInfoScheduleSimpleScoreContent = null;
    target.tvMatchInfoScheduleSimpleSchedule = null;
    target.llMatchInfoScheduleSimpleScheduleContent = null;
    target.rlMatchInfoScheduleSimpleScheduleMore = null;
  }
}
