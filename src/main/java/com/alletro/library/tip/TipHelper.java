package com.alletro.library.tip;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows a short tip in the middle of the screen.
 */
public class TipHelper {

    public static void show(Context context, String tip) {
        if (context == null || TextUtils.isEmpty(tip)) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
