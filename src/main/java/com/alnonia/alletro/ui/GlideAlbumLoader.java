package com.alnonia.alletro.ui;

import android.widget.ImageView;

import com.album.AlbumImageLoader;
import com.album.entity.AlbumEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows the album picker's pictures with Glide, cropped to fill each cell.
 */
public class GlideAlbumLoader implements AlbumImageLoader {

    @Override
    public void displayAlbum(ImageView view, AlbumEntity albumEntity) {
        Glide.with(view.getContext()).load(albumEntity.getPath())
                .apply(new RequestOptions().centerCrop()).into(view);
    }
}
