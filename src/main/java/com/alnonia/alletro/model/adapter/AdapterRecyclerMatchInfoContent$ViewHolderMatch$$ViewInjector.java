/*
 * Binds the seven views of the match header row to the fields of its holder on inject and nulls
 * them on reset. ButterKnife.inject in the holder's constructor locates this class by name and
 * passes the item view as source. The two image fields are typed SimpleDraweeView, so the layout
 * must place that widget type at those ids, not a plain ImageView, or the cast fails.
 */
package com.alnonia.alletro.model.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

//Generated code from Butter Knife. Do not modify!
public class AdapterRecyclerMatchInfoContent$ViewHolderMatch$$ViewInjector implements Injector<AdapterRecyclerMatchInfoContent$ViewHolderMatch> {
  /**
   * Every lookup is required, so a missing id stops the whole injection with an error quoting the
   * field text. Fields assigned before the failing lookup keep their views.
   */
  @Override public void inject(Finder finder, final AdapterRecyclerMatchInfoContent$ViewHolderMatch target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_match_info_background, "field 'ivMatchInfoBackground'");
    target.ivMatchInfoBackground = finder.castView(view, R.id.iv_match_info_background, "field 'ivMatchInfoBackground'");
    view = finder.findRequiredView(source, R.id.iv_match_info_face, "field 'ivMatchInfoFace'");
    target.ivMatchInfoFace = finder.castView(view, R.id.iv_match_info_face, "field 'ivMatchInfoFace'");
    view = finder.findRequiredView(source, R.id.tv_match_info_game_name, "field 'tvMatchInfoGameName'");
    target.tvMatchInfoGameName = finder.castView(view, R.id.tv_match_info_game_name, "field 'tvMatchInfoGameName'");
    view = finder.findRequiredView(source, R.id.tv_match_info_game_time, "field 'tvMatchInfoGameTime'");
    target.tvMatchInfoGameTime = finder.castView(view, R.id.tv_match_info_game_time, "field 'tvMatchInfoGameTime'");
    view = finder.findRequiredView(source, R.id.tv_match_info_game_describe, "field 'tvMatchInfoGameDescribe'");
    target.tvMatchInfoGameDescribe = finder.castView(view, R.id.tv_match_info_game_describe, "field 'tvMatchInfoGameDescribe'");
    view = finder.findRequiredView(source, R.id.rl_match_info_game_more, "field 'rlMatchInfoGameMore'");
    target.rlMatchInfoGameMore = finder.castView(view, R.id.rl_match_info_game_more, "field 'rlMatchInfoGameMore'");
    view = finder.findRequiredView(source, R.id.iv_match_info_describe_right, "field 'ivMatchInfoDescribeRight'");
    target.ivMatchInfoDescribeRight = finder.castView(view, R.id.iv_match_info_describe_right, "field 'ivMatchInfoDescribeRight'");
  }

  /**
   * Nulls the same seven fields that inject set, so the holder no longer holds the row's views.
   */
  @Override public void reset(AdapterRecyclerMatchInfoContent$ViewHolderMatch target) {
    target.ivMatchInfoBackground = null;
    target.ivMatchInfoFace = null;
    target.tvMatchInfoGameName = null;
    target.tvMatchInfoGameTime = null;
    target.tvMatchInfoGameDescribe = null;
    target.rlMatchInfoGameMore = null;
    target.ivMatchInfoDescribeRight = null;
  }
}
