/*
 * Shows an article's comment list inside a fragment container. It passes the ARTICLEID extra to
 * the fragment and sets up a black toolbar whose back icon finishes the activity.
 */
package com.alnonia.alletro.app;

import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.fragment.article.ArticleCommentListFragment_;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.acticity_fragment)
public class ArticleCommentListActivity extends BaseActivity {

    @Extra("ARTICLEID")
    String articleId;

    @Override
    public String tag() {
        return ArticleCommentListActivity.class.getSimpleName();
    }

    @Override
    public void afterViews() {
        super.afterViews();
        showState(0);
        mToolbar.setTitle("评论");
        mToolbar.setBackgroundColor(0xff000000);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.iv_article_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The fragment is added only when the container is empty, so after recreation the fragment
        // restored by the fragment manager is kept instead of a second copy being stacked on top
        // of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, ArticleCommentListFragment_.builder().articleId(articleId).build())
                    .commit();
        }
    }
}
