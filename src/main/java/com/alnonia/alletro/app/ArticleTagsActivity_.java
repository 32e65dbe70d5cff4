package com.alnonia.alletro.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads TAG into title, then runs setupViews once the content view is set. Start it through
 * intent(context).
 */
public final class ArticleTagsActivity_ extends ArticleTagsActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        injectAnnotations(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectAnnotations(Bundle bundle) {
        readTitle();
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

    public static ArticleTagsActivity_.IntentBuilder intent(Context context) {
        return new ArticleTagsActivity_.IntentBuilder(context);
    }

    private void readTitle() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("TAG")) {
            this.title = extras.getString("TAG");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readTitle();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<ArticleTagsActivity_.IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, ArticleTagsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * The tag whose articles are listed; also the screen title.
         */
        public ArticleTagsActivity_.IntentBuilder tag(String tag) {
            return super.extra("TAG", tag);
        }
    }
}
