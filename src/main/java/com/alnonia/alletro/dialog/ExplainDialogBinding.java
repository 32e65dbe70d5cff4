/*
 * Subclass of ExplainDialog that connects it to its layout and arguments through the
 * AndroidAnnotations view-change notifier. onCreate registers this object with its own notifier
 * and copies the CORVERRES, TITLE and WORDS arguments into the parent's fields. onViewCreated
 * fires that notifier, and onViewChanged then looks up the views, hooks the close click and calls
 * fillViews. onDestroyView drops every view field, and Builder writes the same three keys before
 * creating the fragment.
 */
package com.alnonia.alletro.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnonia.alletro.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExplainDialogBinding
        extends ExplainDialog
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // install this fragment's notifier while initialising, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The static registration inside init_ attaches to whichever notifier is current, so it
        // must sit between the two replaceNotifier calls to land on onViewChangedNotifier_.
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
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates fragment_star only when the parent class supplied no view; the result is
            // not attached to container here.
            contentView_ = inflater.inflate(R.layout.fragment_star, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With contentView_ null, internalFindViewById returns null, and clearing the view fields
        // stops the fragment from holding the destroyed hierarchy.
        contentView_ = null;
        titleView = null;
        wordsView = null;
        coverView = null;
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

    public static ExplainDialogBinding.Builder builder() {
        return new ExplainDialogBinding.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_explain_title);
        wordsView = (TextView) hasViews.internalFindViewById(R.id.tv_explain_words);
        coverView = (ImageView) hasViews.internalFindViewById(R.id.iv_explain_cover);
        // The close view is optional: if the layout lacks tv_explain_close, no click handler is
        // attached.
        View view = hasViews.internalFindViewById(R.id.tv_explain_close);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExplainDialogBinding.this.onCloseClick();
                }
            });
        }
        // fillViews runs last so the three view fields it writes to are already looked up.
        fillViews();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        // A field keeps its value when its key is absent, so a bundle without CORVERRES leaves
        // coverRes at the int default of 0 on a fresh instance.
        if (args != null) {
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

    public static class Builder
            extends FragmentBuilder<ExplainDialogBinding.Builder, ExplainDialog> {

        /**
         * Each call creates a new fragment carrying the bundle filled by the setters below, whose
         * keys match those read in readArguments_.
         */
        public ExplainDialog build() {
            ExplainDialogBinding fragment_ = new ExplainDialogBinding();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ExplainDialogBinding.Builder coverRes(int coverRes) {
            args.putInt("CORVERRES", coverRes);
            return this;
        }

        public ExplainDialogBinding.Builder title(String title) {
            args.putString("TITLE", title);
            return this;
        }

        public ExplainDialogBinding.Builder words(String words) {
            args.putString("WORDS", words);
            return this;
        }
    }
}
