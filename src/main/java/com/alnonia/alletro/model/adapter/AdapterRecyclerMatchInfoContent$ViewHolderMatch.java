/*
 * Holds the seven views of the match header row, bound by ButterKnife from the annotated ids when
 * the constructor runs. The two image fields use SimpleDraweeView, so images are set on them
 * through that library's view.
 */
package com.alnonia.alletro.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;

public class AdapterRecyclerMatchInfoContent$ViewHolderMatch extends RecyclerView.ViewHolder {

    @InjectView(R.id.iv_match_info_background)
    SimpleDraweeView ivMatchInfoBackground;
    @InjectView(R.id.iv_match_info_face)
    SimpleDraweeView ivMatchInfoFace;
    @InjectView(R.id.tv_match_info_game_name)
    TextView tvMatchInfoGameName;
    @InjectView(R.id.tv_match_info_game_time)
    TextView tvMatchInfoGameTime;
    @InjectView(R.id.tv_match_info_game_describe)
    TextView tvMatchInfoGameDescribe;
    @InjectView(R.id.rl_match_info_game_more)
    RelativeLayout rlMatchInfoGameMore;
    @InjectView(R.id.iv_match_info_describe_right)
    ImageView ivMatchInfoDescribeRight;

    /**
     * Binding happens here, so the fields can be used as soon as the holder exists. The itemView
     * passed in must be the inflated row that contains all seven ids.
     */
    public AdapterRecyclerMatchInfoContent$ViewHolderMatch(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
}
