/*
 * Binds the single team content view of the corps row to its holder field on inject and clears it
 * on reset.
 */
package com.alnonia.alletro.model.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

//Generated code from Butter Knife. Do not modify!
public class AdapterRecyclerMatchInfoContent$ViewHolderCorps$$ViewInjector implements Injector<AdapterRecyclerMatchInfoContent$ViewHolderCorps> {
  /**
   * The view at this id must be a LinearLayoutToGridView, the field's type, or castView fails.
   */
  @Override public void inject(Finder finder, final AdapterRecyclerMatchInfoContent$ViewHolderCorps target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_match_info_team_content, "field 'llMatchInfoTeamContent'");
    target.llMatchInfoTeamContent = finder.castView(view, R.id.ll_match_info_team_content, "field 'llMatchInfoTeamContent'");
  }

  @Override public void reset(AdapterRecyclerMatchInfoContent$ViewHolderCorps target) {
    target.llMatchInfoTeamContent = null;
  }
}
