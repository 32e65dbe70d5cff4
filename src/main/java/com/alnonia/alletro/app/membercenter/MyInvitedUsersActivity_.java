/*
 * Adds AndroidAnnotations wiring to MyInvitedUsersActivity. onCreate makes this instance's
 * notifier current so init_ registers the activity as its listener, then restores the previous
 * notifier and inflates the invited users layout. Each setContentView overload notifies the
 * listener, which calls registerEvents. The IntentBuilder has no extras and picks a launcher, and
 * setViewState is routed to the main thread.
 */
package com.alnonia.alletro.app.membercenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyInvitedUsersActivity_
  extends MyInvitedUsersActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration in init_ goes to whichever notifier is current, so this instance's notifier is
    // installed first and swapped back right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflates through the override below; its notification runs onViewChanged and therefore
    // registerEvents.
    setContentView(R.layout.activity_my_invited_users);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a wrong T fails only where the view is used.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    // Attaches this activity to the notifier that onCreate made current.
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

  public static MyInvitedUsersActivity_.IntentBuilder intent(Context context) {
    return new MyInvitedUsersActivity_.IntentBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Fires on every content view change, so registerEvents can run more than once if the content
    // is replaced.
    registerEvents();
  }

  @Override
  public void setViewState(final int viewState) {
    // Posts to the main thread with zero delay, so the base call runs there whatever thread the
    // caller is on.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        MyInvitedUsersActivity_.super.setViewState(viewState);
      }
    }
    , 0L);
  }

  public static class IntentBuilder
    extends ActivityIntentBuilder<MyInvitedUsersActivity_.IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
      super(context, MyInvitedUsersActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch order: support fragment, framework fragment, then an Activity context. Each of
      // these routes the result for requestCode back.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
          } else {
            // A non-Activity context cannot get a result, so the screen is started without
            // requestCode.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
