package com.alnonia.alletro.newpentaq.bean.index;

import com.alnonia.alletro.model.response.flash.Flash;

/**
 * Adds an isLike flag to Flash; it is false until setLike changes it.
 */
public class IndexFastNewsDataBean extends Flash {
    private boolean isLike;

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }
}
