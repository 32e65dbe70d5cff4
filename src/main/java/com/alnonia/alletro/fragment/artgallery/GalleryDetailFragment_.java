/*
 * Extends GalleryDetailFragment with argument injection, view binding and main-thread dispatch.
 * During onCreate it registers itself with its own OnViewChangedNotifier and copies the OBJECT_ID,
 * SLUG, IMG and MATCH_ID arguments into inherited fields. Once the view exists, onViewCreated
 * fires the notifier, which calls onViewChanged to bind the list, wire the comment row and run
 * afterViews. The list and state updating methods are re-posted to the main looper, and
 * FragmentBuilder_ fills the argument Bundle and returns this subclass.
 */
package com.alnonia.alletro.fragment.artgallery;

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

public final class GalleryDetailFragment_ extends GalleryDetailFragment
    implements HasViews, OnViewChangedListener {

    public static final String SLUG_ARG = "SLUG";

    public static final String IMG_ARG = "IMG";

    /**
     * The key held here is "MATCH_ID", the same literal the injector reads into macthId and the
     * builder writes.
     */
    public static final String MACTH_ID_ARG = "MATCH_ID";

    public static final String OBJECT_ID_ARG = "OBJECT_ID";

    /**
     * Root view returned by the parent's onCreateView. findViewById searches only inside it, and
     * it is cleared in onDestroyView so that lookups after that return null.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so each overridden list or state method below runs its parent
     * version on the UI thread, whatever thread called it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration inside init_ attaches to it
        // and not to whichever notifier was current. The previous one is restored after
        // super.onCreate, so argument injection and registration finish before the parent's
        // onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view is created or after it is destroyed, so onViewChanged would
        // see null for any id at those times.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears down the view, so later lookups cannot reach the
        // destroyed hierarchy.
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
        // Fires only after the parent's onViewCreated, so the content view is already in place
        // when onViewChanged looks up views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list field takes whatever the lookup returns, while the comment row below is wired
        // only if the layout has it. afterViews is called last, so it sees mListView already set.
        mListView = ((ListView) hasViews.findViewById(R.id.listView));
        View view_llComment = hasViews.findViewById(R.id.ll_comment);
        if (view_llComment!= null) {
            view_llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    comment();
                }
            }
            );
        }
        afterViews();
    }

    private void injectFragmentArguments_() {
        // Each key is copied only if present, so a missing key leaves its field at its current
        // value, and a null Bundle leaves all four fields untouched.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("OBJECT_ID")) {
                objectId = args_.getString("OBJECT_ID");
            }
            if (args_.containsKey("SLUG")) {
                slug = args_.getString("SLUG");
            }
            if (args_.containsKey("IMG")) {
                img = args_.getString("IMG");
            }
            if (args_.containsKey("MATCH_ID")) {
                macthId = args_.getString("MATCH_ID");
            }
        }
    }

    @Override
    public void completeRefresh() {
        // Each of these overrides posts to the main handler instead of calling the parent
        // directly, so the parent method runs on a later message even when called from the UI
        // thread. Posts run in the order they are made: showState, then reset, then
        // completeRefresh keep that sequence.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                GalleryDetailFragment_.super.completeRefresh();
            }
        }
        );
    }

    @Override
    public void reset(final Object entity) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                GalleryDetailFragment_.super.reset(entity);
            }
        }
        );
    }

    @Override
    public void completeRefresh(final boolean hasMore) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                GalleryDetailFragment_.super.completeRefresh(hasMore);
            }
        }
        );
    }

    @Override
    public void reset(final List entities) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                GalleryDetailFragment_.super.reset(entities);
            }
        }
        );
    }

    @Override
    public void showState(final int state) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                GalleryDetailFragment_.super.showState(state);
            }
        }
        );
    }

    @Override
    public void addAll(final List entities) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                GalleryDetailFragment_.super.addAll(entities);
            }
        }
        );
    }

    /**
     * Collects string arguments in the inherited args Bundle. Each setter returns the builder for
     * chaining, and the injector above reads the values back under the same keys.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, GalleryDetailFragment> {


        @Override
        public GalleryDetailFragment build() {
            GalleryDetailFragment_ fragment_ = new GalleryDetailFragment_();
            // Arguments are attached here, before the fragment is added, because injection reads
            // getArguments during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ objectId(String objectId) {
            args.putString("OBJECT_ID", objectId);
            return this;
        }

        public FragmentBuilder_ slug(String slug) {
            args.putString("SLUG", slug);
            return this;
        }

        public FragmentBuilder_ img(String img) {
            args.putString("IMG", img);
            return this;
        }

        /**
         * Stored under "MATCH_ID", the key the injector reads into macthId.
         */
        public FragmentBuilder_ macthId(String macthId) {
            args.putString("MATCH_ID", macthId);
            return this;
        }

    }

}
