/*
 * Wires the group-management screen to its launch data and view setup. An IntentBuilder puts a
 * GroupMember under "GROUP" and a JoinedInfo under "APPLY_NUMBER". The activity reads them back
 * into member and joinedInfo before the base onCreate runs. After that the layout is set, and
 * every setContentView overload fires this instance's notifier, whose listener is the activity
 * itself, so registerEvents runs once views exist. setIntent reads the extras again, and
 * setViewState runs its work on the UI thread.
 */
package com.alnonia.alletro.app.community;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.community.GroupMember;
import com.alnonia.alletro.model.response.community.IsJoinedGroups;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupManageActivity_
    extends GroupManageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the listener registered in init_ is
        // added to it. The previous notifier is restored right after super.onCreate, so other
        // activities are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires notifyViewChanged, and so registerEvents. By then the
        // extras are loaded and the base onCreate has finished.
        setContentView(R.layout.activity_group_manage);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Runs before registration and before super.onCreate, so member and joinedInfo are already
        // filled when base setup code runs.
        takePhoto();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged on every layout change, so each call to any overload runs
        // registerEvents again.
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

    public static GroupManageActivity_.IntentBuilder getIntentBuilder(Context context) {
        return new GroupManageActivity_.IntentBuilder(context);
    }

    private void takePhoto() {
        // A key missing from the extras leaves its field unchanged. For example, a later intent
        // without "GROUP" keeps the old member.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("GROUP")) {
                this.member = ((GroupMember) extras_.getSerializable("GROUP"));
            }
            if (extras_.containsKey("APPLY_NUMBER")) {
                this.joinedInfo = ((IsJoinedGroups.JoinedInfo) extras_.getSerializable("APPLY_NUMBER"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras after the new intent is stored, so getIntent inside takePhoto returns
        // the replacement.
        takePhoto();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    @Override
    public void setViewState(final int viewState) {
        // Passes the base setViewState to the UI thread through UiThreadExecutor with zero delay,
        // so callers on other threads can use it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GroupManageActivity_.super.setViewState(viewState);
            }

        }
        , 0L);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<GroupManageActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, GroupManageActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in this order: support fragment, then platform fragment, then an
            // Activity context. Only the support-fragment path leaves out lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the intent
                        // starts without the request code.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    public GroupManageActivity_.IntentBuilder setGroup(GroupMember group) {
        // Uses the same key that takePhoto reads, so the two strings must match.
        return super.extra("GROUP", group);
    }

    public GroupManageActivity_.IntentBuilder setApplyNumber(IsJoinedGroups.JoinedInfo joinedInfo) {
        // Its "APPLY_NUMBER" key is the one takePhoto casts back to JoinedInfo.
        return super.extra("APPLY_NUMBER", joinedInfo);
    }

    }

}
