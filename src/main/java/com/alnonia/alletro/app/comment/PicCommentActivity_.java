/*
 * A concrete PicCommentActivity. It fills username, commentId, slug, objectId and matchId from the
 * intent extras and inflates the same activity_comment layout as the article comment screen. On
 * view change it binds the title bar and input, then calls setupTitleBar. onCreate swaps in its
 * own OnViewChangedNotifier while init_ registers the listener, then restores the previous one,
 * and each setContentView overload notifies it. IntentBuilder_ writes the extras and chooses how
 * to launch.
 */
package com.alnonia.alletro.app.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("ALL")
public final class PicCommentActivity_
    extends PicCommentActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the listener registration and the extras are in
        // place first.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Causes onViewChanged, which needs ll_articleDetail_titleBar and
        // et_articleDetail_commentsContent in this layout.
        setContentView(R.layout.activity_comment);
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        // Lets the notifier's listeners look up views on this activity. It returns null when the
        // id is not in the current layout.
        return findViewById(resId);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static PicCommentActivity_.IntentBuilder_ intent(Context context) {
        return new PicCommentActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = hasViews.internalFindViewById(R.id.ll_articleDetail_titleBar);
        commentInput = hasViews.internalFindViewById(R.id.et_articleDetail_commentsContent);
        setupTitleBar();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Absent keys leave fields null, and those nulls then go to GalleryApi.postComment
        // unchanged.
        if (extras_!= null) {
            if (extras_.containsKey("USERNAME")) {
                this.username = extras_.getString("USERNAME");
            }
            if (extras_.containsKey("COMMENTID")) {
                this.commentId = extras_.getString("COMMENTID");
            }
            if (extras_.containsKey("SLUG")) {
                this.slug = extras_.getString("SLUG");
            }
            // objectId travels under the key OBJDCTID. The builder's objectId() writes that same
            // key, and any other launcher must use it too.
            if (extras_.containsKey("OBJDCTID")) {
                this.objectId = extras_.getString("OBJDCTID");
            }
            if (extras_.containsKey("MATCH_ID")) {
                this.matchId = extras_.getString("MATCH_ID");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Refreshes the fields from a new intent; the title bar is not rebuilt.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PicCommentActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PicCommentActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of preference is support fragment, framework fragment, Activity context
            // with request code, and finally a plain start with no result. lastOptions is not used
            // on the support fragment path.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Chainable setters; each key must equal the one injectExtras_ checks.
         */
        public PicCommentActivity_.IntentBuilder_ username(String username) {
            return super.extra("USERNAME", username);
        }

        public PicCommentActivity_.IntentBuilder_ commentId(String commentId) {
            return super.extra("COMMENTID", commentId);
        }

        public PicCommentActivity_.IntentBuilder_ slug(String slug) {
            return super.extra("SLUG", slug);
        }

        public PicCommentActivity_.IntentBuilder_ objectId(String objectId) {
            return super.extra("OBJDCTID", objectId);
        }

        public PicCommentActivity_.IntentBuilder_ matchId(String matchId) {
            return super.extra("MATCH_ID", matchId);
        }

    }

}
