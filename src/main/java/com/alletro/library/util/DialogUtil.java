package com.alletro.library.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * Message dialogs. The one shown last is kept so dismissDialog() can close it.
 */
public class DialogUtil {

    private static WeakReference<AlertDialog> dialog = new WeakReference<>(null);

    /** A message with one button that runs listener. */
    public static void showDialog(Context context, String title, boolean cancelable, String message,
                                  String positiveText, DialogInterface.OnClickListener listener) {
        show(context, title, cancelable, message, null, positiveText, listener);
    }

    /** A message with a button that only closes the dialog and one that runs listener. */
    public static void showDialog(Context context, String title, boolean cancelable, String message,
                                  String negativeText, String positiveText,
                                  DialogInterface.OnClickListener listener) {
        show(context, title, cancelable, message, negativeText, positiveText, listener);
    }

    public static void showConfirm(Context context, String title, boolean cancelable, String message,
                                   String negativeText, String positiveText,
                                   DialogInterface.OnClickListener listener) {
        show(context, title, cancelable, message, negativeText, positiveText, listener);
    }

    public static void dismissDialog() {
        AlertDialog shown = dialog.get();
        if (shown != null && shown.isShowing()) {
            try {
                shown.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The window of the dialog's activity is already gone.
            }
        }
        dialog.clear();
    }

    private static void show(Context context, String title, boolean cancelable, String message,
                             String negativeText, String positiveText,
                             DialogInterface.OnClickListener listener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, listener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (d, which) -> d.dismiss());
        }
        dialog = new WeakReference<>(builder.show());
    }
}
