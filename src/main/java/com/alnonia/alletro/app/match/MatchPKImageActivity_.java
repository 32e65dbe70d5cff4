/*
 * Lets MatchPKImageActivity read its launch extras into fields, receive view-change notifications
 * and be started through a typed IntentBuilder. onCreate makes this instance's notifier the
 * current one while showPopup copies the extras and the activity registers itself as a listener.
 * It then restores the previous notifier and sets the layout. Every setContentView overload then
 * fires onViewChanged, which calls registerEvents. The IntentBuilder setters write the same five
 * extra keys that showPopup reads, so the builder and the activity must agree on those keys.
 */
package com.alnonia.alletro.app.match;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchPKImageActivity_
  extends MatchPKImageActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this activity: listeners registered during onCreate attach to it, and each
   * setContentView overload uses it to announce the new view hierarchy.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns whichever notifier was current, so it can be put back once
    // super.onCreate returns. The registration inside initInjection needs this instance's notifier
    // to be the current one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    // Runs before super.onCreate, so the extra-backed fields already hold their values when the
    // superclass creation code runs.
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the notifier is restored, and this call is what triggers
    // onViewChanged and, through it, registerEvents.
    setContentView(R.layout.activity_match_pk_image);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  private void initInjection(Bundle savedInstanceState)
  {
    showPopup();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  /**
   * Each overload notifies only after the superclass has installed the views, so listeners can
   * already look them up.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }
  
  /**
   * Callers start here: it returns a builder bound to the given context that targets
   * MatchPKImageActivity_.
   */
  public static IntentBuilder intentBuilder(Context context)
  {
    return new IntentBuilder(context);
  }
  
  /**
   * Copies each extra that is present into a field: REPORTID into matchTitle, GAMEID into
   * matchTime, TITLE into matchPlace, INDEX into currentIndex and LIST_ID into imagePaths. A
   * missing key, or a null extras bundle, leaves the field unchanged.
   */
  private void showPopup()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("REPORTID")) {
        this.matchTitle = extras.getString("REPORTID");
      }
      if (extras.containsKey("GAMEID")) {
        this.matchTime = extras.getString("GAMEID");
      }
      if (extras.containsKey("TITLE")) {
        this.matchPlace = extras.getString("TITLE");
      }
      if (extras.containsKey("INDEX")) {
        this.currentIndex = extras.getInt("INDEX");
      }
      if (extras.containsKey("LIST_ID")) {
        this.imagePaths = extras.getStringArrayList("LIST_ID");
      }
    }
  }
  
  /**
   * Re-reads the extras so the fields follow the replacement intent.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    showPopup();
  }
  
  /**
   * Runs after every setContentView, so registerEvents runs once per content change.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    registerEvents();
  }
  
  /**
   * Passes the superclass call to UiThreadExecutor with no delay, so the state change runs on the
   * main thread whichever thread calls this.
   */
  @Override
  public void setViewState(final int viewState)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MatchPKImageActivity_.super.setViewState(viewState);
      }
    }, 0L);
  }
  
  /**
   * Builds the launch Intent for MatchPKImageActivity_. Each setter stores one extra and returns
   * the builder, so calls can be chained.
   */
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public IntentBuilder(Context context)
    {
      super(context, MatchPKImageActivity_.class);
    }
    
    /**
     * Chooses the launcher in this order: support fragment, platform fragment, an Activity context
     * through ActivityCompat, otherwise a plain startActivity. In the last case no result comes
     * back for requestCode.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        android.support.v4.app.ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
    
    public IntentBuilder setReportId(String reportId)
    {
      return super.extra("REPORTID", reportId);
    }
    
    public IntentBuilder setGameId(String gameId)
    {
      return super.extra("GAMEID", gameId);
    }
    
    public IntentBuilder setTitle(String title)
    {
      return super.extra("TITLE", title);
    }
    
    /**
     * For example, setIndex(2) stores INDEX=2, and showPopup then sets currentIndex to 2 when the
     * activity starts.
     */
    public IntentBuilder setIndex(int index)
    {
      return super.extra("INDEX", index);
    }
    
    public IntentBuilder setListIds(ArrayList<String> listIds)
    {
      return super.extra("LIST_ID", listIds);
    }
  }
}
