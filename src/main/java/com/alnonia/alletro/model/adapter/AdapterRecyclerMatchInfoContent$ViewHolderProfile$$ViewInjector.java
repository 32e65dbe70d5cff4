/*
 * Binds the four views of the profile row, a more layout, a face image and title and description
 * texts, to the fields of its holder on inject and nulls them on reset. ButterKnife.inject in the
 * holder's constructor finds this class by name and calls inject with the item view as source.
 */
package com.alnonia.alletro.model.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

//Generated code from Butter Knife. Do not modify!
public class AdapterRecyclerMatchInfoContent$ViewHolderProfile$$ViewInjector implements Injector<AdapterRecyclerMatchInfoContent$ViewHolderProfile> {
  /**
   * Lookups run in order and each one is required, so a missing id stops injection with an error
   * that quotes the field text.
   */
  @Override public void inject(Finder finder, final AdapterRecyclerMatchInfoContent$ViewHolderProfile target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_match_info_profile_more, "field 'rlMatchInfoProfileMore'");
    target.rlMatchInfoProfileMore = finder.castView(view, R.id.rl_match_info_profile_more, "field 'rlMatchInfoProfileMore'");
    view = finder.findRequiredView(source, R.id.iv_match_info_profile_face, "field 'ivMatchInfoProfileFace'");
    target.ivMatchInfoProfileFace = finder.castView(view, R.id.iv_match_info_profile_face, "field 'ivMatchInfoProfileFace'");
    view = finder.findRequiredView(source, R.id.tv_match_info_profile_title, "field 'tvMatchInfoProfileTitle'");
    target.tvMatchInfoProfileTitle = finder.castView(view, R.id.tv_match_info_profile_title, "field 'tvMatchInfoProfileTitle'");
    view = finder.findRequiredView(source, R.id.tv_match_info_profile_describe, "field 'tvMatchInfoProfileDescribe'");
    target.tvMatchInfoProfileDescribe = finder.castView(view, R.id.tv_match_info_profile_describe, "field 'tvMatchInfoProfileDescribe'");
  }

  /**
   * Clears the four references that inject set.
   */
  @Override public void reset(AdapterRecyclerMatchInfoContent$ViewHolderProfile target) {
    target.rlMatchInfoProfileMore = null;
    target.ivMatchInfoProfileFace = null;
    target.tvMatchInfoProfileTitle = null;
    target.tvMatchInfoProfileDescribe = null;
  }
}
