// Stand-in for the Umeng update SDK. There is no update server here: the installed build is the
// newest one it knows, so a check answers that no update is available, and nothing is downloaded.
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class UmengUpdateAgent {

    /** The listener's status when no newer build is available. */
    private static final int NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;

    private UmengUpdateAgent() {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setDeltaUpdate(boolean delta) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    /**
     * Checks for a newer build; the listener hears the answer on the main thread, as after a
     * request.
     */
    public static void update(Context context) {
        UmengUpdateListener listener = updateListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onUpdateReturned(NO_UPDATE, null));
        }
    }

    public static File downloadedFile(Context context, UpdateResponse updateInfo) {
        return null;
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }

    /**
     * Hands a downloaded package to the system installer.
     */
    public static void startInstall(Context context, File file) {
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
