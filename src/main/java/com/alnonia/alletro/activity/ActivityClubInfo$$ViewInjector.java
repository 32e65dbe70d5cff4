/*
 * Binds the single RecyclerView of ActivityClubInfo's layout to its field through inject and nulls
 * the field again through reset.
 */
package com.alnonia.alletro.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ActivityClubInfo$$ViewInjector implements Injector<ActivityClubInfo> {
  /**
   * A missing view or a view of another type under this id makes the lookup fail, with the quoted
   * field name in the error.
   */
  @Override public void inject(Finder finder, ActivityClubInfo target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_club_info_content, "field 'rbClubInfoContent'");
    target.rbClubInfoContent = finder.castView(view, R.id.rb_club_info_content, "field 'rbClubInfoContent'");
  }

  @Override public void reset(ActivityClubInfo target) {
    target.rbClubInfoContent = null;
  }
}
