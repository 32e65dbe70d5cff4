/*
 * Holds the views of one video row in a RecyclerView: a "more" area, a face image, two parallel
 * entries (first and second) and a content list layout, plus a list and an adapter for the
 * content. The constructor passes the row view to the superclass and has ButterKnife bind the
 * annotated fields. Unlike the schedule holders, it creates no list.
 */
package com.alnonia.alletro.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.ImageView.RecyclerImageView;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

import java.util.ArrayList;

public class AdapterRecyclerMatchInfoContent$ViewHolderVideo extends RecyclerView.ViewHolder {
    @InjectView(R.id.rl_match_info_video_more)
    RelativeLayout rlMatchInfoVideoMore;

    @InjectView(R.id.iv_match_info_video_face)
    ImageView ivMatchInfoVideoFace;

    /**
     * First entry: two RecyclerImageViews, A and B, around a name text, inside a LinearLayout and
     * a RelativeLayout.
     */
    @InjectView(R.id.riv_match_info_video_first_a)
    RecyclerImageView rivMatchInfoVideoFirstA;
    @InjectView(R.id.tv_match_info_video_first_name)
    TextView tvMatchInfoVideoFirstName;
    @InjectView(R.id.riv_match_info_video_first_b)
    RecyclerImageView rivMatchInfoVideoFirstB;
    @InjectView(R.id.ll_match_info_video_first)
    LinearLayout llMatchInfoVideoFirst;
    @InjectView(R.id.rl_match_info_video_first)
    RelativeLayout rlMatchInfoVideoFirst;

    @InjectView(R.id.iv_match_info_video_second)
    ImageView ivMatchInfoVideoSecond;

    /**
     * Second entry, with the same structure as the first.
     */
    @InjectView(R.id.riv_match_info_video_second_a)
    RecyclerImageView rivMatchInfoVideoSecondA;
    @InjectView(R.id.tv_match_info_video_second_name)
    TextView tvMatchInfoVideoSecondName;
    @InjectView(R.id.riv_match_info_video_second_b)
    RecyclerImageView rivMatchInfoVideoSecondB;
    @InjectView(R.id.ll_match_info_video_second)
    LinearLayout llMatchInfoVideoSecond;
    @InjectView(R.id.rl_match_info_video_second)
    RelativeLayout rlMatchInfoVideoSecond;

    @InjectView(R.id.ll_match_info_video_content)
    LinearLayoutToListView llMatchInfoVideoContent;

    /**
     * Not created in the constructor, so it is null until other code assigns it.
     */
    ArrayList listVideo;
    /**
     * Adapter for the content layout; null until other code assigns it.
     */
    AdapterMatchInfoVideoContent adapterMatchInfoVideoContent;

    public AdapterRecyclerMatchInfoContent$ViewHolderVideo(View itemView) {
        super(itemView);
        // The annotated view fields are null until this call returns.
        ButterKnife.inject(this, itemView);
    }
}
