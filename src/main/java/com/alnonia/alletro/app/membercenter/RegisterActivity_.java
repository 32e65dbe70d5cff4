/*
 * Adds AndroidAnnotations wiring to RegisterActivity: it copies the INVITE_CODE extra into
 * inviteCode, inflates the register layout, and calls registerEvents once the content view is set.
 * onCreate makes this instance's notifier current so init_ registers the activity as its listener,
 * and puts back the previous notifier after super.onCreate. The IntentBuilder stores inviteCode
 * under the key injectExtras_ reads and launches from a fragment, activity or context.
 * setViewState is moved onto the main thread.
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

public final class RegisterActivity_
  extends RegisterActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The current notifier decides where init_ registers, so this instance's own notifier is
    // installed first and swapped out after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so inviteCode is in place before any base creation code reads
    // it.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflates through the override below; its notification calls onViewChanged and so
    // registerEvents.
    setContentView(R.layout.activity_register);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // An unchecked cast; a mismatched T fails with a ClassCastException at the call site.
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

  public static RegisterActivity_.IntentBuilder intent(Context context) {
    return new RegisterActivity_.IntentBuilder(context);
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // If there are no extras or no INVITE_CODE key, inviteCode keeps its value, which is null on
    // first creation.
    if (extras_!= null) {
      if (extras_.containsKey("INVITE_CODE")) {
        inviteCode = extras_.getString("INVITE_CODE");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Refreshes inviteCode from the new intent; a new intent without the key leaves the old code.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    registerEvents();
  }

  @Override
  public void setViewState(final int viewState) {
    // Posted to the main thread with zero delay, so the base setViewState always runs there.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RegisterActivity_.super.setViewState(viewState);
      }
    }
    , 0L);
  }

  public static class IntentBuilder
    extends ActivityIntentBuilder<RegisterActivity_.IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
      super(context, RegisterActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch order: support fragment, then framework fragment, then an Activity context. These
      // are the paths that can deliver a result for requestCode.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
          } else {
            // A non-Activity context starts the screen without a result, so requestCode is not
            // used.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    public RegisterActivity_.IntentBuilder inviteCode(String inviteCode) {
      // The key must stay identical to the one in injectExtras_, or inviteCode arrives as null.
      return super.extra("INVITE_CODE", inviteCode);
    }

  }

}
