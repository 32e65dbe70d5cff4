/*
 * Posts a comment on a picture and closes once it succeeds. post() submits the text together with
 * the match, object, slug and comment ids from the intent extras. commentCallback() sets RESULT_OK
 * and finishes when a CommentResponse arrives.
 */
package com.alnonia.alletro.app;

import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.gallery.GalleryClient;
import com.alnonia.alletro.model.response.article.CommentResponse;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_comment)
public class PicCommentActivity extends AbstractCommentActivity {
    @Extra("COMMENTID")
    String commentId;
    @Extra("MATCH_ID")
    String matchId;
    @Extra("OBJDCTID")
    String objectId;
    @Extra("SLUG")
    String slug;


    GalleryClient mGalleryClient = ApiManager.getApiMatchClient(GalleryClient.class);

    @Override
    public void post(String content) {
        // The four ids come from the intent extras. The callback is given a fresh EventBus
        // instance and this activity.
        mGalleryClient.commentPic(matchId, objectId, slug, commentId, content)
                .enqueue(new EventCallBack<>(new EventBus(), this, true));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentCallback(CommentResponse commentResponse) {
        // RESULT_OK tells a caller that started this screen for a result that the comment was
        // posted.
        setResult(RESULT_OK);
        finish();
    }
}
