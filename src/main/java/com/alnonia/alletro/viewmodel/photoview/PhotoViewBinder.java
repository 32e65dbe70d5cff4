package com.alnonia.alletro.viewmodel.photoview;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.resource.b.c;
import com.bumptech.glide.request.e;
import com.github.chrisbanes.photoview.PhotoView;
import com.alnonia.alletro.R;

public class PhotoViewBinder {

    public static void loadImage(PhotoView view, String url) {

        // Glide loads url into the PhotoView, with R.mipmap.icon_app_default given in the request
        // options.
        c_2.b(view.getContext())
                .a(url)
                .a(new e().a(R.mipmap.icon_app_default))
                .a(new c().c())
                .a(view);
    }

}
