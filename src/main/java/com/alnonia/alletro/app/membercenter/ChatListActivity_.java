/*
 * Adds AndroidAnnotations wiring to the conversation list screen. onCreate makes this instance's
 * notifier current while it registers itself and runs the base onCreate, then restores the old
 * notifier and installs the list layout. Every setContentView override notifies this instance, and
 * its onViewChanged runs registerEvents. The screen reads no intent extras, so its builder only
 * chooses how to start it, and setViewState is forwarded on the main thread.
 */
package com.alnonia.alletro.app.membercenter;

import android.app.Activity;
import android.app.Fragment;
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

public final class ChatListActivity_
    extends ChatListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in first so that the static registration in init_ attaches this instance to its
        // own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored only after the base onCreate, so registrations made there also reach this
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which triggers registerEvents.
        setContentView(R.layout.activity_chat_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Meets the HasViews contract with a plain findViewById; the return type is taken from the
        // call site.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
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

    public static ChatListActivity_.ChatListIntentBuilder intent(Context context) {
        return new ChatListActivity_.ChatListIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    @Override
    public void setViewState(final int viewState) {
        // The base setViewState runs on the main thread with zero delay, whichever thread calls
        // this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChatListActivity_.super.setViewState(viewState);
            }

        }
        , 0L);
    }

    public static class ChatListIntentBuilder
        extends ActivityIntentBuilder<ChatListActivity_.ChatListIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ChatListIntentBuilder(Context context) {
            super(context, ChatListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts through the support fragment, else the framework fragment, else an Activity
            // context for a result. A plain context falls back to startActivity, which ignores
            // requestCode.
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
