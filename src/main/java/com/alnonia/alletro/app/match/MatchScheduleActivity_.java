/*
 * Lets MatchScheduleActivity read matchId and selectedIds from its launch extras and call
 * registerEvents once its layout is in place. onCreate makes this instance's notifier current
 * while it loads the extras and registers as a listener. It restores the previous notifier after
 * super.onCreate, then sets activity_fragment, whose notification calls onViewChanged and then
 * registerEvents. setViewState calls are forwarded to the main thread.
 */
package com.alnonia.alletro.app.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchScheduleActivity_
    extends MatchScheduleActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousEventsDispatcherSnapshot = OnViewChangedNotifier.replaceNotifier(injector);
        // Runs before super.onCreate, so matchId and selectedIds are ready before registerEvents
        // builds the first fragment from them.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousEventsDispatcherSnapshot);
        // activity_fragment supplies the container that registerEvents fills. The notification
        // from this call is what runs registerEvents.
        setContentView(R.layout.activity_fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((findViewById(id)));
    }

    private void initInjection(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * MATCHID fills matchId and CROPSID fills selectedIds, so a caller can open the screen already
     * filtered. onActivityResult later overwrites the same selectedIds field with the user's
     * choice.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("MATCHID")) {
                matchId = extras_.getInt("MATCHID");
            }
            if (extras_.containsKey("CROPSID")) {
                selectedIds = extras_.getString("CROPSID");
            }
        }
    }

    /**
     * Re-reads the extras so matchId and selectedIds follow a replacement intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    /**
     * Forwards the state change to the main thread through UiThreadExecutor with zero delay.
     */
    @Override
    public void setViewState(final int viewState) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MatchScheduleActivity_.super.setViewState(viewState);
            }
        }
        , 0L);
    }

}
