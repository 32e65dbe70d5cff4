/*
 * Static binding helper that loads an image URL into a PhotoView with Glide, showing the app's
 * default icon as a placeholder and cross-fading to the loaded image.
 */
package com.alnonia.alletro.viewmodel.photoview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.alnonia.alletro.R;

public class PhotoViewBinder {

    public static void loadImage(PhotoView view, String url) {

        Glide.with(view.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(view);
    }

}
