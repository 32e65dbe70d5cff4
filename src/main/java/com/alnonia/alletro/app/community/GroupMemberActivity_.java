/*
 * Connects the member-list screen to its launch data and view setup. IntentBuilder stores a
 * GroupMember under "GROUP_MEMBER" and a JoinedInfo under "GROUP_JOINED_INFO". loadExtras copies
 * them into the inherited groupMember and joinedInfo fields before the base onCreate. Setting the
 * layout fires this instance's notifier, and that calls registerEvents once views exist. setIntent
 * refreshes the fields, and setViewState is moved onto the UI thread.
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

public final class GroupMemberActivity_
    extends GroupMemberActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init_ and super.onCreate run, so the registration in
        // init_ targets this instance. The previous notifier is restored straight afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. The call still reaches onViewChanged,
        // because the activity was already registered with its own notifier.
        setContentView(R.layout.activity_group_member);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Runs ahead of super.onCreate, so onLoad gets the intent data if the base class calls it
        // during creation.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload calls back into registerEvents, so calling setContentView a second time
        // sets up the navigation listener again.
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

    public static GroupMemberActivity_.IntentBuilder getIntentBuilder(Context context) {
        return new GroupMemberActivity_.IntentBuilder(context);
    }

    private void loadExtras() {
        // Only present keys overwrite the fields. An intent with no extras keeps the current
        // values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("GROUP_MEMBER")) {
                this.groupMember = ((GroupMember) extras_.getSerializable("GROUP_MEMBER"));
            }
            if (extras_.containsKey("GROUP_JOINED_INFO")) {
                this.joinedInfo = ((IsJoinedGroups.JoinedInfo) extras_.getSerializable("GROUP_JOINED_INFO"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // super.setIntent runs first, so loadExtras reads the new intent and not the old one.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    @Override
    public void setViewState(final int viewState) {
        // Posts the base setViewState to the UI thread with zero delay instead of calling it
        // directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GroupMemberActivity_.super.setViewState(viewState);
            }

        }
        , 0L);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<GroupMemberActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, GroupMemberActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order: support fragment, then platform fragment, then an Activity context for
            // a result. Any other context starts the intent without one.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    public GroupMemberActivity_.IntentBuilder setGroupMember(GroupMember groupMember) {
        // This key must match the one loadExtras reads. For example, setGroupMember(m) then start
        // gives groupMember == m after deserialization.
        return super.extra("GROUP_MEMBER", groupMember);
    }

    public GroupMemberActivity_.IntentBuilder setJoinedInfo(IsJoinedGroups.JoinedInfo joinedInfo) {
        // Stores the JoinedInfo under the key that loadExtras casts back.
        return super.extra("GROUP_JOINED_INFO", joinedInfo);
    }

    }

}
