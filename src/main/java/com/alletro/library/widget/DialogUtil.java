package com.alletro.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows a custom view in a dialog without a frame: across the bottom edge, or centred.
 */
public class DialogUtil {

    /** Shows view along the bottom of the screen, full width. A tap outside closes it. */
    public static Dialog createBottomDialog(Context context, View view) {
        Dialog dialog = create(context, view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        dialog.show();
        return dialog;
    }

    /** Shows view in the middle of the screen. */
    public static Dialog showDialog(Context context, View view) {
        Dialog dialog = create(context, view);
        dialog.show();
        return dialog;
    }

    private static Dialog create(Context context, View view) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
