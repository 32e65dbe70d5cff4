/*
 * A concrete CommentListActivity. It copies the MATCH_ID, OBJECT_ID, SLUG and LOAD_TYPE extras
 * into the inherited fields, inflates activity_comment_list, and then calls registerEvents through
 * onViewChanged. onCreate installs its own OnViewChangedNotifier around super.onCreate so that the
 * registration in init_ lands on it, and each setContentView overload fires that notifier.
 * setViewState is rerouted onto the UI thread, and IntentBuilder_ writes the extra keys that
 * injectExtras_ reads.
 */
package com.alnonia.alletro.app.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("ALL")
public final class CommentListActivity_
    extends CommentListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, so registerEvents and its title setup run only after the layout
        // is set.
        setContentView(R.layout.activity_comment_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return findViewById(resId);
    }

    private void init_(Bundle savedInstanceState) {
        // Extras are read before super.onCreate runs, so the fields already hold them during
        // base-class setup.
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static CommentListActivity_.IntentBuilder_ intent(Context context) {
        return new CommentListActivity_.IntentBuilder_(context);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Missing keys leave fields unchanged; a launch without LOAD_TYPE keeps loadType at 0.
        if (extras_!= null) {
            if (extras_.containsKey("MATCH_ID")) {
                this.matchId = extras_.getString("MATCH_ID");
            }
            if (extras_.containsKey("OBJECT_ID")) {
                this.objectId = extras_.getString("OBJECT_ID");
            }
            if (extras_.containsKey("SLUG")) {
                this.slug = extras_.getString("SLUG");
            }
            if (extras_.containsKey("LOAD_TYPE")) {
                this.loadType = extras_.getInt("LOAD_TYPE");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras when a new intent arrives. A view model already built in onLoad keeps
        // the values it was constructed with.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs each time a setContentView overload fires the notifier.
        registerEvents();
    }

    @Override
    public void setViewState(final int state) {
        // Hands the base setViewState to UiThreadExecutor with an empty id and no delay, so
        // callers on any thread can change the view state.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CommentListActivity_.super.setViewState(state);
            }

        }
        , 0L);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CommentListActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CommentListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the support fragment, then the framework fragment, then an Activity context
            // for a launch that returns a result. A non-Activity context starts the screen without
            // a result, and the support fragment path drops lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Key names here must match injectExtras_ exactly; LOAD_TYPE is stored as an int.
         */
        public CommentListActivity_.IntentBuilder_ matchId(String matchId) {
            return super.extra("MATCH_ID", matchId);
        }

        public CommentListActivity_.IntentBuilder_ objectId(String objectId) {
            return super.extra("OBJECT_ID", objectId);
        }

        public CommentListActivity_.IntentBuilder_ slug(String slug) {
            return super.extra("SLUG", slug);
        }

        public CommentListActivity_.IntentBuilder_ loadType(int loadType) {
            return super.extra("LOAD_TYPE", loadType);
        }

    }

}
