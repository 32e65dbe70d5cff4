package com.alnonia.alletro.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnonia.alletro.R;

import org.androidannotations.api.c.c;

/**
 * Inflates fragment_star when the superclass supplies no view, reads the cover, title and words
 * from the arguments and wires the close control.
 */
public final class ExplainDialogBinding
        extends ExplainDialog
        implements org.androidannotations.api.c.a, org.androidannotations.api.c.b {

    private final c onViewChangedNotifier_ = new c();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // install this fragment's notifier while initialising, then restore the previous one
        c previousNotifier = c.a(onViewChangedNotifier_);
        // Arguments are read before super.onCreate, so the fields are set before the views are
        // bound.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
    }

    @Override
    public <T extends View> T a(int id) {
        // Returns null outside the window between onCreateView and onDestroyView.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The fallback layout is used only when the superclass returns no view.
            contentView_ = inflater.inflate(R.layout.fragment_star, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped with the view and reassigned on the next bind.
        contentView_ = null;
        titleView = null;
        wordsView = null;
        coverView = null;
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

    public static ExplainDialogBinding.Builder builder() {
        return new ExplainDialogBinding.Builder();
    }

    @Override
    public void a(org.androidannotations.api.c.a hasViews) {
        titleView = (TextView) hasViews.a(R.id.tv_explain_title);
        wordsView = (TextView) hasViews.a(R.id.tv_explain_words);
        coverView = (ImageView) hasViews.a(R.id.iv_explain_cover);
        // The close control is looked up as a plain View, so any view type with this id can close
        // the dialog.
        View view = hasViews.a(R.id.tv_explain_close);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExplainDialogBinding.this.onCloseClick();
                }
            });
        }
        // fillViews dereferences all three views without a null check, so the layout must contain
        // each id.
        fillViews();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // This key string is shared with Builder.coverRes, and the two must change together.
            if (args.containsKey("CORVERRES")) {
                coverRes = args.getInt("CORVERRES");
            }
            if (args.containsKey("TITLE")) {
                title = args.getString("TITLE");
            }
            if (args.containsKey("WORDS")) {
                words = args.getString("WORDS");
            }
        }
    }

    /**
     * Each setter writes the key that readArguments_ reads back.
     */
    public static class Builder
            extends org.androidannotations.api.a.c<ExplainDialogBinding.Builder, ExplainDialog> {

        public ExplainDialog a() {
            ExplainDialogBinding fragment_ = new ExplainDialogBinding();
            fragment_.setArguments(a);
            return fragment_;
        }

        public ExplainDialogBinding.Builder coverRes(int coverRes) {
            a.putInt("CORVERRES", coverRes);
            return this;
        }

        public ExplainDialogBinding.Builder title(String title) {
            a.putString("TITLE", title);
            return this;
        }

        public ExplainDialogBinding.Builder words(String words) {
            a.putString("WORDS", words);
            return this;
        }
    }
}
