/*
 * Extends MatchVideoFragment and connects it to the AndroidAnnotations view-binding lifecycle.
 * onCreate registers this fragment for view-change notices and copies the match id from the
 * arguments bundle. onCreateView keeps the root view, and onViewCreated triggers binding of
 * mListView followed by afterViews. The overridden list and state updates are each deferred
 * through a main-thread handler rather than run directly. FragmentBuilder_ produces instances
 * carrying the match id in their arguments.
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

public final class MatchVideoFragment_
        extends MatchVideoFragment implements HasViews, OnViewChangedListener
{

    /**
     * One key is used both for writing by the builder and for reading in injectFragmentArguments_.
     */
    public final static String MATCH_ID_ARG = "MATCHID";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Posts go to the main looper, so every deferred update runs on the main thread in posting
     * order.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap routes registerOnViewChangedListener inside init_ to this fragment's own
        // notifier. The earlier notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static MatchVideoFragment_ .FragmentBuilder_ builder() {
        return new MatchVideoFragment_ .FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null whenever no view is held, that is, before creation or after destruction.
        return ((contentView_ == null)?null:(T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the view first makes later lookups return null instead of searching a detached
        // view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Called before super.onCreate, so match_id already holds the argument value when the base
        // onCreate runs.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notice goes out only after the base onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list view is assigned before afterViews so the base setup finds it.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Without arguments or without the key, match_id stays 0.
        if (args_!= null) {
            if (args_.containsKey(MATCH_ID_ARG)) {
                match_id = (args_.getInt(MATCH_ID_ARG));
            }
        }
    }

    @Override
    public void completeRefresh(final boolean hasMore) {
        // Deferred to the next main-thread turn; matchVideo's reset or addAll, showState and
        // completeRefresh still run in that order.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super call invokes the base version and does not re-enter this
                // override.
                MatchVideoFragment_ .super.completeRefresh(hasMore);
            }
        });
    }

    @Override
    public void addAll(final List list) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MatchVideoFragment_ .super.addAll(list);
            }
        });
    }

    @Override
    public void reset(final Object o) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MatchVideoFragment_ .super.reset(o);
            }
        });
    }

    @Override
    public void reset(final List list) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MatchVideoFragment_ .super.reset(list);
            }
        });
    }

    @Override
    public void showState(final int state) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MatchVideoFragment_ .super.showState(state);
            }
        });
    }

    @Override
    public void completeRefresh() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MatchVideoFragment_ .super.completeRefresh();
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<MatchVideoFragment_.FragmentBuilder_,MatchVideoFragment>
    {

        @Override
        public MatchVideoFragment build() {
            // Builds the generated subclass so that argument injection and view binding happen.
            MatchVideoFragment_ fragment_ = new MatchVideoFragment_ ();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MatchVideoFragment_ .FragmentBuilder_ match_id(int match_id) {
            // Stores the id as an int under MATCH_ID_ARG and returns this builder for chaining.
            args.putInt(MATCH_ID_ARG, match_id);
            return this;
        }

    }

}
