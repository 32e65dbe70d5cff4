/*
 * Binds RecommendArticle items into the same recommend_list_item_layout used by the attention
 * list. It fills the author avatar, cover image, star rating, author name, show time, description,
 * title and category name. convert hands all the work to the protected fillRecommendItem. Unlike
 * the attention list, the date arrives already formatted as show_time, and the cover request is
 * resized to a fixed box. The category label is a child click target handled by the adapter's
 * item-child click listener.
 */
package com.alnonia.alletro.newpentaq.view.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.joooonho.SelectableRoundedImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.index.RecommendArticle;
import com.alletro.library.util.AppUtil;
import com.alletro.library.util.DimenUtils;

public class IndexRecommendListAdapter extends BaseQuickAdapter<RecommendArticle, BaseViewHolder> {

    public IndexRecommendListAdapter() {
        super(R.layout.recommend_list_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendArticle item) {
        fillRecommendItem(helper, item);
    }

    protected void fillRecommendItem(BaseViewHolder helper, RecommendArticle item) {
        ImageView authorImageView = helper.getView(R.id.recommend_list_item_author_image);
        SelectableRoundedImageView selectableRoundedImageView = (SelectableRoundedImageView) helper.getView(R.id.recommend_list_item_image);
        SimpleRatingBar ratingBar = (SimpleRatingBar) helper.getView(R.id.recommend_list_item_ratingbar);

        // This context drives both Glide requests below. The cover is decoded at screen width
        // minus 20 pixels by 150 dp instead of the view's measured size. For example, on a
        // 1080-pixel screen at density 3 that box is 1060 by 450 pixels.
        Context context = helper.itemView.getContext();
        //作者头像
        Glide.with(context).load(item.getAuthor_cover())
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.mipmap.user_icon_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(authorImageView);

        //图片
        Glide.with(context).asBitmap().load(item.getImageurl())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default)
                      .override(AppUtil.screenWidth(context) - 20, DimenUtils.dpToPx(context, 150))
                      .error(R.color.window_background_color))
                .into(selectableRoundedImageView);

        // A non-empty star colour decides whether the bar shows, and getStar must be non-null. lv
        // sets how many stars are drawn and fill how much of them is filled, so lv 5 and fill 3.5
        // shows three and a half of five stars.
        ratingBar.setVisibility(TextUtils.isEmpty(item.getStar().getColor()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.getStar().getColor())) {
            ratingBar.setNumberOfStars(item.getStar().getLv());
            ratingBar.setRating(item.getStar().getFill());
        }

        //作者名字
        helper.setText(R.id.recommend_list_item_name, item.getAuthor());

        //日期
        helper.setText(R.id.recommend_list_item_date, item.getShow_time());
        //内容
        helper.setText(R.id.recommend_list_item_content, item.getDesc());
        //标题
        helper.setText(R.id.recommend_list_item_title, item.getTitle());

        //标签
        helper.setText(R.id.recommend_list_item_flag, item.getCate_name());

        //标签点击
        helper.addOnClickListener(R.id.recommend_list_item_flag);
    }

}
