package com.alnonia.alletro.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alnonia.alletro.R;

import org.androidannotations.api.c.c;

/**
 * Inflates dialog_simple_dialog when the superclass supplies no view, reads the labels from the
 * arguments Bundle and wires the two buttons to the click handlers.
 */
public final class SimpleDialogBinding
        extends SimpleDialog
        implements org.androidannotations.api.c.a, org.androidannotations.api.c.b {

    private final c onViewChangedNotifier_ = new c();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // install this fragment's notifier while initialising, then restore the previous one
        c previousNotifier = c.a(onViewChangedNotifier_);
        // Arguments are read before super.onCreate, so the label fields are set before any view is
        // bound.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
    }

    @Override
    public <T extends View> T a(int id) {
        // Returns null before onCreateView and after onDestroyView, so the binding code must
        // tolerate missing views.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The fallback layout is used only when the superclass returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_simple_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped with the view and reassigned when the next view is
        // bound.
        contentView_ = null;
        titleView = null;
        contentView = null;
        cancelButton = null;
        confirmButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        c.a((org.androidannotations.api.c.b) this);
        readArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until the view exists, so the lookups in a(hasViews) find the inflated
        // children.
        onViewChangedNotifier_.a((org.androidannotations.api.c.a) this);
    }

    public static SimpleDialogBinding.Builder builder() {
        return new SimpleDialogBinding.Builder();
    }

    @Override
    public void a(org.androidannotations.api.c.a hasViews) {
        titleView = (TextView) hasViews.a(R.id.tv_simple_dialog_title);
        contentView = (TextView) hasViews.a(R.id.tv_simple_dialog_content);
        cancelButton = (Button) hasViews.a(R.id.b_simple_dialog_cancel);
        confirmButton = (Button) hasViews.a(R.id.b_simple_dialog_confirm);
        // If the layout has no such button, the field stays null and no click handler is attached.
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
        // Runs after all four fields are assigned. Each view is touched only when its string is
        // non-empty.
        fillViews();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // A key missing from the Bundle leaves the field unchanged, and fillViews then keeps
            // the layout text.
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

    /**
     * Each setter stores its value under the key that readArguments_ reads. The built fragment
     * gets these values as its arguments.
     */
    public static class Builder
            extends org.androidannotations.api.a.c<SimpleDialogBinding.Builder, SimpleDialog> {

        public SimpleDialog a() {
            SimpleDialogBinding fragment_ = new SimpleDialogBinding();
            fragment_.setArguments(a);
            return fragment_;
        }

        public SimpleDialogBinding.Builder content(String content) {
            a.putString("CONTENT", content);
            return this;
        }

        public SimpleDialogBinding.Builder cancel(String cancel) {
            a.putString("CANCEL", cancel);
            return this;
        }

        public SimpleDialogBinding.Builder confirm(String confirm) {
            a.putString("CONFIRM", confirm);
            return this;
        }
    }

}
