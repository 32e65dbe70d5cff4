package com.alnonia.alletro.app;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.gallery.GalleryClient;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.fragment.artgallery.GalleryGridFragment_;
import com.alnonia.alletro.model.response.gallery.GalleryList;
import com.alnonia.alletro.widget.expandbalelayout.CcExpandableLayout;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 画廊Grid布局
 */

@EActivity(R.layout.activity_gallerygrid)
public class GalleryGridActivity extends BaseActivity {

    @Extra("GALLERYID")
    String galleryId;

    @ViewById(R.id.el_gallery_list)
    CcExpandableLayout ccExpandableLayout;

    @ViewById(R.id.tv_gallery_list_comments)
    TextView commentNum;

    @ViewById(R.id.tv_gallery_list_favorite)
    TextView likeNum;

    @ViewById(R.id.sdv_gallery_list_author_icon)
    SimpleDraweeView sdAvatar;

    @ViewById(R.id.tv_gallery_list_author)
    TextView authorName;

    @ViewById(R.id.tv_gallery_list_info)
    TextView authorInfo;

    @ViewById(R.id.tv_gallery_list_explain)
    TextView authorExplain;

    GalleryClient galleryClient = ApiManager.getClient(GalleryClient.class);

    /**
     * Null until setData runs, and authorComment reads it.
     */
    private GalleryList galleryList;

    @Override
    public String tag() {
        return "GalleryGridActivity";
    }

    @Override
    public void afterViews() {
        super.afterViews();
        mToolbar.setTitle("PentaQ画廊");
        mToolbar.setBackgroundColor(Color.BLACK);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.iv_article_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showState(0);
        // After the activity is recreated, the fragment manager restores the existing fragment.
        // This check stops a second one from being stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,
                    new GalleryGridFragment_.FragmentBuilder_()
                            .galleryId(galleryId)
                            .build()).commit();
        }
    }

    public void setData(GalleryList galleryList) {
        this.galleryList = galleryList;
        // The count gets the suffix 个赞. For example, a favorite value of 12 shows 12个赞.
        likeNum.setText(galleryList.getData().getGalleryInfo().getFavorite() + "个赞");
        sdAvatar.setImageURI(Uri.parse(galleryList.getData().getGalleryInfo().getImage()));
        authorName.setText(galleryList.getData().getGalleryInfo().getAuthor());
        authorInfo.setText(galleryList.getData().getGalleryInfo().getAuthorDesc());
        authorExplain.setText(galleryList.getData().getGalleryInfo().getCopyRight());
    }

    public void authorComment(View view) {
        // The match id is always sent as "0" from here. The object id and slug come from the
        // stored gallery info.
        GalleryCommentListActivity_.intent(this)
                .matchId("0")
                .objectId(galleryList.getData().getGalleryInfo().getGalleryId())
                .slug(galleryList.getData().getGalleryInfo().getSlug())
                .start();
    }

    /**
     * small, big and setExpandableState only forward to ccExpandableLayout and keep no state of
     * their own.
     */
    public void small() {
        ccExpandableLayout.small();
    }

    public void big() {
        ccExpandableLayout.big();
    }

    public void setExpandableState(CcExpandableLayout.CcExpandableState state) {
        ccExpandableLayout.setExpandableState(state);
    }
}
