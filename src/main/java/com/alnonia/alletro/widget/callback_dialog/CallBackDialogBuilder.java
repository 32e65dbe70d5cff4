package com.alnonia.alletro.widget.callback_dialog;

import android.content.Context;

/**
 * Collects the context, style, message and display time of a {@link CallBackDialog}.
 */
public class CallBackDialogBuilder {

    private Context context;
    private CallBackDialog.Style style = CallBackDialog.Style.LOADING;
    private String message;
    private long duration;

    public static CallBackDialogBuilder create() {
        return new CallBackDialogBuilder();
    }

    public CallBackDialogBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public CallBackDialogBuilder setStyle(CallBackDialog.Style style) {
        this.style = style;
        return this;
    }

    public CallBackDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Milliseconds the dialog stays after show(); 0 keeps it until dismissed.
     */
    public CallBackDialogBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public CallBackDialog build() {
        CallBackDialog dialog = new CallBackDialog(context);
        dialog.updateStyle(style, message);
        dialog.setDuration(duration);
        return dialog;
    }
}
