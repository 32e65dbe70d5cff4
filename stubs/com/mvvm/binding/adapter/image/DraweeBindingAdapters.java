// Stand-in for the MVVM binding kit's image binding adapters: hands the URI to Fresco's SimpleDraweeView.
package com.mvvm.binding.adapter.image;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mvvm.binding.command.Command;

public final class DraweeBindingAdapters {

    private DraweeBindingAdapters() {
    }

    /** Shows the image at uri; an empty uri clears the view. */
    public static void setImageUri(SimpleDraweeView view, String uri) {
        if (TextUtils.isEmpty(uri)) {
            view.setImageURI((String) null);
        } else {
            view.setImageURI(uri);
        }
    }

    /** Shows the image at uri; a null uri clears the view. */
    public static void setImageUri(SimpleDraweeView view, Uri uri) {
        view.setImageURI(uri);
    }

    /** Shows the image at uri with placeholderRes (a drawable id; 0 keeps the view's own) until it loads. */
    public static void setImageUri(SimpleDraweeView view, Uri uri, int placeholderRes) {
        if (placeholderRes != 0) {
            view.getHierarchy().setPlaceholderImage(placeholderRes);
        }
        view.setImageURI(uri);
    }

    /** Shows the image at uri with placeholderRes (a drawable id; 0 keeps the view's own) until it loads. */
    public static void setImageUri(SimpleDraweeView view, String uri, int placeholderRes) {
        setImageUri(view, TextUtils.isEmpty(uri) ? null : Uri.parse(uri), placeholderRes);
    }

    /** Loads the image at uri into a plain ImageView; an empty uri clears the view. */
    public static void setImageUri(ImageView view, String uri) {
        if (TextUtils.isEmpty(uri)) {
            view.setImageDrawable(null);
        } else {
            Glide.with(view).load(uri).into(view);
        }
    }

    /** Shows the image at uri decoded at width x height pixels (sizes of 0 or less load it at full size). */
    public static void setImageUri(SimpleDraweeView view, Uri uri, int width, int height) {
        if (uri == null || width <= 0 || height <= 0) {
            view.setImageURI(uri);
            return;
        }
        view.setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height)).build());
    }

    /**
     * Loads the image at uri into a plain ImageView, then executes resultCommand with 0 when it
     * shows or 2 when it fails; a null uri changes nothing.
     */
    public static void loadImage(ImageView view, Uri uri, final Command<Integer> resultCommand) {
        if (uri == null) {
            return;
        }
        Glide.with(view).load(uri).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (resultCommand != null) {
                    resultCommand.execute(2);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (resultCommand != null) {
                    resultCommand.execute(0);
                }
                return false;
            }
        }).into(view);
    }
}
