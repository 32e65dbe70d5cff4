/*
 * Adds AndroidAnnotations wiring to RegisterInviteCodeActivity. onCreate makes this instance's
 * notifier current, registers the activity on it, and restores the previous notifier after
 * super.onCreate. It then inflates the invite code layout, whose notification calls
 * registerEvents. setViewState is routed to the main thread. This class has no intent builder and
 * reads no extras.
 */
package com.alnonia.alletro.app.membercenter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterInviteCodeActivity_
  extends RegisterInviteCodeActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installed first so the registration in init_ attaches to this instance's notifier; the old
    // notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflates through the override below, which triggers onViewChanged and registerEvents once
    // the views exist.
    setContentView(R.layout.activity_register_invite_code);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // An unchecked cast; a wrong T fails where the result is used.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Runs on every content view change, so the title is set again each time.
    registerEvents();
  }

  @Override
  public void setViewState(final int viewState) {
    // Posts to the main thread with zero delay, so the base call never runs on the caller's
    // thread.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RegisterInviteCodeActivity_.super.setViewState(viewState);
      }
    }
    , 0L);
  }

}
