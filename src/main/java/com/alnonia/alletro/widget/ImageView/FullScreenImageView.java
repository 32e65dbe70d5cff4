/*
 * Draws a bitmap through its own Matrix before ImageView's normal drawing, defaulting to a
 * framework add-icon bitmap. setImageMatrix also copies the matrix given to ImageView into that
 * field.
 */
package com.alnonia.alletro.widget.ImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FullScreenImageView extends ImageView {

    private Bitmap bitmap;
    private Matrix matrix;

    public FullScreenImageView(Context context) {
        super(context);
        matrix = new Matrix();
        // A default bitmap is decoded here so onDraw has something to draw before setmBitmap is
        // called.
        bitmap = BitmapFactory.decodeResource(getResources(), android.R.drawable.ic_menu_add);
    }

    /**
     * onDraw and setImageMatrix need both fields set, and every constructor sets them.
     */
    public FullScreenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        bitmap = BitmapFactory.decodeResource(getResources(), android.R.drawable.ic_menu_add);
    }

    public FullScreenImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        matrix = new Matrix();
        bitmap = BitmapFactory.decodeResource(getResources(), android.R.drawable.ic_menu_add);
    }

    public Bitmap getmBitmap() {
        System.out.println("---> getBitmap");
        return bitmap;
    }

    public Matrix getmMatrix() {
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        System.out.println("---> onDraw");
        // Drawn first and with no Paint, so the ImageView's own drawable, drawn by super, appears
        // on top of it.
        canvas.drawBitmap(bitmap, matrix, null);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        System.out.println("---> setImageMatrix");
        // The values are copied into the existing Matrix, so later changes to the caller's matrix
        // don't affect drawing; setmMatrix instead stores the reference it is given.
        this.matrix.set(matrix);
        super.setImageMatrix(matrix);
    }

    public void setmBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setmMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

}
