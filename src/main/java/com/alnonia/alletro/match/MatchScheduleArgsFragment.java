/*
 * Extends MatchScheduleFragment and wires its views and arguments through the AndroidAnnotations
 * view notifier. The builder stores each field in the arguments Bundle under a fixed key, and
 * onCreate reads them back into the parent's fields. onViewCreated then notifies onViewChanged,
 * which looks up the list view and calls setup. The list-update methods are overridden to hand the
 * parent's version to UiThreadExecutor, so they run on the UI thread whatever thread calls them.
 * rootView3 holds the root view from onCreateView until onDestroyView.
 */
package com.alnonia.alletro.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.SpreadSchedule;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchScheduleArgsFragment extends MatchScheduleFragment implements HasViews, OnViewChangedListener {
  public static MatchScheduleArgsFragment.MatchScheduleFragmentBuilder builder() {
    return new MatchScheduleArgsFragment.MatchScheduleFragmentBuilder();
  }

  /**
   * Root returned by onCreateView; internalFindViewById searches within it and returns null before
   * creation and after destruction.
   */
  private View rootView3;

  /**
   * Per-instance notifier; the listener registered during onCreate goes to it rather than to
   * whichever notifier was current.
   */
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier swaps in this fragment's notifier and returns the old one, which is restored
    // after super.onCreate so the registration stays scoped to this instance.
    OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
    registerListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewBinder);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return rootView3 == null ? null : (T) rootView3.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Stored before onViewCreated fires, because onViewChanged needs it to find the list view.
    rootView3 = super.onCreateView(inflater, container, savedInstanceState);
    return rootView3;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView3 = null;
    // Clears the list reference together with the root, so no field keeps pointing at the
    // destroyed view.
    this.listView = null;
  }

  private void registerListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // Arguments are read in onCreate before super.onCreate, so the fields are set before setup
    // uses them.
    readArguments();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs onViewChanged with this fragment as the finder, which searches rootView3.
    viewBinder.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    listView = (ListView) finder.internalFindViewById(com.alnonia.alletro.R.id.listView);
    {
      // setup runs each time a view is created, and only after listView has been assigned.
      setup();
    }
  }

  private void readArguments() {
    Bundle args_ = getArguments();
    // A missing key leaves its field at the default: 0 for the ints and null for the strings and
    // spreadSchedule.
    if (args_ != null) {
      if (args_.containsKey("MATCHID")) {
        matchId = args_.getInt("MATCHID");
      }
      if (args_.containsKey("CORPSID")) {
        corpsId = args_.getString("CORPSID");
      }
      if (args_.containsKey("TYPE")) {
        scheduleType = args_.getInt("TYPE");
      }
      if (args_.containsKey("SPREADSCHEDULE")) {
        spreadSchedule = (SpreadSchedule) args_.getSerializable("SPREADSCHEDULE");
      }
      if (args_.containsKey("BEGIN")) {
        beginDate = args_.getString("BEGIN");
      }
      if (args_.containsKey("END")) {
        endDate = args_.getString("END");
      }
    }
  }

  @Override
  public void selectPosition(final int position) {
    // Hands the parent's selectPosition to UiThreadExecutor with no delay; finishLoading, addItems
    // and setItems below follow the same pattern.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MatchScheduleArgsFragment.super.selectPosition(position);
      }
    }, 0);
  }

  @Override
  public void finishLoading() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MatchScheduleArgsFragment.super.finishLoading();
      }
    }, 0);
  }

  @Override
  public void finishLoading(final boolean more) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MatchScheduleArgsFragment.super.finishLoading(more);
      }
    }, 0);
  }

  @Override
  public void addItems(final List items) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MatchScheduleArgsFragment.super.addItems(items);
      }
    }, 0);
  }

  @Override
  public void setItems(final List items) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MatchScheduleArgsFragment.super.setItems(items);
      }
    }, 0);
  }

  /**
   * Fills the Bundle through typed setters; build creates a MatchScheduleArgsFragment and attaches
   * the arguments to it.
   */
  public static class MatchScheduleFragmentBuilder extends FragmentBuilder<MatchScheduleFragmentBuilder, MatchScheduleFragment> {
    @Override
    public MatchScheduleFragment build() {
      MatchScheduleArgsFragment fragment_ = new MatchScheduleArgsFragment();
      // args is the Bundle held by FragmentBuilder; readArguments expects these same keys.
      fragment_.setArguments(args);
      return fragment_;
    }

    public MatchScheduleFragmentBuilder setMatchId(int matchId) {
      args.putInt("MATCHID", matchId);
      return this;
    }

    public MatchScheduleFragmentBuilder setCorpsId(String corpsId) {
      args.putString("CORPSID", corpsId);
      return this;
    }

    public MatchScheduleFragmentBuilder setScheduleType(int scheduleType) {
      args.putInt("TYPE", scheduleType);
      return this;
    }

    public MatchScheduleFragmentBuilder setSpreadSchedule(SpreadSchedule spreadSchedule) {
      // Stored as a Serializable and cast back to SpreadSchedule when it is read.
      args.putSerializable("SPREADSCHEDULE", spreadSchedule);
      return this;
    }

    public MatchScheduleFragmentBuilder setBeginDate(String beginDate) {
      args.putString("BEGIN", beginDate);
      return this;
    }

    public MatchScheduleFragmentBuilder setEndDate(String endDate) {
      args.putString("END", endDate);
      return this;
    }
  }
}
