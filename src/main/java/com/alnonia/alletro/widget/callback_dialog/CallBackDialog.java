package com.alnonia.alletro.widget.callback_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small centred notice: a spinner while loading, a tick on success or a cross on failure, with
 * a message below. Built by {@link CallBackDialogBuilder}; a duration above 0 closes it that
 * long after it is shown.
 */
public class CallBackDialog extends Dialog {

    /**
     * Messenger token that a confirmation sends when the user agrees.
     */
    public static final String DIALOG_CONFIRM_ACTION = "callback_dialog_confirm_action";

    public enum Style {
        LOADING, SUCCESS, FAIL
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressBar progressBar;
    private final TextView iconView;
    private final TextView messageView;
    private long duration;

    CallBackDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        progressBar = new ProgressBar(context);
        iconView = new TextView(context);
        iconView.setTextSize(32);
        iconView.setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, (int) (8 * density), 0, 0);
        content.addView(progressBar);
        content.addView(iconView);
        content.addView(messageView);
        setContentView(content);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        updateStyle(Style.LOADING, null);
    }

    void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Switches the shown state and text, also while the dialog is showing.
     */
    public void updateStyle(Style style, String message) {
        progressBar.setVisibility(style == Style.LOADING ? View.VISIBLE : View.GONE);
        iconView.setVisibility(style == Style.LOADING ? View.GONE : View.VISIBLE);
        if (style == Style.SUCCESS) {
            iconView.setText("\u2713");
            iconView.setTextColor(Color.parseColor("#4CD964"));
        } else if (style == Style.FAIL) {
            iconView.setText("\u2715");
            iconView.setTextColor(Color.parseColor("#FF5A5A"));
        }
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        if (duration > 0) {
            dismissDelayed(duration);
        }
    }

    public void dismissDelayed(long delayMillis) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (isShowing()) {
                try {
                    dismiss();
                } catch (IllegalArgumentException ignored) {
                    // the window was already gone with its activity
                }
            }
        }, delayMillis);
    }
}
