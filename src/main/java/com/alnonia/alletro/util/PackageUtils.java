package com.alnonia.alletro.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /** Whether the package is installed on this device. */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
