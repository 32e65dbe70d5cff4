/*
 * Binds recommended users to rows of the group invite list: a circular avatar, a star rating
 * styled from the item's own colours, the display name and the signature. Taps on the avatar are
 * reported through the adapter's child-click listener rather than the row click.
 */
package com.alnonia.alletro.newpentaq.view.group.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.community.RecommendInviteUsers;

public class GroupInviteListAdapter extends BaseQuickAdapter<RecommendInviteUsers.RecommendUser, BaseViewHolder> {


    public GroupInviteListAdapter() {
        super(R.layout.group_invite_list_item_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, RecommendInviteUsers.RecommendUser item) {
        // Only delegates, so the binding lives in convertItem, which is protected and can be
        // overridden.
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, RecommendInviteUsers.RecommendUser item) {
        ImageView headImage = helper.getView(R.id.group_invite_item_headImage);
        SimpleRatingBar ratingBar = helper.getView(R.id.group_invite_item_ratingBar);
        //头像
        Glide.with(helper.itemView.getContext())
                .load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)
                        .circleCrop())
                .transition(new DrawableTransitionOptions().crossFade())
                .into(headImage);
        // The star count and filled amount come straight from the item; Color.parseColor throws
        // IllegalArgumentException if either colour string is not a form it understands, such as
        // #RRGGBB.
        ratingBar.setNumberOfStars(item.getStar());
        ratingBar.setRating((float) item.getStar_fill());
        ratingBar.setFillColor(Color.parseColor(item.getStar_color()));
        ratingBar.setBorderColor(Color.parseColor(item.getStar_border_color()));
        //名字
        helper.setText(R.id.group_invite_item_name, item.getDisplay_name());
        //描述
        helper.setText(R.id.group_invite_item_desc, item.getSignature());
        helper.addOnClickListener(R.id.group_invite_item_headImage);
    }
}
