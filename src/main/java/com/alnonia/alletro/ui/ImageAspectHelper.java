/*
 * Builds a Fresco controller for a URI that sets the given drawee view's aspect ratio to the
 * image's proportions once the final image arrives. The caller must set the returned controller on
 * the view for this to take effect.
 */
package com.alnonia.alletro.ui;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class ImageAspectHelper {
    public static DraweeController loadAspectImage(SimpleDraweeView view, Uri uri) {
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                // Nothing is changed when Fresco passes no image info.
                if (imageInfo == null) {
                    return;
                }
                // Float division keeps the fraction: an 800 by 600 image gives a ratio of about
                // 1.333.
                view.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }
        };

        return Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(uri).build();
    }
}
