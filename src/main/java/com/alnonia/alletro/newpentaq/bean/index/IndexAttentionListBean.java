/*
 * Wraps the list of AttentionBean posts in a BaseResponse subclass; the list stays null until
 * setPosts is called.
 */
package com.alnonia.alletro.newpentaq.bean.index;

import com.alnonia.alletro.model.response.BaseResponse;

import java.util.List;

/**
 * 首页关注
 */
public class IndexAttentionListBean extends BaseResponse {
    private List<AttentionBean> posts;

    public List<AttentionBean> getPosts() {
        return posts;
    }

    public void setPosts(List<AttentionBean> posts) {
        this.posts = posts;
    }
}
