package com.alnonia.alletro.ui;

import android.graphics.Color;

public class ColorUtils {

    /**
     * Text that is no colour gives black.
     */
    public static int parseColorSafe(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException e) {
            return Color.BLACK;
        }
    }

    /**
     * Replaces the colour's alpha with the given 0..255 value.
     */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (Math.max(0, Math.min(255, alpha)) << 24);
    }
}
