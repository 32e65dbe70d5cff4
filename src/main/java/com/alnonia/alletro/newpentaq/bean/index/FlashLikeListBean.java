package com.alnonia.alletro.newpentaq.bean.index;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

/**
 * Like states of flashes: is_likes is a JSON object keyed by flash id, e.g. {"12":true}.
 */
public class FlashLikeListBean extends BaseBean {
    private String is_likes;

    public String getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(String is_likes) {
        this.is_likes = is_likes;
    }
}
