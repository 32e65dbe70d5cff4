/*
 * Launched subclass of the article list screen that reads the CATE_ITEM extra into cateItem and
 * calls registerEvents whenever content is set. onCreate reads the extras before the base onCreate
 * runs, so cateItem is ready for it. It then sets the layout, and every setContentView overload
 * fires the view-change notifier, whose callback is registerEvents. IntentBuilder launches the
 * screen with the extra under the same key.
 */
package com.alnonia.alletro.app.article;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.leftmenu.LeftMenu_1_5;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ArticleListActivity_ extends ArticleListActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The static notifier is swapped for this instance's own while the base onCreate runs and
        // restored afterwards, so listeners registered in that window attach here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        // Must come before super.onCreate so cateItem and the listener registration are in place
        // when the base code runs.
        injectAnnotations(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires the notifier, which calls onViewChanged and so
        // registerEvents; each setContentView call repeats that.
        setContentView(R.layout.activity_article_list);
    }

    @Override
    public <T extends View>  T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectAnnotations(Bundle bundle) {
        readExtras();
        // Lands on this activity's notifier because the swap in onCreate is still in effect at
        // this point.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static ArticleListActivity_.IntentBuilder intent(Context context) {
        return new ArticleListActivity_.IntentBuilder(context);
    }

    /**
     * A missing bundle or missing CATE_ITEM key leaves cateItem as it was, which is null on a
     * first launch.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("CATE_ITEM")) {
                this.cateItem = ((LeftMenu_1_5.LeftMenuItem) extras.getSerializable("CATE_ITEM"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent re-reads the extra, so cateItem follows the newest intent;
        // registerEvents is not rerun here.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    @Override
    public void setViewState(final int state) {
        // Hands the state change to the UI-thread executor with an empty id and no delay, so
        // callers on other threads can use it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ArticleListActivity_.super.setViewState(state);
            }
        }
        , 0L);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<ArticleListActivity_.IntentBuilder> {
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ArticleListActivity_.class);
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

        public ArticleListActivity_.IntentBuilder putCateItem(LeftMenu_1_5.LeftMenuItem cateItem) {
            // The key matches the one readExtras looks up, which is what carries the category to
            // the new screen.
            return super.extra("CATE_ITEM", cateItem);
        }
    }
}
