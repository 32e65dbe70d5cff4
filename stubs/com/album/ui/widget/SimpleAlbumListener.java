// Stand-in for the album picker library: an AlbumListener whose callbacks do nothing by default.
package com.album.ui.widget;

import com.album.AlbumListener;
import com.album.entity.AlbumEntity;

import java.util.List;

public class SimpleAlbumListener implements AlbumListener {

    @Override
    public void onAlbumResources(List<AlbumEntity> data) {
    }

    @Override
    public void onAlbumMaxCount() {
    }

    @Override
    public void onAlbumEmpty() {
    }
}
