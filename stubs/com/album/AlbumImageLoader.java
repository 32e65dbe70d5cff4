// Stand-in for the album picker library: loads an album image into a cell of the picker.
package com.album;

import android.widget.ImageView;

import com.album.entity.AlbumEntity;

public interface AlbumImageLoader {

    void displayAlbum(ImageView view, AlbumEntity albumEntity);
}
