package com.alnonia.alletro.list.tags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnonia.alletro.R;

import java.util.List;

import org.androidannotations.api.a_2;
import org.androidannotations.api.c.c;

/**
 * Binds listView, reads the tag argument and routes list and state updates through a_2 instead of
 * calling the superclass directly.
 */
public final class ArticleTagsFragmentBinding
        extends ArticleTagsFragment
        implements org.androidannotations.api.c.a, org.androidannotations.api.c.b {

    private final c onViewChangedNotifier_ = new c();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // install this fragment's notifier while initialising, then restore the previous one
        c previousNotifier = c.a(onViewChangedNotifier_);
        // The tag is read before super.onCreate, so it is set before any refresh builds a request.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
    }

    @Override
    public <T extends View> T a(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // There is no fallback layout here, so the superclass must return the view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The list reference is dropped with the view and reassigned on the next bind.
        listView = null;
    }

    private void init_(Bundle savedInstanceState) {
        c.a((org.androidannotations.api.c.b) this);
        readArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.a((org.androidannotations.api.c.a) this);
    }

    public static ArticleTagsFragmentBinding.Builder builder() {
        return new ArticleTagsFragmentBinding.Builder();
    }

    @Override
    public void a(org.androidannotations.api.c.a hasViews) {
        // listView must be assigned before afterViews, which gives it an adapter and an item click
        // listener.
        listView = (ListView) hasViews.a(R.id.listView);
        afterViews();
        afterViews();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Without a TAG argument, tag stays null and is passed unchanged to loadArticles.
            if (args.containsKey("TAG")) {
                tag = args.getString("TAG");
            }
        }
    }

    // the following overrides post their work to the UI thread

    @Override
    public void showState(final int state) {
        a_2.a("", new Runnable() {
            @Override
            public void run() {
                ArticleTagsFragmentBinding.super.showState(state);
            }
        }, 0);
    }

    @Override
    public void finishLoading() {
        a_2.a("", new Runnable() {
            @Override
            public void run() {
                ArticleTagsFragmentBinding.super.finishLoading();
            }
        }, 0);
    }

    @Override
    public void finishLoading(final boolean showingLastView) {
        a_2.a("", new Runnable() {
            @Override
            public void run() {
                ArticleTagsFragmentBinding.super.finishLoading(showingLastView);
            }
        }, 0);
    }

    /**
     * The list is captured and handed to the superclass from the Runnable, so the caller should
     * not change it afterwards.
     */
    @Override
    public void addItems(final List items) {
        a_2.a("", new Runnable() {
            @Override
            public void run() {
                ArticleTagsFragmentBinding.super.addItems(items);
            }
        }, 0);
    }

    @Override
    public void setItems(final List items) {
        a_2.a("", new Runnable() {
            @Override
            public void run() {
                ArticleTagsFragmentBinding.super.setItems(items);
            }
        }, 0);
    }

    public static class Builder
            extends org.androidannotations.api.a.c<ArticleTagsFragmentBinding.Builder, ArticleTagsFragment> {

        public ArticleTagsFragment a() {
            ArticleTagsFragmentBinding fragment_ = new ArticleTagsFragmentBinding();
            fragment_.setArguments(a);
            return fragment_;
        }

        /**
         * Stored under the TAG key that readArguments_ reads back.
         */
        public ArticleTagsFragmentBinding.Builder tag(String tag) {
            a.putString("TAG", tag);
            return this;
        }
    }

}
