/*
 * Confirmation-style dialog with a title, message and two buttons. fillViews writes the title,
 * content, cancelText and confirmText fields into the bound views, and the two click handlers
 * report to an optional Listener before dismissing.
 */
package com.alnonia.alletro.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.alnonia.alletro.R;

public class SimpleDialog extends android.support.v4.app.DialogFragment {

    TextView titleView;

    TextView contentView;

    Button cancelButton;

    Button confirmButton;

    public Listener listener;

    String title;

    String content;

    String cancelText;

    String confirmText;

    /**
     * SimpleDialog的回调
     */
    public interface Listener {
        void onCancel();

        void onConfirm();
    }

    public void setListener(SimpleDialog.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.ShareDialogTheme);
        // Being cancelable, the dialog can also close without either click handler running, and
        // then this class does not call the Listener.
        setCancelable(true);
    }

    public void fillViews() {
        // Null or empty strings are skipped, so that view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
    }

    /**
     * The listener is optional. With none set, a click only calls dismiss().
     */
    public void onCancelClick() {
        if (listener != null) {
            listener.onCancel();
        }
        // The listener is called before dismiss, never after it.
        dismiss();
    }

    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

}
