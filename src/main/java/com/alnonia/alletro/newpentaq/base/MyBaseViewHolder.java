package com.alnonia.alletro.newpentaq.base;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.resource.b.c;
import com.bumptech.glide.request.e;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joooonho.SelectableRoundedImageView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.alnonia.alletro.R;

/**
 * Image helpers for list rows. Each one loads the URL into the view with the given id and shows a
 * default drawable from R.mipmap.
 */
public class MyBaseViewHolder extends BaseViewHolder {

    public MyBaseViewHolder(View view) {
        super(view);
    }

    public void loadCroppedImage(int viewId, String url) {
        ImageView imageView = getView(viewId);
        c_2.b(itemView.getContext())
                .a(url)
                .a(new e()
                        .b(R.mipmap.icon_app_default)
                        .e())
                .a(new c()
                        .c())
                .a(imageView);
    }

    public void loadImage(int viewId, String url) {
        ImageView imageView = getView(viewId);
        c_2.b(itemView.getContext())
                .a(url)
                .a(new e()
                        .b(R.mipmap.icon_app_default))
                .a(new c()
                        .c())
                .a(imageView);
    }

    /**
     * Uses the user placeholder instead of the app icon, so avatars fall back to a default user
     * picture.
     */
    public void loadUserIcon(int viewId, String url) {
        ImageView imageView = getView(viewId);
        c_2.b(itemView.getContext())
                .a(url)
                .a(new e()
                        .b(R.mipmap.user_icon_default)
                .i())
                .a(new c()
                        .c())
                .a(imageView);
    }

    /**
     * Unlike the other helpers, no second options object is applied before loading.
     */
    public void loadCircleImage(int viewId, String url) {
        // The id must point to a CircularImageView, otherwise this assignment throws
        // ClassCastException.
        CircularImageView imageView = getView(viewId);
        c_2.b(itemView.getContext())
                .a(url)
                .a(new e()
                        .b(R.mipmap.user_icon_default))
                .a(imageView);
    }

    public void loadCroppedUserIcon(int viewId, String url) {
        ImageView imageView = getView(viewId);
        c_2.b(itemView.getContext())
                .a(url)
                .a(new e()
                        .b(R.mipmap.user_icon_default)
                        .e())
                .a(new c()
                        .c())
                .a(imageView);
    }

    public void loadRoundedImage(int viewId, String url) {
        // The id must point to a SelectableRoundedImageView. This is the only helper that calls
        // f() before the URL.
        SelectableRoundedImageView imageView = getView(viewId);
        c_2.b(itemView.getContext())
                .f()
                .a(url)
                .a(new e()
                        .b(R.mipmap.icon_app_default)
                        .e())
                .a(imageView);
    }

    public void setCompoundDrawables(int viewId, int left, int top, int right, int bottom) {
        TextView textView = getView(viewId);
        // Arguments are drawable resource ids; 0 leaves that side empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setTextStyle(int viewId, int style) {
        TextView textView = getView(viewId);
        // style takes Typeface.NORMAL, BOLD, ITALIC or BOLD_ITALIC, applied to the default font
        // family.
        textView.setTypeface(Typeface.defaultFromStyle(style));
    }
}
