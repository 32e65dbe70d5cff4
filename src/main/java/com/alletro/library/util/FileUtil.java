package com.alletro.library.util;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    /** A new, not yet written .jpg file in the app's picture folder, named by the current time. */
    public static File createImageFile(Context context) {
        File dir = new File(PathUtil.getImageSavePath(context));
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, "IMG_" + stamp + ".jpg");
    }
}
