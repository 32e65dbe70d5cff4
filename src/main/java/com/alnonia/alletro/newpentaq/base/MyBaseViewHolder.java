/*
 * Extends the list library's BaseViewHolder with Glide image loading and TextView helpers keyed by
 * view id. Each load method fetches the view with getView and ties the Glide request to the item
 * view's context. Each shows a placeholder until the image arrives. The methods differ only in
 * crop, transition, placeholder and the view type they expect.
 */
package com.alnonia.alletro.newpentaq.base;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joooonho.SelectableRoundedImageView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.alnonia.alletro.R;

public class MyBaseViewHolder extends BaseViewHolder {

    public MyBaseViewHolder(View view) {
        super(view);
    }

    /**
     * Center-cropped, with the app placeholder and a cross-fade.
     */
    public void loadCroppedImage(int viewId, String url) {
        ImageView imageView = getView(viewId);
        Glide.with(itemView.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_app_default)
                        .centerCrop())
                .transition(new DrawableTransitionOptions()
                        .crossFade())
                .into(imageView);
    }

    /**
     * Same as loadCroppedImage but without a crop, so the view's own scale type decides the fit.
     */
    public void loadImage(int viewId, String url) {
        ImageView imageView = getView(viewId);
        Glide.with(itemView.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions()
                        .crossFade())
                .into(imageView);
    }

    /**
     * Glide circle-crops the image itself, so this works on an ordinary ImageView, with the user
     * placeholder and a cross-fade.
     */
    public void loadUserIcon(int viewId, String url) {
        ImageView imageView = getView(viewId);
        Glide.with(itemView.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.user_icon_default)
                .circleCrop())
                .transition(new DrawableTransitionOptions()
                        .crossFade())
                .into(imageView);
    }

    /**
     * No Glide crop or cross-fade is applied; the view must be a CircularImageView or the
     * assignment throws ClassCastException.
     */
    public void loadCircleImage(int viewId, String url) {
        CircularImageView imageView = getView(viewId);
        Glide.with(itemView.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.user_icon_default))
                .into(imageView);
    }

    /**
     * Uses a center crop instead of the circle crop of loadUserIcon, with the same user
     * placeholder.
     */
    public void loadCroppedUserIcon(int viewId, String url) {
        ImageView imageView = getView(viewId);
        Glide.with(itemView.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.user_icon_default)
                        .centerCrop())
                .transition(new DrawableTransitionOptions()
                        .crossFade())
                .into(imageView);
    }

    /**
     * Loads as a bitmap with no transition; the view must be a SelectableRoundedImageView.
     */
    public void loadRoundedImage(int viewId, String url) {
        SelectableRoundedImageView imageView = getView(viewId);
        Glide.with(itemView.getContext())
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_app_default)
                        .centerCrop())
                .into(imageView);
    }

    /**
     * Arguments are drawable resource ids, and 0 leaves that side empty.
     */
    public void setCompoundDrawables(int viewId, int left, int top, int right, int bottom) {
        TextView textView = getView(viewId);
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * style is a Typeface style constant such as Typeface.BOLD, applied to the default font
     * family.
     */
    public void setTextStyle(int viewId, int style) {
        TextView textView = getView(viewId);
        textView.setTypeface(Typeface.defaultFromStyle(style));
    }
}
