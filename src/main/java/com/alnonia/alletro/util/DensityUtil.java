package com.alnonia.alletro.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕密度与尺寸换算，密度在应用启动时设置
 */
public class DensityUtil {

    private static float density = 1.0F;

    /** The display's width in pixels, set at launch. */
    public static int screenWidth;

    public static void setDensity(DisplayMetrics dm) {
        density = dm.density;
        screenWidth = dm.widthPixels;
    }

    public static int dpToPx(float dp) {
        return (int) (dp * density + 0.5F);
    }

    public static int dip2px(Context context, float dp) {
        return com.alnonia.alletro.ui.DensityUtils.dip2px(context, dp);
    }

    public static int getWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
