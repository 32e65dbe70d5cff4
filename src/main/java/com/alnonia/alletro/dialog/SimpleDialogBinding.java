/*
 * Subclass of SimpleDialog that binds it to the dialog_simple_dialog layout and to its fragment
 * arguments. onCreate registers this object with its own OnViewChangedNotifier and reads TITLE,
 * CONTENT, CANCEL and CONFIRM into the parent's fields. onViewCreated fires that notifier, and
 * onViewChanged looks up the four views, attaches the cancel and confirm clicks and calls
 * fillViews. onDestroyView clears the view fields, and Builder writes the same four keys before
 * creating the fragment.
 */
package com.alnonia.alletro.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alnonia.alletro.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SimpleDialogBinding
        extends SimpleDialog
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // install this fragment's notifier while initialising, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration in init_ goes to whichever notifier is current, so it must run between the
        // two replaceNotifier calls. The second call then puts back the notifier that was current
        // before.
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
            // Inflates the layout only when SimpleDialog's onCreateView returned no view; the
            // result is not attached to container here.
            contentView_ = inflater.inflate(R.layout.dialog_simple_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // contentView_ is the root view and contentView is the message TextView. Both are cleared
        // so that no reference to the destroyed hierarchy stays.
        contentView_ = null;
        titleView = null;
        contentView = null;
        cancelButton = null;
        confirmButton = null;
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

    public static SimpleDialogBinding.Builder builder() {
        return new SimpleDialogBinding.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_simple_dialog_title);
        contentView = (TextView) hasViews.internalFindViewById(R.id.tv_simple_dialog_content);
        cancelButton = (Button) hasViews.internalFindViewById(R.id.b_simple_dialog_cancel);
        confirmButton = (Button) hasViews.internalFindViewById(R.id.b_simple_dialog_confirm);
        // A button missing from the layout stays null and gets no click handler.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SimpleDialogBinding.this.onCancelClick();
                }
            });
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SimpleDialogBinding.this.onConfirmClick();
                }
            });
        }
        // Runs after the lookups so that fillViews writes into the views just found. It runs again
        // each time a new view is created and reported, for example after the view is recreated.
        fillViews();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        // Only keys present in the bundle overwrite a field. For example, a bundle built with just
        // title("Delete?") leaves content, cancelText and confirmText null, so fillViews keeps the
        // layout's own text for those three views.
        if (args != null) {
            if (args.containsKey("TITLE")) {
                title = args.getString("TITLE");
            }
            if (args.containsKey("CONTENT")) {
                content = args.getString("CONTENT");
            }
            if (args.containsKey("CANCEL")) {
                cancelText = args.getString("CANCEL");
            }
            if (args.containsKey("CONFIRM")) {
                confirmText = args.getString("CONFIRM");
            }
        }
    }

    public static class Builder
            extends FragmentBuilder<SimpleDialogBinding.Builder, SimpleDialog> {

        /**
         * Each call returns a new SimpleDialogBinding, typed as SimpleDialog, with the bundle
         * filled by the setters below.
         */
        public SimpleDialog build() {
            SimpleDialogBinding fragment_ = new SimpleDialogBinding();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SimpleDialogBinding.Builder title(String title) {
            args.putString("TITLE", title);
            return this;
        }

        public SimpleDialogBinding.Builder content(String content) {
            args.putString("CONTENT", content);
            return this;
        }

        public SimpleDialogBinding.Builder cancel(String cancel) {
            args.putString("CANCEL", cancel);
            return this;
        }

        public SimpleDialogBinding.Builder confirm(String confirm) {
            args.putString("CONFIRM", confirm);
            return this;
        }
    }

}
