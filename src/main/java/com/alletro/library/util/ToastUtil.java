package com.alletro.library.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts shown through the application context, so a closing screen does not cut them short.
 */
public class ToastUtil {

    public static void show(Context context, CharSequence message) {
        showShort(context, message);
    }

    public static void showToast(Context context, CharSequence message) {
        showShort(context, message);
    }

    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, CharSequence message, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }
}
