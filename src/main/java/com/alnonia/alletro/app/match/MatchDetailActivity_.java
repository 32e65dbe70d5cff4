/*
 * Connects MatchDetailActivity to the AndroidAnnotations view lifecycle. Before the base onCreate
 * runs, it reads the MATCHID and MATCHNAME extras into matchId and matchName and registers on its
 * own notifier. After the match-detail layout is set, onViewChanged looks up the list, title and
 * background views, attaches the right-menu click handler, and only then calls registerEvents.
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

public final class MatchDetailActivity_ extends MatchDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_match_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void injectAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are read after registration but still before super.onCreate, so matchId and
        // matchName are already set for the base onCreate.
        emptyList();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById yields null when the layout lacks an id. The fields are assigned before
        // registerEvents so that it can use them.
        columnListView = hasViews.internalFindViewById(R.id.lv_match_detail);
        titleView = hasViews.internalFindViewById(R.id.tv_custom_actionbar_title);
        backgroundImage = hasViews.internalFindViewById(R.id.iv_custom_actionbar_bg);
        {
            View view = hasViews.internalFindViewById(R.id.ll_custom_actionbar_right_menu);
            // A missing right-menu view just leaves no click handler; a click passes the tapped
            // view on to matchList.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View _view) {
                        matchList(_view);
                    }

                });
            }
        }
        registerEvents();
    }

    private void emptyList() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is read only when present, so an absent MATCHID keeps matchId at its
            // previous value instead of getInt's default of 0.
            if (extras_.containsKey("MATCHID")) {
                matchId = extras_.getInt("MATCHID");
            }
            if (extras_.containsKey("MATCHNAME")) {
                matchName = extras_.getString("MATCHNAME");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacing intent re-reads both extras; the views and handlers set in onViewChanged are
        // left as they are.
        emptyList();
    }

    @Override
    public void setViewState(final int viewState) {
        UiThreadExecutor.runTask(
                "",
                new Runnable() {

                    @Override
                    public void run() {
                        MatchDetailActivity_.super.setViewState(viewState);
                    }
                },
                0);
    }

}
