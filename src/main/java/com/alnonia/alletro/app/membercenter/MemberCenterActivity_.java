/*
 * Adds AndroidAnnotations wiring to the member center screen. onCreate first copies the USER_ID
 * extra into userId. It then runs the base onCreate while this instance's notifier is current,
 * restores the old notifier and installs the layout. Each setContentView override notifies this
 * instance, and onViewChanged then calls registerEvents, which reads userId. The builder's userId
 * method writes that same extra and chooses how to launch the screen. setViewState is moved onto
 * the main thread.
 */
package com.alnonia.alletro.app.membercenter;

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

public final class MemberCenterActivity_
    extends MemberCenterActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Made current first so that init_ registers this instance on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored only after the base onCreate, so registrations made inside it still reach this
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Reaches registerEvents through the override below, after userId was injected.
        setContentView(R.layout.activity_member_center);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Extras come first, so userId is set before any registerEvents call builds the view
        // model.
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static MemberCenterActivity_.MemberCenterIntentBuilder intent(Context context) {
        return new MemberCenterActivity_.MemberCenterIntentBuilder(context);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras or no USER_ID key, userId keeps its earlier value, which is null on first
        // creation.
        if (extras_!= null) {
            if (extras_.containsKey("USER_ID")) {
                userId = extras_.getString("USER_ID");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads USER_ID; if the key is missing, the old userId stays.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    @Override
    public void setViewState(final int viewState) {
        // Runs the base setViewState on the main thread with no delay, so callers on any thread
        // can use it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MemberCenterActivity_.super.setViewState(viewState);
            }

        }
        , 0L);
    }

    public static class MemberCenterIntentBuilder
        extends ActivityIntentBuilder<MemberCenterActivity_.MemberCenterIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MemberCenterIntentBuilder(Context context) {
            super(context, MemberCenterActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is the support fragment, else the framework fragment, else an Activity
            // context. A plain context falls back to startActivity without a result.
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
         * Writes the USER_ID key that injectExtras_ copies into userId.
         */
        public MemberCenterActivity_.MemberCenterIntentBuilder userId(String userId) {
            return super.extra("USER_ID", userId);
        }

    }

}
