/*
 * Wires MatchScheduleSelectActivity to its layout, its extras and its launch intent. onCreate
 * reads the "showClub" extra into multiSelect and then sets the layout. Each setContentView
 * overload fires the view notifier, whose onViewChanged binds the title bar and runs
 * registerEvents. setIntent rereads the extras, setViewState is moved onto the main thread, and
 * ScheduleSelectIntentBuilder starts the screen for a result from whichever caller it has.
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
import com.alnonia.alletro.widget.MyTitleBar;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchScheduleSelectActivity_ extends MatchScheduleSelectActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier. Listeners registered while it is the current notifier are called back
     * when the content view changes.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier so the registration in initInjection lands on it. The
        // previous notifier is restored after super.onCreate, so later registrations go back to
        // it.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // The layout is set last, so onViewChanged and registerEvents run only once the views
        // exist.
        setContentView(R.layout.activity_match_schedule_select);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = findViewById(id);
        return (T) (view);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readExtras();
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

    public static MatchScheduleSelectActivity_.ScheduleSelectIntentBuilder createIntentBuilder(Context context) {
        return new MatchScheduleSelectActivity_.ScheduleSelectIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // The title bar is assigned before registerEvents so that method can use it.
        titleBar = (MyTitleBar) provider.internalFindViewById(R.id.matchScheduleSelectTitleBar);
        this.registerEvents();
    }

    private void readExtras() {
        // If the extras or the "showClub" key are absent, multiSelect keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("showClub")) {
                this.multiSelect = extras_.getBoolean("showClub");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Rereads the extras so a replacement intent updates multiSelect.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void setViewState(final int viewState_) {
        // Hands the superclass call to UiThreadExecutor with zero delay, so the view state is
        // changed on the main thread even when the caller is on another thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MatchScheduleSelectActivity_.super.setViewState(viewState_);
            }
        }, 0L);
    }

    public static class ScheduleSelectIntentBuilder extends ActivityIntentBuilder<MatchScheduleSelectActivity_.ScheduleSelectIntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ScheduleSelectIntentBuilder(Context context) {
            super(context, MatchScheduleSelectActivity_.class);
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

    }

}
