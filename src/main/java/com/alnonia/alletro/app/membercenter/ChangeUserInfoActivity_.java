/*
 * Hooks ChangeUserInfoActivity into an OnViewChangedNotifier and provides an intent builder for
 * opening it. onCreate makes injectionHelper_ the current notifier while the activity registers as
 * listener, then restores the previous notifier and sets the user-info layout. Each setContentView
 * overload notifies injectionHelper_, which calls onViewChanged and so registerEvents, where the
 * toolbar menu listener is attached. setViewState is sent through UiThreadExecutor so the base
 * state change goes through the UI thread.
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

public final class ChangeUserInfoActivity_
    extends ChangeUserInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping injectionHelper_ in first makes the registration in injectViewHooks_ attach to
        // it. The previous notifier is restored immediately after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        injectViewHooks_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call notifies injectionHelper_, which fires onViewChanged once the user-info layout
        // has been inflated.
        setContentView(R.layout.activity_change_user_info);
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
        // All three overloads notify after the base call, so registerEvents can use views from
        // whichever layout was set.
        super.setContentView(layoutResID);
        injectionHelper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Returns a builder bound to the given context. That context becomes the launcher if no
     * fragment is set.
     */
    public static ChangeUserInfoActivity_.ChangeUserInfoActivityBuilder getIntentBuilder(Context context) {
        return new ChangeUserInfoActivity_.ChangeUserInfoActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    @Override
    public void setViewState(final int stateCode) {
        // The base setViewState is wrapped in a Runnable with an empty id and zero delay and
        // handed to UiThreadExecutor.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChangeUserInfoActivity_.super.setViewState(stateCode);
            }
        }, ((long)(0)));
    }

    /**
     * Builds an intent aimed at ChangeUserInfoActivity_. startForResult picks a launcher so the
     * result is delivered to the right caller.
     */
    public static class ChangeUserInfoActivityBuilder
        extends ActivityIntentBuilder<ChangeUserInfoActivityBuilder>
    {


        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public ChangeUserInfoActivityBuilder(Context context) {
            super(context, ChangeUserInfoActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a framework fragment, and only then the
            // context. The support-fragment call does not pass lastOptions.
            if (supportFragment_ != null) {
                supportFragment_
                    .startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_ 
                        .startActivityForResult(intent, requestCode, lastOptions);

                } else {
                    // Only an Activity can receive a result. Any other context starts the intent
                    // plainly, and requestCode is dropped.
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat 
                            .startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context 
                            .startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
