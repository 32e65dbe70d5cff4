/*
 * Binds CommunityInfo items into recommend_community_list_item_layout rows with a centre-cropped
 * logo and the community title. convert hands all the work to the protected fillGroupItem, so a
 * subclass can reuse the same binding.
 */
package com.alnonia.alletro.newpentaq.view.index.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joooonho.SelectableRoundedImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.index.community.CommunityInfo;

public class RecommendGroupAdapter extends BaseQuickAdapter<CommunityInfo, BaseViewHolder> {

    public RecommendGroupAdapter() {
        super(R.layout.recommend_community_list_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityInfo item) {
        fillGroupItem(helper, item);
    }

    protected void fillGroupItem(BaseViewHolder helper, CommunityInfo item) {
        SelectableRoundedImageView selectableRoundedImageView = (SelectableRoundedImageView) helper.getView(R.id.recommend_community_item_image);

        // The logo is loaded as a bitmap with the app default icon as placeholder. No error image
        // is set, so Glide shows that placeholder when a load fails.
        Context context = helper.itemView.getContext();
        //图片
        Glide.with(context).asBitmap().load(item.getLogo())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.icon_app_default))
                .into(selectableRoundedImageView);

        helper.setText(R.id.recommend_community_item_name, item.getTitle());

        // Registers the view with this id as a child click target, so its tap reaches the
        // item-child click listener with this row's position.
        helper.addOnClickListener(R.id.recommend_topic_item_share);
    }

}
