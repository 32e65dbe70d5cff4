// Stand-in for the album picker library: one image of the device's media store.
package com.album.entity;

public class AlbumEntity {

    private final String path;

    public AlbumEntity(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
