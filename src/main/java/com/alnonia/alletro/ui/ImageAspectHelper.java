package com.alnonia.alletro.ui;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageAspectHelper {
    /**
     * The view's aspect ratio is set only once the image info arrives. Until then, or when the
     * info is null, the ratio is left as it was.
     */
    public static com.facebook.drawee.c.a loadAspectImage(SimpleDraweeView view, Uri uri) {
        com.facebook.drawee.controller.b controllerListener = new com.facebook.drawee.controller.b() {
            @Override
            public void a(String id, Object imageInfo, Animatable anim) {
                super.a(id, imageInfo, anim);
                if (imageInfo == null) {
                    return;
                }
                com.facebook.imagepipeline.f.f info = (com.facebook.imagepipeline.f.f) imageInfo;
                // Cast to float before dividing so the ratio keeps its fraction, e.g. 3 and 2 give
                // 1.5, not 1.
                view.setAspectRatio((float) info.a() / info.b());
            }

            @Override
            public void b(String id, Object throwable) {
                super.b(id, throwable);
            }

            @Override
            public void b(String id, Throwable throwable) {
                super.b(id, throwable);
            }
        };

        return com.facebook.drawee.backends.pipeline.b.a().a(controllerListener).a(uri).i();
    }
}
