/*
 * Holds the photo row's more layout and five photo views, bound by ButterKnife in the constructor.
 * It then gathers the five photos into a list in content order, so code can reach each one by
 * index.
 */
package com.alnonia.alletro.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;

import java.util.ArrayList;

public class AdapterRecyclerMatchInfoContent$ViewHolderPhoto extends RecyclerView.ViewHolder {

    @InjectView(R.id.rl_match_info_photo_more)
    RelativeLayout rlMatchInfoPhotoMore;
    @InjectView(R.id.iv_match_info_photo_content_1)
    SimpleDraweeView ivMatchInfoPhotoContent1;
    @InjectView(R.id.iv_match_info_photo_content_2)
    SimpleDraweeView ivMatchInfoPhotoContent2;
    @InjectView(R.id.iv_match_info_photo_content_3)
    SimpleDraweeView ivMatchInfoPhotoContent3;
    @InjectView(R.id.iv_match_info_photo_content_4)
    SimpleDraweeView ivMatchInfoPhotoContent4;
    @InjectView(R.id.iv_match_info_photo_content_5)
    SimpleDraweeView ivMatchInfoPhotoContent5;

    /**
     * Raw list of the five photo views: index 0 holds content 1, and so on through index 4, which
     * holds content 5.
     */
    ArrayList rivPhotos;

    public AdapterRecyclerMatchInfoContent$ViewHolderPhoto(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        // The list is built after inject because the five fields are still null before it runs,
        // and the list would then hold nulls.
        rivPhotos = new ArrayList();
        rivPhotos.add(ivMatchInfoPhotoContent1);
        rivPhotos.add(ivMatchInfoPhotoContent2);
        rivPhotos.add(ivMatchInfoPhotoContent3);
        rivPhotos.add(ivMatchInfoPhotoContent4);
        rivPhotos.add(ivMatchInfoPhotoContent5);
    }
}
