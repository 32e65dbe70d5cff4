/*
 * ImageView that loads resources or URLs through Picasso without using Picasso's memory cache.
 * When detached from its window, it clears and recycles a shown bitmap. Drawing errors are printed
 * instead of thrown.
 */
package com.alnonia.alletro.widget.ImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class RecyclerImageView extends ImageView {

    public RecyclerImageView(Context context) {
        super(context);
    }

    public RecyclerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void load(Context context, int resId) {
        // NO_CACHE skips reading and NO_STORE skips writing Picasso's memory cache, so each load
        // decodes a fresh bitmap, which this view later recycles.
        Picasso.with(context).load(resId).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(this);
    }

    public void load(Context context, int resId, int width, int height) {
        // centerCrop scales the image to fill width by height and crops the overflow, keeping the
        // aspect ratio.
        Picasso.with(context).load(resId).resize(width, height)
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(this);
    }

    public void load(Context context, String url) {
        // A null or empty URL returns before any request is made, leaving the current image in
        // place.
        if (url == null || url.equals("")) {
            return;
        }
        Picasso.with(context).load(url).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(this);
    }

    public void load(Context context, String url, int width, int height) {
        if (url == null || url.equals("")) {
            return;
        }
        Picasso.with(context).load(url).resize(width, height)
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Releases the shown bitmap when the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.getDrawable() != null) {
            BitmapDrawable drawable = (BitmapDrawable) this.getDrawable();
            Bitmap bitmap = drawable.getBitmap();
            // The drawable is cleared before recycling, so the view no longer draws the bitmap.
            this.setImageDrawable(null);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Exceptions during drawing, such as those from a recycled bitmap, are printed and the
        // frame is skipped instead of crashing.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            System.out.println("onDraw() Error: trying to use a recycled bitmap");
        }
    }
}
