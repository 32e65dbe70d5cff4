/*
 * Extends SpeechListFragment and binds its list view through the AndroidAnnotations view notifier;
 * it reads no arguments of its own. onCreate registers this fragment with a notifier scoped to it.
 * onViewCreated then fires onViewChanged, which finds the ExpandableListView by id and calls
 * setup. selectPosition and both finishLoading overloads pass the parent's call to
 * UiThreadExecutor so it runs on the UI thread. The builder only creates an instance and attaches
 * its Bundle.
 */
package com.alnonia.alletro.speech;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.alnonia.alletro.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpeechListFragmentArgs extends SpeechListFragment implements HasViews, OnViewChangedListener {
  public static SpeechListFragmentBuilder builder() {
    return new SpeechListFragmentBuilder();
  }

  /**
   * Root view from onCreateView, searched by internalFindViewById; it is null before creation and
   * after destruction.
   */
  private View rootView4;

  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored after super.onCreate, so the registration below lands only
    // on this fragment's notifier.
    OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
    registerListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewBinder);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return rootView4 == null ? null : (T) rootView4.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView4 = super.onCreateView(inflater, container, savedInstanceState);
    return rootView4;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView4 = null;
    // Drops the list reference together with the root view.
    this.speechList = null;
  }

  private void registerListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewBinder.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // Looks up R.id.listview; setup calls methods on speechList, so this lookup must find the
    // view.
    speechList = (ExpandableListView) finder.internalFindViewById(R.id.listview);
    {
      setup();
    }
  }

  @Override
  public void selectPosition(final int position) {
    // Runs the parent's method through UiThreadExecutor with no delay; both finishLoading
    // overrides follow the same pattern.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SpeechListFragmentArgs.super.selectPosition(position);
      }
    }, 0);
  }

  @Override
  public void finishLoading() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SpeechListFragmentArgs.super.finishLoading();
      }
    }, 0);
  }

  @Override
  public void finishLoading(final boolean more) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SpeechListFragmentArgs.super.finishLoading(more);
      }
    }, 0);
  }

  public static class SpeechListFragmentBuilder extends FragmentBuilder<SpeechListFragmentBuilder, SpeechListFragment> {
    @Override
    public SpeechListFragment build() {
      SpeechListFragmentArgs fragment_ = new SpeechListFragmentArgs();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
