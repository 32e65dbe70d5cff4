package com.alnonia.alletro.model.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target that keeps the loaded bitmap so a later failure can release the reference.
 */
class AdapterHolderBitmapTarget implements Target {
    final ImageView view;
    Bitmap mBitmap;
    final AdapterHolder adapterHolder;

    AdapterHolderBitmapTarget(AdapterHolder adapterHolder, ImageView view) {
        this.adapterHolder = adapterHolder;
        this.view = view;
    }

    private void recycle() {
        // Skips bitmaps already recycled; clearing the field makes a repeated call a no-op.
        if (mBitmap != null && mBitmap.isRecycled() == false) {
            mBitmap.recycle();
            mBitmap = null;
            System.gc();
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // The bitmap is shared with the view and Picasso's cache, so only the reference is dropped.
        mBitmap = null;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Null or recycled bitmaps are ignored, since drawing a recycled bitmap throws.
        if (bitmap != null && bitmap.isRecycled() == false) {
            mBitmap = bitmap;
            if (this.view != null) {
                this.view.setImageBitmap(mBitmap);
            }
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
