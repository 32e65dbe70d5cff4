/*
 * Holds the profile row's more layout, face image and two texts, bound by ButterKnife from the
 * annotated ids when the constructor runs.
 */
package com.alnonia.alletro.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;

public class AdapterRecyclerMatchInfoContent$ViewHolderProfile extends RecyclerView.ViewHolder {
    /**
     * Package-private so the injector in this package can assign the field directly.
     */
    @InjectView(R.id.rl_match_info_profile_more)
    RelativeLayout rlMatchInfoProfileMore;
    @InjectView(R.id.iv_match_info_profile_face)
    SimpleDraweeView ivMatchInfoProfileFace;
    @InjectView(R.id.tv_match_info_profile_title)
    TextView tvMatchInfoProfileTitle;
    @InjectView(R.id.tv_match_info_profile_describe)
    TextView tvMatchInfoProfileDescribe;

    /**
     * The itemView must contain all four ids, or binding fails here.
     */
    public AdapterRecyclerMatchInfoContent$ViewHolderProfile(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
}
