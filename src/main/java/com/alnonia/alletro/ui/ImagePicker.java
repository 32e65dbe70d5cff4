package com.alnonia.alletro.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * Lets the user take a photo or pick one from the gallery, and hands the picture on as a local
 * file path. The host activity passes its onActivityResult to handleActivityResult.
 */
public class ImagePicker {

    public static final int REQUEST_CAMERA = 0x1A01;
    public static final int REQUEST_GALLERY = 0x1A02;

    private static final ImagePicker INSTANCE = new ImagePicker();

    public interface OnImagePickedListener {
        void onImagePicked(String imagePath);
    }

    private OnImagePickedListener listener;
    private WeakReference<Context> contextRef = new WeakReference<>(null);

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setListener(OnImagePickedListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(Activity activity) {
        contextRef = new WeakReference<>(activity.getApplicationContext());
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    Intent intent = which == 0
                            ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    if (which == 1) {
                        intent.setType("image/*");
                    }
                    if (intent.resolveActivity(activity.getPackageManager()) == null) {
                        Toast.makeText(activity, "没有可用的应用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    activity.startActivityForResult(intent, which == 0 ? REQUEST_CAMERA : REQUEST_GALLERY);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Other request codes, cancelled picks and unreadable pictures are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Context context = contextRef.get();
        if (resultCode != Activity.RESULT_OK || data == null || context == null || listener == null) {
            return;
        }
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        boolean saved = false;
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            saved = saveBitmap((Bitmap) data.getExtras().get("data"), file);
        } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            saved = copy(context, data.getData(), file);
        }
        if (saved) {
            listener.onImagePicked(file.getPath());
        }
    }

    private static boolean saveBitmap(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean copy(Context context, Uri uri, File file) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }
}
