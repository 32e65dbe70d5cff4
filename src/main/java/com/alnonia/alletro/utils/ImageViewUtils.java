package com.alnonia.alletro.utils;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class ImageViewUtils {

    /**
     * Loads uri into view and gives the view the picture's aspect ratio once it is known.
     */
    public static DraweeController simpleDraweeViewAutoScale(final SimpleDraweeView view, Uri uri) {
        return Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                        if (info != null && info.getHeight() > 0) {
                            view.setAspectRatio((float) info.getWidth() / info.getHeight());
                        }
                    }
                })
                .build();
    }

    /**
     * As simpleDraweeViewAutoScale, with the picture stretched to fill the view on both axes.
     */
    public static DraweeController simpleDraweeViewAutoScaleXY(SimpleDraweeView view, Uri uri) {
        view.getHierarchy().setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_XY);
        return simpleDraweeViewAutoScale(view, uri);
    }
}
