/*
 * Lets MatchReportActivity read matchId and type from its launch extras, receive view-change
 * notifications and be started through an IntentBuilder. onCreate makes this instance's notifier
 * current while loadExtras runs and the activity registers as a listener. It restores the previous
 * notifier after super.onCreate, then sets activity_match_report. The resulting notification calls
 * onViewChanged, which runs registerEvents. The builder's setters write the MATCHID and TYPE keys
 * that loadExtras reads back.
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

public final class MatchReportActivity_
    extends MatchReportActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity: the listener registered in onCreate attaches to it, and the
     * setContentView overloads announce view changes through it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the notifier that was current so it can be restored after super.onCreate.
        // Registration only reaches this instance's notifier while that notifier is current.
        OnViewChangedNotifier previousEventsDispatcherSnapshot = OnViewChangedNotifier.replaceNotifier(injector);
        // Runs before super.onCreate, so matchId and type are already set when the superclass and,
        // later, onLoad use them.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousEventsDispatcherSnapshot);
        // Setting the layout fires notifyViewChanged, which leads to onViewChanged and
        // registerEvents.
        setContentView(R.layout.activity_match_report);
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
     * Returns a builder bound to the given context that targets MatchReportActivity_.
     */
    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Copies MATCHID into matchId and TYPE into type. A missing key leaves its field unchanged;
     * for example, with no TYPE a new activity keeps type at 0, which registerEvents treats like
     * any value other than 1.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("MATCHID")) {
                matchId = extras_.getInt("MATCHID");
            }
            if (extras_.containsKey("TYPE")) {
                type = extras_.getInt("TYPE");
            }
        }
    }

    /**
     * Re-reads MATCHID and TYPE so the fields match the replacement intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Runs after each setContentView, so registerEvents follows every content change.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    /**
     * Routes the superclass call through UiThreadExecutor with zero delay, so the state change
     * happens on the main thread.
     */
    @Override
    public void setViewState(final int viewState) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MatchReportActivity_.super.setViewState(viewState);
            }
        }
        , 0L);
    }

    /**
     * Builds the launch Intent for MatchReportActivity_; each setter adds one extra and returns
     * the builder for chaining.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MatchReportActivity_.class);
        }

        /**
         * Launches through the support fragment if set, else the platform fragment, else the
         * Activity context via ActivityCompat. A non-Activity context falls back to startActivity,
         * and no result is delivered for requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * For example, setMatchId(12).setType(1) puts MATCHID=12 and TYPE=1 into the intent, which
         * loadExtras reads back into matchId and type.
         */
        public MatchReportActivity_.IntentBuilder setMatchId(int matchId) {
            return super.extra("MATCHID", matchId);
        }

        public MatchReportActivity_.IntentBuilder setType(int type) {
            return super.extra("TYPE", type);
        }

    }

}
