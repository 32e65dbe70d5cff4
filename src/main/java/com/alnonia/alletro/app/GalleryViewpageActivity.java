/*
 * Shows an array of gallery items, passed in as an extra with a starting index, as a swipeable
 * pager with one detail fragment per item, plus a toolbar counter and like, comment and share
 * controls. afterViews builds the fragments and selects the start page. From then on,
 * onPageSelected points curGalleryDetail at the visible item and refreshes the counter, like
 * count, comment count and heart icon from it. The like, share and comment handlers all act on
 * curGalleryDetail, so they depend on a selection having been made first, which afterViews
 * ensures.
 */
package com.alnonia.alletro.app;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.GalleryDetailFragmentViewpagerAdapter;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.gallery.GalleryClient;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.dialog.ShareFragment;
import com.alnonia.alletro.dialog.ShareFragment_;
import com.alnonia.alletro.fragment.artgallery.GalleryDetailFragment;
import com.alnonia.alletro.fragment.artgallery.GalleryDetailFragment_;
import com.alnonia.alletro.model.ShareParams;
import com.alnonia.alletro.model.response.gallery.GalleryList;
import com.alnonia.alletro.model.response.gallery.LikePic;
import com.alnonia.alletro.widget.zoomable.DefaultZoomableController;
import com.alnonia.alletro.widget.zoomable.ZoomableDraweeView;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientPagerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_galleryviewpage)
public class GalleryViewpageActivity extends BaseActivity implements ViewPager.OnPageChangeListener
, EfficientAdapter.OnItemClickListener{

    @ViewById(R.id.vp_gallery_photo_detail_content)    ViewPager viewPager;
    @ViewById(R.id.ll_gallery_photo_detail_top)        View header;
    @ViewById(R.id.rl_gallery_photo_detail_bottom)     View bottom;

    @ViewById(R.id.tv_comment_num)                     TextView tvCommentNum;
    @ViewById(R.id.tv_likenum)                         TextView tvLikeNum;
    @ViewById(R.id.iv_like)                            ImageView ivLike;

    /**
     * Index into galleryDetails of the page shown first; it is used directly as an array index in
     * onPageSelected, so it must lie in 0..length-1.
     */
    @Extra("POSITION")       int pos;
    /**
     * Items to page through; array order is page order, so pager position i maps to
     * galleryDetails[i].
     */
    @Extra("GALLERYDETAIL")  GalleryList.GalleryDetail[] galleryDetails;

    private TextView title;

    GalleryClient galleryClient = ApiManager.getClient(GalleryClient.class);

    private List<Fragment> fragmentList;

    private GalleryDetailFragmentViewpagerAdapter adapter;

    EfficientPagerAdapter pagerAdapter;

    @Override
    public String tag() {
        return "GalleryViewpageActivity";
    }

    /**
     * Binds one gallery item to a zoomable drawee view: each bind installs a new zoom controller,
     * a Fresco controller for the item's image that passes in the previous controller for reuse,
     * and a fit-center hierarchy.
     */
    private static class ViewPagerHolder extends EfficientViewHolder<GalleryList.GalleryDetail> {

        public ViewPagerHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(Context context, GalleryList.GalleryDetail object) {

            ZoomableDraweeView zoomableDraweeView = (ZoomableDraweeView) findViewByIdEfficient(R.id.zoomabledraweeview);

            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();

            zoomableDraweeView.setZoomableController(DefaultZoomableController.newInstance());
            zoomableDraweeView.setController(Fresco.newDraweeControllerBuilder().setUri(object.getImage()).setOldController(zoomableDraweeView.getController()).build());
            zoomableDraweeView.setHierarchy(hierarchy);
        }
    }

    @Override
    public void afterViews() {
        super.afterViews();

        // The toolbar's own title is cleared below, and this TextView shows the page counter
        // instead; the cast to Toolbar.LayoutParams holds because the toolbar assigns its own
        // params type on addView, and CENTER gravity centers the counter.
        title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mToolbar.addView(title);

        Toolbar.LayoutParams lpt = (Toolbar.LayoutParams)title.getLayoutParams();
        lpt.gravity = Gravity.CENTER;
        title.setLayoutParams(lpt);

        mToolbar.setTitle("");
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

        viewPager.addOnPageChangeListener(this);

        fragmentList = new ArrayList<>();

        // One fragment per item, in array order, each given the item's id, slug and image plus a
        // fixed match id of "0".
        for(int i = 0; i < galleryDetails.length; ++i){
            GalleryDetailFragment fragment = GalleryDetailFragment_.builder()
                    .macthId("0")
                    .objectId(galleryDetails[i].getId())
                    .slug(galleryDetails[i].getSlug())
                    .img(galleryDetails[i].getImage())
                    .build();
            fragmentList.add(fragment);
        }
        adapter = new GalleryDetailFragmentViewpagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pos);

        // Called directly because setCurrentItem reports no selection when pos already equals the
        // pager's current item, e.g. 0 on a fresh pager; without this, curGalleryDetail would stay
        // null and the labels unset. For other positions it may run twice, which only rewrites the
        // same values.
        onPageSelected(pos);
    }

    /**
     * Item on the visible page, assigned only in onPageSelected.
     */
    private GalleryList.GalleryDetail curGalleryDetail;

    @Click(R.id.iv_like)
    public void like(){
        // Sends the like request and flips the local flag and heart at once rather than on the
        // response. Example: isLiked 1 becomes 0 with the empty heart, and 0 becomes 1 with the
        // full heart.
        galleryClient.like(curGalleryDetail.getId())
                .enqueue(new EventCallBack<LikePic>(new EventBus(),this,true));

        // toggle the like state locally without waiting for the response
        if(curGalleryDetail.getIsLiked() > 0){
            ivLike.setImageResource(R.mipmap.gallery_heart_empty);
            curGalleryDetail.setIsLiked(0);
        }
        else {
            ivLike.setImageResource(R.mipmap.gallery_heart_full);
            curGalleryDetail.setIsLiked(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void likePic(LikePic likePic){

    }

    @Click(R.id.iv_share)
    public void share(){
        ShareFragment shareFragment = ShareFragment_.builder().build();

        ShareParams mShareParams = new ShareParams();
        mShareParams.setImagePath(curGalleryDetail.getImage());
        mShareParams.setText("“节操和趣味”电竞社：PentaQ劝你入坑");
        mShareParams.setTitle("“节操和趣味”电竞社：PentaQ劝你入坑");

        shareFragment.setShareParams(mShareParams);
        shareFragment.show(getSupportFragmentManager(),null);
    }

    @Click(R.id.iv_comment)
    public void comment(){
        // Opens the comment screen for the current item with match id "0", the same value the
        // detail fragments get.
        PicCommentActivity_.intent(this)
                .slug(curGalleryDetail.getSlug())
                .matchId("0")
                .objectId(curGalleryDetail.getId())
                .startForResult(0);
    }

    @Click({R.id.tv_gallery_see_all_comments,R.id.iv_see_all_comments})
    public void toComments(){
        // Takes the item from the pager's current index rather than curGalleryDetail; both name
        // the same item once onPageSelected has run for the visible page.
        GalleryList.GalleryDetail galleryDetail = galleryDetails[viewPager.getCurrentItem()];
        GalleryCommentListActivity_.intent(this)
                .objectId(galleryDetail.getId())
                .matchId("0")
                .slug(galleryDetail.getSlug())
        .start();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: position 2 of 5 items shows "3/5", since positions are zero-based. The heart is
        // empty only when isLiked is exactly 0, matching the split like() makes for non-negative
        // values.
        curGalleryDetail = galleryDetails[position];
        title.setText((position+1) + "/" + galleryDetails.length);
        tvLikeNum.setText(curGalleryDetail.getFavorite() + "个赞");
        tvCommentNum.setText(curGalleryDetail.getCommentNum() + "个评论");
        ivLike.setImageResource(curGalleryDetail.getIsLiked() == 0 ? R.mipmap.gallery_heart_empty : R.mipmap.gallery_heart_full);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(EfficientAdapter adapter, View view, Object object, int position) {

        // Slides the top bar up and the bottom bar down, out of view.
        YoYo.with(Techniques.SlideOutUp).playOn(header);
        YoYo.with(Techniques.SlideOutDown).playOn(bottom);

    }
}
