/*
 * A concrete CommentActivity. It copies intent extras into the inherited fields, inflates
 * activity_comment, looks up the title bar and input, and then builds the title bar. onCreate
 * installs its own OnViewChangedNotifier around super.onCreate, and every setContentView overload
 * fires it, so onViewChanged runs once the views exist. IntentBuilder_ writes the same extra keys
 * that injectExtras_ reads and chooses how to start the screen.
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
public final class CommentActivity_
    extends CommentActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration in init_ goes to this instance's notifier while it is
        // installed. The previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views exist only after this call, and the call triggers onViewChanged. setupTitleBar
        // therefore cannot run before it.
        setContentView(R.layout.activity_comment);
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return findViewById(resId);
    }

    private void init_(Bundle savedInstanceState) {
        // Extras are injected before super.onCreate, so replyType, newReply and the ids are set
        // before any base-class setup runs.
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

    public static CommentActivity_.IntentBuilder_ intent(Context context) {
        return new CommentActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both ids must exist in activity_comment, because setupTitleBar uses these views
        // immediately.
        titleBar = hasViews.internalFindViewById(R.id.ll_articleDetail_titleBar);
        commentInput = hasViews.internalFindViewById(R.id.et_articleDetail_commentsContent);
        setupTitleBar();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Only keys that are present overwrite a field; absent ones keep their defaults. For
        // example, newReply true with no TYPE extra leaves replyType at 1000, so
        // postArticleComment is called.
        if (extras_!= null) {
            if (extras_.containsKey("USERNAME")) {
                this.username = extras_.getString("USERNAME");
            }
            if (extras_.containsKey("ARTICLEID")) {
                this.articleId = extras_.getString("ARTICLEID");
            }
            if (extras_.containsKey("COMMENTID")) {
                this.commentId = extras_.getString("COMMENTID");
            }
            if (extras_.containsKey("PARENTID")) {
                this.parentId = extras_.getString("PARENTID");
            }
            if (extras_.containsKey("NEWREPLY")) {
                this.newReply = extras_.getBoolean("NEWREPLY");
            }
            if (extras_.containsKey("TITLE")) {
                this.title = extras_.getString("TITLE");
            }
            if (extras_.containsKey("TYPE")) {
                this.replyType = extras_.getInt("TYPE");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so a replacement intent updates the fields. The title bar is not
        // rebuilt here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CommentActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CommentActivity_.class);
        }

        /**
         * Launches through the support fragment if one is set, then the framework fragment, then
         * an Activity context with the request code. A plain Context can only start the screen
         * without a result. The support fragment path does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
         * Each setter stores one extra under the key that injectExtras_ reads and returns the
         * builder for chaining.
         */
        public CommentActivity_.IntentBuilder_ username(String username) {
            return super.extra("USERNAME", username);
        }

        public CommentActivity_.IntentBuilder_ articleId(String articleId) {
            return super.extra("ARTICLEID", articleId);
        }

        public CommentActivity_.IntentBuilder_ commentId(String commentId) {
            return super.extra("COMMENTID", commentId);
        }

        public CommentActivity_.IntentBuilder_ parentId(String parentId) {
            return super.extra("PARENTID", parentId);
        }

        public CommentActivity_.IntentBuilder_ newReply(boolean newReply) {
            return super.extra("NEWREPLY", newReply);
        }

        public CommentActivity_.IntentBuilder_ title(String title) {
            return super.extra("TITLE", title);
        }

        public CommentActivity_.IntentBuilder_ type(int type) {
            return super.extra("TYPE", type);
        }

    }

}
