/*
 * Handles the article-detail HTTP request for an ActivityArticleDetail: on success the raw
 * response string goes to parseArticleDetail, and on failure only a network-error message is
 * shown.
 */
package com.alnonia.alletro.activity;

import com.toast.util.MessageUtil;

import org.kymjs.kjframe.http.HttpCallBack;

/**
 * 文章详情加载完成后的回调
 * 
 */
class ArticleDetailCallBack extends HttpCallBack {
    final ActivityArticleDetail activity;

    ArticleDetailCallBack(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        MessageUtil.show("网络出错");

    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        activity.parseArticleDetail(t);
    }
}
