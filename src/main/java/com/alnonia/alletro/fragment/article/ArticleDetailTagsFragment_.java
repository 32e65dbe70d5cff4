/*
 * Extends ArticleDetailTagsFragment with argument injection, view binding and main-thread
 * dispatch. onCreate registers it with its own OnViewChangedNotifier and reads the TAG argument
 * into tag. onViewCreated fires the notifier, and onViewChanged then binds the list view and calls
 * afterViews. The list and state methods that the parent calls from its handlers are re-posted to
 * the main looper, and FragmentBuilder_ stores the tag in the argument Bundle of a new instance.
 */
package com.alnonia.alletro.fragment.article;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnonia.alletro.R;

import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ArticleDetailTagsFragment_ extends ArticleDetailTagsFragment
    implements HasViews, OnViewChangedListener {

    public static final String TAG_ARG = "TAG";

    /**
     * Root view from the parent's onCreateView and the only tree findViewById searches. It is null
     * before the view is created and after onDestroyView.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes the registration in init_ attach to this fragment's notifier.
        // The previous notifier is restored after super.onCreate, so tag is injected before the
        // parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the content view exists when onViewChanged
        // looks up R.id.listView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list is bound before afterViews, so afterViews and anything it calls see mListView
        // set.
        mListView = ((ListView) hasViews.findViewById(R.id.listView));
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // If the key is absent or there are no arguments, tag keeps its current value.
            if (args_.containsKey("TAG")) {
                tag = args_.getString("TAG");
            }
        }
    }

    @Override
    public void reset(final List entities) {
        // Posting defers the parent call to a later main-thread message even when the caller is
        // already on the main thread. The reset, showState and completeRefresh calls in
        // getArticleSuccess therefore run later, in that order.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ArticleDetailTagsFragment_.super.reset(entities);
            }
        }
        );
    }

    @Override
    public void showState(final int state) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ArticleDetailTagsFragment_.super.showState(state);
            }
        }
        );
    }

    @Override
    public void reset(final Object entity) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ArticleDetailTagsFragment_.super.reset(entity);
            }
        }
        );
    }

    @Override
    public void addAll(final List entities) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ArticleDetailTagsFragment_.super.addAll(entities);
            }
        }
        );
    }

    @Override
    public void completeRefresh(final boolean hasMore) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ArticleDetailTagsFragment_.super.completeRefresh(hasMore);
            }
        }
        );
    }

    @Override
    public void completeRefresh() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ArticleDetailTagsFragment_.super.completeRefresh();
            }
        }
        );
    }

    /**
     * build attaches the args Bundle to a new ArticleDetailTagsFragment_, so the value given to
     * tag() is read back under "TAG" during onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ArticleDetailTagsFragment> {


        @Override
        public ArticleDetailTagsFragment build() {
            ArticleDetailTagsFragment_ fragment_ = new ArticleDetailTagsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ tag(String tag) {
            args.putString("TAG", tag);
            return this;
        }

    }

}
