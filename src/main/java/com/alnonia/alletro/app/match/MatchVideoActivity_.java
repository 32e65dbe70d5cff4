/*
 * Completes MatchVideoActivity by copying the MATCHID, CROPSID, TOOLBARTITLE and TYPE extras into
 * its fields before super.onCreate runs, then setting the layout. Setting content fires the
 * per-instance view notifier, whose onViewChanged calls registerEvents, so the title shown there
 * comes from the extras. MatchVideoIntentBuilder writes those same four keys, and setIntent
 * rereads them when the intent is replaced.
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

public final class MatchVideoActivity_ extends MatchVideoActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's own notifier is current only during initInjection and super.onCreate. The
        // previous notifier is put back afterwards.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Extras are read here, before super.onCreate, so the fields already hold their values
        // during base-class setup.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Setting the layout is the last step; it triggers onViewChanged and so registerEvents.
        setContentView(R.layout.activity_match_video);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; an unknown id gives null.
        return (T) findViewById(id);
    }

    private void initInjection(Bundle savedInstanceState) {
        readExtras();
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

    public static MatchVideoActivity_.MatchVideoIntentBuilder createIntentBuilder(Context context) {
        return new MatchVideoActivity_.MatchVideoIntentBuilder(context);
    }

    private void readExtras() {
        // Each key is read only if present, and an absent key keeps the field's current value. For
        // example, with no MATCHID a fresh activity keeps matchId at 0.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("MATCHID")) {
                matchId = extras_.getInt("MATCHID");
            }
            if (extras_.containsKey("CROPSID")) {
                cropsId = extras_.getString("CROPSID");
            }
            if (extras_.containsKey("TOOLBARTITLE")) {
                this.toolbarTitle = extras_.getString("TOOLBARTITLE");
            }
            if (extras_.containsKey("TYPE")) {
                this.type = extras_.getInt("TYPE");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // Runs after every content change, so registerEvents runs again if setContentView is
        // called again.
        this.registerEvents();
    }

    @Override
    public void setViewState(final int viewState_) {
        // Queues the superclass call with UiThreadExecutor at zero delay, so the view state is
        // changed on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MatchVideoActivity_.super.setViewState(viewState_);
            }
        }, 0L);
    }

    public static class MatchVideoIntentBuilder extends ActivityIntentBuilder<MatchVideoActivity_.MatchVideoIntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MatchVideoIntentBuilder(Context context) {
            super(context, MatchVideoActivity_.class);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra under the key readExtras looks for and returns the builder
         * for chaining.
         */
        public MatchVideoActivity_.MatchVideoIntentBuilder matchId(int matchId) {
            return super.extra("MATCHID", matchId);
        }

        public MatchVideoActivity_.MatchVideoIntentBuilder cropsId(String cropsId) {
            return super.extra("CROPSID", cropsId);
        }

        public MatchVideoActivity_.MatchVideoIntentBuilder toolbarTitle(String toolbarTitle) {
            return super.extra("TOOLBARTITLE", toolbarTitle);
        }

        public MatchVideoActivity_.MatchVideoIntentBuilder type(int type) {
            return super.extra("TYPE", type);
        }
    }
}
