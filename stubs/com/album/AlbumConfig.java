// Stand-in for the album picker library: options of one pick.
package com.album;

public class AlbumConfig {

    boolean hideCamera;
    boolean video = true;
    int multipleMaxCount = 9;
    int checkBoxDrawable;

    public AlbumConfig setHideCamera(boolean hideCamera) {
        this.hideCamera = hideCamera;
        return this;
    }

    public AlbumConfig setVideo(boolean video) {
        this.video = video;
        return this;
    }

    public AlbumConfig setMultipleMaxCount(int multipleMaxCount) {
        this.multipleMaxCount = multipleMaxCount;
        return this;
    }

    public AlbumConfig setAlbumContentItemCheckBoxDrawable(int drawableRes) {
        checkBoxDrawable = drawableRes;
        return this;
    }
}
