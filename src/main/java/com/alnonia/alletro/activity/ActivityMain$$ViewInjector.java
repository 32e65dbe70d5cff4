/*
 * Binds the four views ActivityMain uses from its own layout. inject looks up each id in source
 * with ButterKnife's Finder and casts the view to the field's type, and reset sets the same fields
 * back to null. ActivityMain reaches this class through ButterKnife.inject(this) in checkLogin, so
 * the fields can be used only after that call.
 */
package com.alnonia.alletro.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

public class ActivityMain$$ViewInjector<T extends com.alnonia.alletro.activity.ActivityMain> implements Injector<T> {
  @Override
  public void inject(Finder finder, final T target, Object source) {
    // The text passed with each id is what ButterKnife puts in its error when the view is absent
    // or has the wrong class.
    View view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.frame_container, "field 'frameContainer'");
    target.frameContainer = finder.castView(view, R.id.frame_container, "field 'frameContainer'");
    view = finder.findRequiredView(source, R.id.rl_main_container, "field 'rlMainContainer'");
    target.rlMainContainer = finder.castView(view, R.id.rl_main_container, "field 'rlMainContainer'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void reset(T target) {
    target.rlContent = null;
    target.frameContainer = null;
    target.rlMainContainer = null;
    target.toolbar = null;
  }
}
