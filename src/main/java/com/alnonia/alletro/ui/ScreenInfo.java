/*
 * Caches the display size and density in static fields for app-wide reads; init must run first,
 * since every field stays 0 until then.
 */
package com.alnonia.alletro.ui;

import android.util.DisplayMetrics;
import android.util.Log;

public class ScreenInfo {

  public static int pixelWidth;
  public static int pixelHeight;
  public static float density;
  public static int dpWidth;
  public static int dpHeight;

  public static void init(DisplayMetrics metrics) {
    ScreenInfo.pixelWidth = metrics.widthPixels;
    ScreenInfo.pixelHeight = metrics.heightPixels;
    ScreenInfo.density = metrics.density;
    // dp sizes are pixels divided by density and truncated, e.g. 1080px at density 3.0 gives 360.
    ScreenInfo.dpWidth = (int) (pixelWidth / metrics.density);
    ScreenInfo.dpHeight = (int) (pixelHeight / metrics.density);
    Log.d("LOCAL_DISPLAY", "INIT APP  width: " + pixelWidth + " height: " + pixelHeight);
  }
}
