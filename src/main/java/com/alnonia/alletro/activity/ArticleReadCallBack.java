/*
 * Routes the read-state HTTP response string to the activity's parseReadState on success; a
 * failure runs only the superclass handler and tells the user nothing.
 */
package com.alnonia.alletro.activity;

import org.kymjs.kjframe.http.HttpCallBack;

/**
 * 文章的阅读状态回调处理
 * 
 */
class ArticleReadCallBack extends HttpCallBack {
    final ActivityArticleDetail activity;

    ArticleReadCallBack(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        activity.parseReadState(t);
    }
}
