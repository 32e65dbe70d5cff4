package com.alnonia.alletro.newpentaq.view.complaint.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.joooonho.SelectableRoundedImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.bean.complaint.MaterialItem;
import com.alletro.library.util.DateUtil;
import com.alletro.library.util.DimenUtils;

/**
 * Binds material library entries: sizes the image from the item's image height, fills in author,
 * complaint count and update date, then loads the thumbnail.
 */
public class MaterialLibraryListAdapter extends BaseQuickAdapter<MaterialItem, MyBaseViewHolder> {

    public MaterialLibraryListAdapter() {
        super(R.layout.new_complaint_item_layout);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MaterialItem item) {

        SelectableRoundedImageView image = helper.getView(R.id.new_complaint_item_image);
        // Fresh layout params on every bind stop a recycled row from keeping the previous item's
        // height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An image height of "0" gets a fixed 120dp. Otherwise heights up to 350 px use 350, and
        // taller ones are divided by 1.5, so 900 becomes 600.
        if ("0".equals(item.getImg_height())) {
            params.height = DimenUtils.dp2px(helper.itemView.getContext(), 120);
        } else {
            int height = 350;
            if (Integer.parseInt(item.getImg_height()) > height) {
                height = (int) (Integer.parseInt(item.getImg_height()) / 1.5);
            }
            params.height = height;
        }
        
        helper.getView(R.id.new_complaint_item_image).setLayoutParams(params);
        // A display name of "1" is shown as 匿名; the count renders as, for example, "5人吐槽", and the
        // date uses the dashed year-month-day pattern.
        helper.setText(R.id.new_complaint_item_author, "1".equals(item.getDisplay_name()) ? "匿名" : item.getDisplay_name())
                .setText(R.id.new_complaint_item_count, String.format("%s人吐槽", item.getContent_count()))
                .setText(R.id.new_complaint_item_date, DateUtil.format(item.getUpdate_time(), "yyyy-MM-dd"));

        Glide.with(helper.itemView.getContext()).asBitmap().load(item.getThumb_url()).apply(new RequestOptions().placeholder(R.mipmap.icon_app_default).centerCrop()).into(image);
    }

}
