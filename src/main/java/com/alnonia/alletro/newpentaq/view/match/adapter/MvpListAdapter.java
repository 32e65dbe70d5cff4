/*
 * Binds an MVP list row with a circular avatar, a month/day date taken from the item's timestamp,
 * the player's name and a title.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MainMatchNew;
import com.alletro.library.util.DateUtil;

public class MvpListAdapter extends BaseQuickAdapter<MainMatchNew.Data.MvpBean, BaseViewHolder> {
    public MvpListAdapter() {
        super(R.layout.mvp_list_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMatchNew.Data.MvpBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, MainMatchNew.Data.MvpBean item) {
        ImageView image = helper.getView(R.id.mvp_list_item_image);

        // Loaded as a bitmap and cropped to a circle, with the default app icon as a placeholder
        // and a cross-fade when it arrives.
        Glide.with(helper.itemView.getContext())
                .asBitmap()
                .load(item.getFigure_avatar_squre())
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.icon_app_default))
                .transition(new BitmapTransitionOptions().crossFade())
                .into(image);
        // The timestamp is shown as a two-digit month and day, such as "03/07", through DateUtil.
        helper.setText(R.id.mvp_list_item_date, DateUtil.format(item.getTimestamp(), "MM/dd"));
        helper.setText(R.id.mvp_list_item_name, item.getFigure_name());
        helper.setText(R.id.mvp_list_item_desc, item.getTitle());
    }
}
