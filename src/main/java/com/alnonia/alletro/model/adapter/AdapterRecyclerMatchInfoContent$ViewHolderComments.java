/*
 * Holds the views of one comments row, bound by ButterKnife from the annotated ids in the
 * constructor. It also carries a comments adapter, an int position and a dialog, which stay null
 * or zero until other code assigns them.
 */
package com.alnonia.alletro.model.adapter;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

public class AdapterRecyclerMatchInfoContent$ViewHolderComments extends RecyclerView.ViewHolder {

    /**
     * These fields are package-private because the injector in this package assigns them directly,
     * and a private field could not be written from there.
     */
    @InjectView(R.id.rl_match_info_comment)
    RelativeLayout rlMatchInfoComment;
    @InjectView(R.id.iv_match_info_comment_start)
    ImageView ivMatchInfoCommentStart;
    @InjectView(R.id.rl_match_info_comment_more)
    RelativeLayout rlMatchInfoCommentMore;

    @InjectView(R.id.ll_match_info_comments_content)
    LinearLayoutToListView llMatchInfoCommentsContent;
    @InjectView(R.id.ll_match_info_comments_empty)
    LinearLayout llMatchInfoCommentsEmpty;

    AdapterComments adapterComments;
    int clickPosition;
    Dialog dialogReplyComment;

    public AdapterRecyclerMatchInfoContent$ViewHolderComments(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
}
