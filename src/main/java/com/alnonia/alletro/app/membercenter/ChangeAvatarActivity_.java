/*
 * Hooks ChangeAvatarActivity into an OnViewChangedNotifier and gives callers an intent builder for
 * opening it. onCreate makes its own notifier current while it registers as listener, then
 * restores the previous one and sets the change-avatar layout. Each setContentView overload
 * notifies the notifier, whose callback runs registerEvents once the views exist. setViewState is
 * passed to UiThreadExecutor so the base state change goes through the UI thread. getIntentBuilder
 * returns a ChangeAvatarActivityBuilder aimed at this class.
 */
package com.alnonia.alletro.app.membercenter;

import android.app.Activity;
import android.content.Context;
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

public final class ChangeAvatarActivity_
    extends ChangeAvatarActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, injectViewHooks_ registers this activity with it.
        // Restoring the previous notifier afterwards leaves the notifier that was current before
        // unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        injectViewHooks_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_change_avatar);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        //noinspection unchecked
        return ((T)(findViewById(id)));
    }

    private void injectViewHooks_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after the base setContentView means registerEvents, reached through
        // onViewChanged, runs with the new view tree in place.
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * The builder is created for the given context. That context is later used to start the
     * activity when no fragment is set.
     */
    public static ChangeAvatarActivity_.ChangeAvatarActivityBuilder getIntentBuilder(Context context) {
        return new ChangeAvatarActivity_.ChangeAvatarActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    @Override
    public void setViewState(final int stateCode) {
        // The empty id and zero delay ask UiThreadExecutor to run the base setViewState without
        // grouping or any wait.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChangeAvatarActivity_.super.setViewState(stateCode);
            }
        }, ((long)(0)));
    }

    /**
     * Builds an intent whose target class is ChangeAvatarActivity_. startForResult chooses who
     * launches it, and so who receives the result.
     */
    public static class ChangeAvatarActivityBuilder
        extends ActivityIntentBuilder<ChangeAvatarActivityBuilder>
        {

            private android.app.Fragment fragment_;
            private android.support.v4.app.Fragment supportFragment_;

            public ChangeAvatarActivityBuilder(Context context) {
                super(context, com.alnonia.alletro.app.membercenter.ChangeAvatarActivity_.class);
            }

            @Override
            public PostActivityStarter startForResult(int requestCode) {
                // The order of preference is support fragment, then framework fragment, then
                // activity context. Only the support-fragment call leaves out lastOptions.
                if (supportFragment_!= null) {
                    supportFragment_
                        .startActivityForResult(intent, requestCode);
                } else {
                    if (fragment_!= null) {
                        fragment_
                            .startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so it starts
                        // the activity without a request code, and requestCode has no effect.
                        if (context instanceof Activity) {
                            android.support.v4.app.ActivityCompat
                                .startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                        } else {
                            context.startActivity(intent, lastOptions);
                        }
                    }
                }
                // The returned starter wraps the same context that launched the intent.
                return new PostActivityStarter(context);
            }

        }
    ;

}
