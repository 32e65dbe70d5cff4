/*
 * Launched subclass of the followed-categories screen that reads the USER_ID extra into userId and
 * calls registerEvents when content is set. onCreate reads the extra and registers for view
 * changes before the base onCreate, then sets the layout. Every setContentView overload fires the
 * view-change notifier, whose callback is registerEvents. IntentBuilder carries the user id under
 * the same key readUserId looks up.
 */
package com.alnonia.alletro.app.cate;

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

public final class CateFollowListActivity_ extends CateFollowListActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // This instance's notifier replaces the static one during the base onCreate, so the
        // registration there attaches here; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        // Runs before super.onCreate so userId is set before any base-class code reads it.
        injectAnnotations(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, calling registerEvents, which picks the title
        // from userId.
        setContentView(R.layout.activity_cate_follow_list);
    }

    @Override
    public <T extends View>  T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectAnnotations(Bundle bundle) {
        readUserId();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each setContentView means registerEvents runs again on every later call.
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static CateFollowListActivity_.IntentBuilder intent(Context context) {
        return new CateFollowListActivity_.IntentBuilder(context);
    }

    /**
     * With no extras or no USER_ID key userId stays null, which the parent treats as the current
     * user's list.
     */
    private void readUserId() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("USER_ID")) {
                this.userId = (extras.getString("USER_ID"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates userId, but the title and view model are not rebuilt here.
        super.setIntent(newIntent);
        readUserId();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    @Override
    public void setViewState(final int state) {
        // Runs the state change on the UI thread through the executor, with an empty id and no
        // delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CateFollowListActivity_.super.setViewState(state);
            }
        }
        , 0L);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<CateFollowListActivity_.IntentBuilder> {
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CateFollowListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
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

        public CateFollowListActivity_.IntentBuilder putUserId(String userId) {
            // Stored under USER_ID; a null or empty id gives the current user's list with the
            // first title.
            return super.extra("USER_ID", userId);
        }
    }
}
