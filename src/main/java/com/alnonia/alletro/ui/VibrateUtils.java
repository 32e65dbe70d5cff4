package com.alnonia.alletro.ui;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtils {

    /**
     * Vibrates once for the given milliseconds.
     */
    public static void vibrate2(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }
}
