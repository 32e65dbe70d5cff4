/*
 * Subclass that is launched for this page. Before super.onCreate it reads the "MATCHID" extra into
 * matchId and registers itself with its own OnViewChangedNotifier; each setContentView overload
 * then notifies it, so onViewChanged binds contentLayout and calls registerEvents. setViewState is
 * routed through UiThreadExecutor, and IntentBuilder builds the launching intent with the same
 * extra key.
 */
package com.alnonia.alletro.app.match;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnonia.alletro.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchOutsDetailActivity_
    extends MatchOutsDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own while init_ runs, so
        // registerOnViewChangedListener lands on onViewChangedNotifier_. The previous notifier is
        // restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires notifyViewChanged, which binds contentLayout and runs
        // registerEvents.
        setContentView(R.layout.activity_match_outs_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MatchOutsDetailActivity_.IntentBuilder intentBuilder(Context context) {
        return new MatchOutsDetailActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up only after a content view is set, and registerEvents then runs with
        // contentLayout already bound.
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_match_outs_detail_content));
        registerEvents();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // An absent key leaves matchId unchanged, which is 0 on a fresh instance.
            if (extras_.containsKey("MATCHID")) {
                matchId = extras_.getInt("MATCHID");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent re-reads the extra, so matchId follows the newest intent.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void setViewState(final int state) {
        // The parent's setViewState runs as a UiThreadExecutor task with an empty id and no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MatchOutsDetailActivity_.super.setViewState(state);
            }

        }
        , 0);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MatchOutsDetailActivity_.class);
        }

        public MatchOutsDetailActivity_.IntentBuilder matchId(int matchId) {
            // Uses the same "MATCHID" key that readExtras looks up.
            return super.extra("MATCHID", matchId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in this order: support fragment, framework fragment, then an
            // Activity context through ActivityCompat. Any other context falls back to
            // startActivity, which returns no result.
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

    }

}
