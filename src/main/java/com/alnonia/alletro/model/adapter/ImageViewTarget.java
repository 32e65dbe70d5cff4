/*
 * Picasso calls onBitmapLoaded or onBitmapFailed: the first stores and shows the bitmap, the
 * second clears the stored reference, and no placeholder is shown before the load.
 */
package com.alnonia.alletro.model.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target that shows the loaded bitmap and keeps a reference to it until a later failure
 * drops it.
 */
class ImageViewTarget implements Target {

    final ItemViewHolder holder;
    final ImageView view;
    Bitmap bitmap;

    ImageViewTarget(ItemViewHolder holder, ImageView view) {
        this.holder = holder;
        this.view = view;
    }

    private void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        bitmap = null;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // A null or already recycled bitmap is ignored, leaving both the view and the stored
        // bitmap unchanged.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        this.bitmap = bitmap;

        // With a null view the bitmap is only held, not shown.
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
