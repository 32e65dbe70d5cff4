/*
 * Hooks ArticleTagsFragment into the view-change notifier and its arguments. onCreate registers
 * this object and copies the TAG argument into tag. onViewCreated fires the notifier, and
 * onViewChanged binds listView and then runs afterViews, which builds the adapter. Calls that
 * ArticleTagsFragment and ListFragment make to showState, finishLoading, addItems and setItems
 * dispatch to the overrides here, so list updates from the response handler also go through
 * UiThreadExecutor.
 */
package com.alnonia.alletro.list.tags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnonia.alletro.R;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds listView, reads the tag argument and routes list and state updates through UiThreadExecutor instead of
 * calling the superclass directly.
 */
public final class ArticleTagsFragmentBinding
        extends ArticleTagsFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // install this fragment's notifier while initialising, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The notifier swap around init_ makes the registration land on onViewChangedNotifier_,
        // which onViewCreated later fires.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // There is no fallback inflation here: the view comes only from the superclass, and if
        // that is null, internalFindViewById returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // listView is the only bound view in this fragment, so clearing it along with contentView_
        // drops the destroyed hierarchy.
        listView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static ArticleTagsFragmentBinding.Builder builder() {
        return new ArticleTagsFragmentBinding.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = (ListView) hasViews.internalFindViewById(R.id.listView);
        // afterViews must follow the lookup, because ListFragment.afterViews sets the adapter and
        // the click listener on listView.
        afterViews();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Without a TAG key, tag keeps its value, which is null on a fresh instance, and that
            // value is what loadArticles receives.
            if (args.containsKey("TAG")) {
                tag = args.getString("TAG");
            }
        }
    }

    // the following overrides post their work to the UI thread

    @Override
    public void showState(final int state) {
        // The superclass call is wrapped in a task, so the base behaviour runs when
        // UiThreadExecutor executes it, using the state value captured here.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ArticleTagsFragmentBinding.super.showState(state);
            }
        }, 0);
    }

    @Override
    public void finishLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ArticleTagsFragmentBinding.super.finishLoading();
            }
        }, 0);
    }

    @Override
    public void finishLoading(final boolean showingLastView) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ArticleTagsFragmentBinding.super.finishLoading(showingLastView);
            }
        }, 0);
    }

    @Override
    public void addItems(final List items) {
        // The task captures items by reference and no copy is made, so the list passed in is the
        // one added when the task runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ArticleTagsFragmentBinding.super.addItems(items);
            }
        }, 0);
    }

    @Override
    public void setItems(final List items) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ArticleTagsFragmentBinding.super.setItems(items);
            }
        }, 0);
    }

    public static class Builder
            extends FragmentBuilder<ArticleTagsFragmentBinding.Builder, ArticleTagsFragment> {

        /**
         * Each call returns a new ArticleTagsFragmentBinding carrying the TAG set by tag();
         * without tag(), the fragment starts with no tag.
         */
        public ArticleTagsFragment build() {
            ArticleTagsFragmentBinding fragment_ = new ArticleTagsFragmentBinding();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ArticleTagsFragmentBinding.Builder tag(String tag) {
            args.putString("TAG", tag);
            return this;
        }
    }

}
