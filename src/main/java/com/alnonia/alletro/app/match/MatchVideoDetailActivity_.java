/*
 * Completes MatchVideoDetailActivity by reading the SCHEDULEID and MATCHNAME extras into its
 * fields before super.onCreate, then setting the layout. Setting content fires this instance's
 * view notifier, whose onViewChanged calls registerEvents. As a result, the base class's title and
 * view setup run only after the layout exists. setIntent rereads the extras, and the intent
 * builder starts the screen for a result and can set the schedule id.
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

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchVideoDetailActivity_ extends MatchVideoDetailActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is current only across initInjection and super.onCreate, after
        // which the previous one comes back.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // The layout is set last, so it triggers onViewChanged and registerEvents with the extras
        // already read.
        setContentView(R.layout.activity_match_video_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; an unknown id yields null.
        return (T) findViewById(id);
    }

    private void initInjection(Bundle savedInstanceState) {
        this.initViews();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    public static MatchVideoDetailActivity_.MatchVideoDetailIntentBuilder createIntentBuilder(Context context) {
        return new MatchVideoDetailActivity_.MatchVideoDetailIntentBuilder(context);
    }

    /**
     * This method is private, so it does not replace the base class's own private initViews; it
     * only copies extras. Absent keys leave scheduleId and matchName unchanged.
     */
    private void initViews() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("SCHEDULEID")) {
                this.scheduleId = extras_.getInt("SCHEDULEID");
            }
            if (extras_.containsKey("MATCHNAME")) {
                this.matchName = extras_.getString("MATCHNAME");
            }
        }

    }

    @Override
    public void setIntent(Intent newIntent) {
        // Rereads the extras after the intent is replaced; the views are not rebuilt here.
        super.setIntent(newIntent);
        this.initViews();
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // Each content change reruns registerEvents, which sets up the views again.
        this.registerEvents();
    }

    @Override
    public void setViewState(final int viewState_) {
        // A zero-delay task through UiThreadExecutor, so the view state is set on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MatchVideoDetailActivity_.super.setViewState(viewState_);
            }
        }, 0L);
    }

    public static class MatchVideoDetailIntentBuilder extends ActivityIntentBuilder<MatchVideoDetailActivity_.MatchVideoDetailIntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MatchVideoDetailIntentBuilder(Context context) {
            super(context, MatchVideoDetailActivity_.class);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, lastOptions);
            } else if (this.context instanceof Activity) {
                android.support.v4.app.ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, lastOptions);
            } else {
                this.context.startActivity(this.intent, lastOptions);
            }
            return new PostActivityStarter(this.context);
        }

        /**
         * Stores SCHEDULEID and returns the builder for chaining; it is the only extra setter in
         * this builder.
         */
        public MatchVideoDetailActivity_.MatchVideoDetailIntentBuilder scheduleId(int scheduleId) {
            return super.extra("SCHEDULEID", scheduleId);
        }
    }
}
