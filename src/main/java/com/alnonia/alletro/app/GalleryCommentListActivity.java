/*
 * Shows the comment list for one gallery item, using a black toolbar with a back button that
 * finishes the screen. The match id, object id and slug from the intent extras are passed to a
 * PicCommentListFragment_ placed in fl_container. This activity loads no data of its own.
 */
package com.alnonia.alletro.app;

import android.graphics.Color;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.fragment.article.PicCommentListFragment_;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.acticity_fragment)
public class GalleryCommentListActivity extends BaseActivity {

    @Extra("MATCHID")
    String matchId;

    @Extra("OBJET_ID")
    String objectId;

    @Extra("SLUG")
    String slug;

    @Override
    public String tag() {
        return "GalleryCommentListActivity";
    }

    @Override
    public void afterViews() {
        super.afterViews();
        showState(0);
        mToolbar.setTitle("评论");
        mToolbar.setBackgroundColor(Color.BLACK);
        setSupportActionBar(mToolbar);
        //设置返回
        mToolbar.setNavigationIcon(R.mipmap.iv_article_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The fragment is added on every call, with no check for an existing one in fl_container.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, PicCommentListFragment_.builder().macthId(matchId).objectId(objectId).slug(slug).build()).commit();

    }
}
