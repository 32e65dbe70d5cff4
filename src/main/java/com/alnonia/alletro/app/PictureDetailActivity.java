/*
 * Shows one image full screen for zooming. The toolbar is hidden and, on KitKat and newer, the
 * status bar is made translucent. The URI from the IMAGEURI extra is loaded with Fresco into a
 * ZoomableDraweeView, and a tap on the image closes the screen.
 */
package com.alnonia.alletro.app;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.widget.zoomable.DefaultZoomableController;
import com.alnonia.alletro.widget.zoomable.ZoomableDraweeView;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_picture_detail)
public class PictureDetailActivity extends BaseActivity {

    @Extra("IMAGEURI")
    String imageUri;
    @ViewById(R.id.zdv_picture_detail)
    ZoomableDraweeView zoomableDraweeView;

    @Override
    public String tag() {
        return "PictureDetailActivity";
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mToolbar.setVisibility(View.GONE);
        showState(0);
        initPictureDetail();
    }

    private void initPictureDetail() {
        // FIT_CENTER scales the whole image to fit inside the view and keeps its aspect ratio.
        GenericDraweeHierarchy heirachy = new GenericDraweeHierarchyBuilder(getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();
        zoomableDraweeView.setZoomableController(DefaultZoomableController.newInstance());
        zoomableDraweeView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(imageUri)
                .setOldController(zoomableDraweeView.getController())
                .build());
        zoomableDraweeView.setHierarchy(heirachy);
        zoomableDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
