/*
 * Lets MatchScheduleDetailActivity read scheduleId and matchName from its extras, bind its view
 * fields from the layout and be started through an IntentBuilder. onCreate makes this instance's
 * notifier current, registers as a listener and loads the extras. It restores the previous
 * notifier after super.onCreate, then sets activity_match_schedule_detail. That call notifies, and
 * onViewChanged looks up the ten view fields before calling registerEvents. The builder writes
 * SCHEDULEID, the key loadExtras reads into scheduleId.
 */
package com.alnonia.alletro.app.match;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchScheduleDetailActivity_
        extends MatchScheduleDetailActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity: the listener registered during onCreate attaches to it, and
     * the setContentView overloads announce the new hierarchy through it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previously current notifier so it can be restored after super.onCreate;
        // registration only reaches this instance's notifier while it is current.
        OnViewChangedNotifier previousEventsDispatcherSnapshot = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousEventsDispatcherSnapshot);
        // Setting the layout fires the notification that binds the view fields and then runs
        // registerEvents.
        setContentView(R.layout.activity_match_schedule_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((findViewById(id)));
    }

    /**
     * Registers while this instance's notifier is current, then reads SCHEDULEID and MATCHNAME;
     * both steps finish before super.onCreate runs.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Each overload notifies after the superclass has installed the views, so internalFindViewById
     * can find them.
     */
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
     * Returns a builder bound to the given context that targets MatchScheduleDetailActivity_.
     */
    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Assigns all ten view fields from the new hierarchy before calling registerEvents, so later
     * code that uses them finds them set. An id absent from the layout makes findViewById return
     * null, and that field stays null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((LinearLayoutToListView) hasViews.internalFindViewById(R.id.lv_match_schedule_detail_content));
        matchIcon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.sdv_match_schedule_detail_info_match_icon));
        matchTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_match_schedule_detail_info_match_title));
        matchTime = ((TextView) hasViews.internalFindViewById(R.id.tv_match_schedule_detail_info_match_time));
        teamIconA = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.sdv_match_schedule_detail_info_team_icon_a));
        teamIconB = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.sdv_match_schedule_detail_info_team_icon_b));
        teamNameA = ((TextView) hasViews.internalFindViewById(R.id.tv_match_schedule_detail_info_team_name_a));
        teamNameB = ((TextView) hasViews.internalFindViewById(R.id.tv_match_schedule_detail_info_team_name_b));
        scoreA = ((TextView) hasViews.internalFindViewById(R.id.tv_match_schedule_detail_info_score_a));
        scoreB = ((TextView) hasViews.internalFindViewById(R.id.tv_match_schedule_detail_info_score_b));
        registerEvents();
    }

    /**
     * Copies SCHEDULEID into scheduleId and MATCHNAME into matchName; a missing key leaves its
     * field unchanged.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("SCHEDULEID")) {
                scheduleId = extras_.getInt("SCHEDULEID");
            }
            if (extras_.containsKey("MATCHNAME")) {
                matchName = extras_.getString("MATCHNAME");
            }
        }
    }

    /**
     * Re-reads the extras so scheduleId and matchName follow a replacement intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Passes the superclass call to UiThreadExecutor with zero delay, so the state change runs on
     * the main thread.
     */
    @Override
    public void setViewState(final int viewState) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MatchScheduleDetailActivity_.super.setViewState(viewState);
            }
        }
                , 0L);
    }

    /**
     * Builds the launch Intent for MatchScheduleDetailActivity_; the setter returns the builder
     * for chaining.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MatchScheduleDetailActivity_.class);
        }

        /**
         * Launch order: support fragment, then platform fragment, then an Activity context via
         * ActivityCompat. Otherwise it uses plain startActivity, and no result returns for
         * requestCode.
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
         * For example, setScheduleId(42) stores SCHEDULEID=42; loadExtras turns it into
         * scheduleId, and onLoad then calls loadScheduleDetail(42).
         */
        public MatchScheduleDetailActivity_.IntentBuilder setScheduleId(int scheduleId) {
            return super.extra("SCHEDULEID", scheduleId);
        }

    }

}
