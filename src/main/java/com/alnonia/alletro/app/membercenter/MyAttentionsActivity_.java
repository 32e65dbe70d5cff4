/*
 * Adds AndroidAnnotations wiring to MyAttentionsActivity: it copies the noticeCount extra into the
 * inherited field, inflates the attentions layout, and calls registerEvents once a content view is
 * set. onCreate briefly installs this instance's notifier as the current one, so init_ registers
 * the activity as its listener; each setContentView overload then notifies it. The nested
 * IntentBuilder stores the extra under the key that injectExtras_ reads, and starts the screen
 * from a fragment, an activity or a plain context. setViewState is routed through the main-thread
 * executor.
 */
package com.alnonia.alletro.app.membercenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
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

public final class MyAttentionsActivity_
  extends MyAttentionsActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installing this instance's notifier first means the listener registration in init_ lands on
    // it; the previous notifier is put back right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so noticeCount already holds the extra when the base creation
    // code runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the old notifier is restored; the override below notifies this activity's
    // notifier, which calls onViewChanged and so registerEvents.
    setContentView(R.layout.activity_my_attentions);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException at
    // the caller.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    injectExtras_();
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

  public static MyAttentionsActivity_.IntentBuilder intent(Context context) {
    return new MyAttentionsActivity_.IntentBuilder(context);
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // With no extras or no noticeCount key, the field keeps its current value, which is 0 on first
    // creation.
    if (extras_!= null) {
      if (extras_.containsKey("noticeCount")) {
        noticeCount = extras_.getInt("noticeCount");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reads the extras from the new intent; a new intent without the key leaves the previous
    // count in place.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    registerEvents();
  }

  @Override
  public void setViewState(final int viewState) {
    // Posts the base call to the main thread with zero delay, so view state can be changed from
    // any thread.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        MyAttentionsActivity_.super.setViewState(viewState);
      }
    }
    , 0L);
  }

  public static class IntentBuilder
    extends ActivityIntentBuilder<MyAttentionsActivity_.IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
      super(context, MyAttentionsActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The launcher is picked in order: support fragment, then framework fragment, then an
      // Activity context. Only these three paths can deliver a result for requestCode.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
          } else {
            // A non-Activity context cannot receive a result, so requestCode is not used on this
            // path.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    public MyAttentionsActivity_.IntentBuilder noticeCount(int noticeCount) {
      // The key must stay identical to the one read in injectExtras_, or the value never reaches
      // the activity.
      return super.extra("noticeCount", noticeCount);
    }

  }

}
