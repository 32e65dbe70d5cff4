// Stand-in for the album picker library: the outcome of a pick.
package com.album;

import com.album.entity.AlbumEntity;

import java.util.List;

public interface AlbumListener {

    void onAlbumResources(List<AlbumEntity> data);

    void onAlbumMaxCount();

    void onAlbumEmpty();
}
