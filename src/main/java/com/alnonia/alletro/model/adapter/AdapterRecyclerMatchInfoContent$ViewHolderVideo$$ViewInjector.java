/*
 * Fills the fourteen view fields of a video view holder from a layout source, and clears them
 * again. The fields cover a "more" area and a face image, then two parallel entries, first and
 * second. Each entry has an image, two RecyclerImageViews marked A and B, a name text, a
 * LinearLayout and a RelativeLayout. A LinearLayoutToListView content layout comes last. inject
 * resolves each field by resource id through the ButterKnife Finder, and reset nulls all fourteen.
 * ButterKnife.inject in the holder's constructor finds this class by the holder's class name plus
 * $$ViewInjector and calls inject before any field is read.
 */
package com.alnonia.alletro.model.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

public class AdapterRecyclerMatchInfoContent$ViewHolderVideo$$ViewInjector
    implements Injector<AdapterRecyclerMatchInfoContent$ViewHolderVideo> {
  /**
   * Each lookup requires its id to be present in source and castable to the field's type;
   * otherwise the Finder throws with the quoted field name. The lookups run in order, so a failure
   * partway leaves the later fields unset.
   */
  @Override public void inject(Finder finder, final AdapterRecyclerMatchInfoContent$ViewHolderVideo target, Object source) {
    target.rlMatchInfoVideoMore = finder.castView(finder.findRequiredView(source, R.id.rl_match_info_video_more, "field 'rlMatchInfoVideoMore'"), R.id.rl_match_info_video_more, "field 'rlMatchInfoVideoMore'");
    target.ivMatchInfoVideoFace = finder.castView(finder.findRequiredView(source, R.id.iv_match_info_video_face, "field 'ivMatchInfoVideoFace'"), R.id.iv_match_info_video_face, "field 'ivMatchInfoVideoFace'");
    // First entry: A image, name text, B image, then its LinearLayout and RelativeLayout
    // containers.
    target.rivMatchInfoVideoFirstA = finder.castView(finder.findRequiredView(source, R.id.riv_match_info_video_first_a, "field 'rivMatchInfoVideoFirstA'"), R.id.riv_match_info_video_first_a, "field 'rivMatchInfoVideoFirstA'");
    target.tvMatchInfoVideoFirstName = finder.castView(finder.findRequiredView(source, R.id.tv_match_info_video_first_name, "field 'tvMatchInfoVideoFirstName'"), R.id.tv_match_info_video_first_name, "field 'tvMatchInfoVideoFirstName'");
    target.rivMatchInfoVideoFirstB = finder.castView(finder.findRequiredView(source, R.id.riv_match_info_video_first_b, "field 'rivMatchInfoVideoFirstB'"), R.id.riv_match_info_video_first_b, "field 'rivMatchInfoVideoFirstB'");
    target.llMatchInfoVideoFirst = finder.castView(finder.findRequiredView(source, R.id.ll_match_info_video_first, "field 'llMatchInfoVideoFirst'"), R.id.ll_match_info_video_first, "field 'llMatchInfoVideoFirst'");
    target.rlMatchInfoVideoFirst = finder.castView(finder.findRequiredView(source, R.id.rl_match_info_video_first, "field 'rlMatchInfoVideoFirst'"), R.id.rl_match_info_video_first, "field 'rlMatchInfoVideoFirst'");
    // Second entry, bound in the same order as the first with the _second ids.
    target.ivMatchInfoVideoSecond = finder.castView(finder.findRequiredView(source, R.id.iv_match_info_video_second, "field 'ivMatchInfoVideoSecond'"), R.id.iv_match_info_video_second, "field 'ivMatchInfoVideoSecond'");
    target.rivMatchInfoVideoSecondA = finder.castView(finder.findRequiredView(source, R.id.riv_match_info_video_second_a, "field 'rivMatchInfoVideoSecondA'"), R.id.riv_match_info_video_second_a, "field 'rivMatchInfoVideoSecondA'");
    target.tvMatchInfoVideoSecondName = finder.castView(finder.findRequiredView(source, R.id.tv_match_info_video_second_name, "field 'tvMatchInfoVideoSecondName'"), R.id.tv_match_info_video_second_name, "field 'tvMatchInfoVideoSecondName'");
    target.rivMatchInfoVideoSecondB = finder.castView(finder.findRequiredView(source, R.id.riv_match_info_video_second_b, "field 'rivMatchInfoVideoSecondB'"), R.id.riv_match_info_video_second_b, "field 'rivMatchInfoVideoSecondB'");
    target.llMatchInfoVideoSecond = finder.castView(finder.findRequiredView(source, R.id.ll_match_info_video_second, "field 'llMatchInfoVideoSecond'"), R.id.ll_match_info_video_second, "field 'llMatchInfoVideoSecond'");
    target.rlMatchInfoVideoSecond = finder.castView(finder.findRequiredView(source, R.id.rl_match_info_video_second, "field 'rlMatchInfoVideoSecond'"), R.id.rl_match_info_video_second, "field 'rlMatchInfoVideoSecond'");
    // Content layout, a LinearLayoutToListView like the content fields in the schedule holders.
    target.llMatchInfoVideoContent = finder.castView(finder.findRequiredView(source, R.id.ll_match_info_video_content, "field 'llMatchInfoVideoContent'"), R.id.ll_match_info_video_content, "field 'llMatchInfoVideoContent'");
  }

  /**
   * Nulls the fourteen fields in bind order; afterwards the holder keeps no view references until
   * inject runs again.
   */
  @Override public void reset(AdapterRecyclerMatchInfoContent$ViewHolderVideo target) {
    target.rlMatchInfoVideoMore = null;
    target.ivMatchInfoVideoFace = null;
    target.rivMatchInfoVideoFirstA = null;
    target.tvMatchInfoVideoFirstName = null;
    target.rivMatchInfoVideoFirstB = null;
    target.llMatchInfoVideoFirst = null;
    target.rlMatchInfoVideoFirst = null;
    target.ivMatchInfoVideoSecond = null;
    target.rivMatchInfoVideoSecondA = null;
    target.tvMatchInfoVideoSecondName = null;
    target.rivMatchInfoVideoSecondB = null;
    target.llMatchInfoVideoSecond = null;
    target.rlMatchInfoVideoSecond = null;
    target.llMatchInfoVideoContent = null;
  }
}
