// Stand-in for Flora: compresses an image to a JPEG of at most 1280 px a side in the cache folder,
// off the main thread, and hands the new path back on the main looper.
package com.ghnor.flora;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.ghnor.flora.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Flora {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context context;
    private String sourcePath;

    private Flora(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Flora with(Context context) {
        return new Flora(context);
    }

    public Flora load(File file) {
        sourcePath = file == null ? null : file.getAbsolutePath();
        return this;
    }

    public Flora load(String path) {
        sourcePath = path;
        return this;
    }

    /**
     * An image that cannot be read or written is handed back under its own path.
     */
    public void compress(Callback<String> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result = compressToCache(sourcePath);
            main.post(() -> callback.callback(result));
        }, "flora-compress").start();
    }

    private String compressToCache(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File out = new File(context.getCacheDir(), "flora_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }
}
