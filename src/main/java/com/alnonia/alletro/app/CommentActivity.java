/*
 * Posts a reply comment. post() sends the article id and comment id from the intent extras with
 * the typed content, hides the keyboard and starts the inherited asTranslate animation. The
 * server's CommentResponse stores its state in is_comment and then starts asEndComments.
 */
package com.alnonia.alletro.app;

import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.article.ArticleClient;
import com.alnonia.alletro.model.response.article.CommentResponse;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_comment)
public class CommentActivity extends AbstractCommentActivity {

    @Extra("ARTICLEID")
    String articleId;

    @Extra("COMMENTID")
    String commentId;

    private String matchId;


    @Override
    public void post(String content) {
        // Only the article id, the comment id and the content are filled. The other positions of
        // commentArticle are sent as empty strings.
        ApiManager.getClient(ArticleClient.class).commentArticle(articleId, "", "", commentId, "", content).enqueue(new EventCallBack<>(new EventBus(), this, true));
        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        asTranslate.start();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentCallback(CommentResponse commentResponse) {
        // The state is stored before the closing animation starts, so code reacting to that
        // animation sees the new value.
        is_comment = commentResponse.getData().getIntState();
        asEndComments.start();
    }


}
