package com.alletro.library.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PathUtil {

    /**
     * The folder saved pictures go to: the app's external pictures folder, or its internal files
     * folder when no external storage is mounted. The folder is created if needed.
     */
    public static String getImageSavePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
