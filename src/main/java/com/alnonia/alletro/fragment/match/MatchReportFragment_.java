/*
 * Extends MatchReportFragment and connects it to the AndroidAnnotations view-binding lifecycle.
 * During onCreate it reads the match id from the arguments bundle. It keeps the inflated root
 * view, and once that view exists it binds mListView and calls afterViews. The overridden list and
 * state updates (addAll, reset, completeRefresh, showState) are not applied at once; each is
 * posted to a main-thread handler. FragmentBuilder_ creates instances with the match id stored in
 * their arguments.
 */
package com.alnonia.alletro.fragment.match;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnonia.alletro.R;

import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchReportFragment_ extends MatchReportFragment
        implements HasViews, OnViewChangedListener {

    public static final String MATCH_ID_ARG = "MATCHID";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted updates run on the main thread in the order they were
     * posted, even when posted from the main thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed as the current one while init_ registers the
        // listener, so the registration lands on onViewChangedNotifier_. The previous notifier is
        // put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override public void onDestroyView() {
        // Cleared before the base teardown so that lookups made after the view is gone return
        // null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so match_id is set before the base class's own onCreate
        // work.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged fires only after the base class has finished its view setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mListView must be bound before afterViews runs, because the base setup in afterViews can
        // use it.
        mListView = (ListView) hasViews.internalFindViewById(R.id.listView);

        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Missing arguments or a missing key leave match_id at its default of 0.
        if (args_!= null) {
            if (args_.containsKey(MATCH_ID_ARG)) {
                match_id = args_.getInt(MATCH_ID_ARG);
            }
        }
    }

    @Override
    public void addAll(final List list) {
        // The update runs after the current main-thread message finishes. matchReport calls reset
        // or addAll, then showState, then completeRefresh, and the posts preserve that order.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super call reaches the base implementation and does not loop back
                // into this override.
                MatchReportFragment_.super.addAll(list);
            }
        });
    }

    @Override
    public void completeRefresh(final boolean hasMore) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MatchReportFragment_.super.completeRefresh(hasMore);
            }
        });
    }

    @Override
    public void reset(final List list) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MatchReportFragment_.super.reset(list);
            }
        });
    }

    @Override
    public void completeRefresh() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MatchReportFragment_.super.completeRefresh();
            }
        });
    }

    @Override
    public void showState(final int state) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MatchReportFragment_.super.showState(state);
            }
        });
    }

    @Override
    public void reset(final Object o) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MatchReportFragment_.super.reset(o);
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MatchReportFragment> {

        @Override
        public MatchReportFragment build() {
            // Returns the generated subclass, so the argument injection and view binding above
            // take effect.
            MatchReportFragment_ fragment_ = new MatchReportFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ match_id(int match_id) {
            // Returns the builder so that calls can be chained before build.
            args.putInt(MATCH_ID_ARG, match_id);
            return this;
        }
    }
}
