/*
 * Binds fast-news items into news_list_item_layout rows: title, content, date, like and reply
 * counts, a like icon chosen by the item's liked flag, and an image grid. The inner
 * FlashImageAdapter tells the grid how to load each URL with Glide. It also opens
 * PhotoDetailActivity_ on the tapped image with the whole list and the tapped index. The like,
 * comment and share views are registered as child click targets, so their taps go to the owner's
 * item-child click listener.
 */
package com.alnonia.alletro.newpentaq.view.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.PhotoDetailActivity_;
import com.alnonia.alletro.newpentaq.bean.index.IndexFastNewsDataBean;

import java.util.ArrayList;
import java.util.List;

public class IndexFlashListAdapter extends BaseQuickAdapter<IndexFastNewsDataBean, BaseViewHolder> {

    public IndexFlashListAdapter() {
        super(R.layout.news_list_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexFastNewsDataBean item) {
        fillFlashItem(helper, item);
    }

    protected void fillFlashItem(BaseViewHolder helper, IndexFastNewsDataBean item) {
        helper.setText(R.id.news_list_item_title, item.getTitle());
        helper.setText(R.id.news_list_item_content, item.getContent());
        helper.setText(R.id.news_list_item_date, item.getTimeymd());
        // Counts are made into strings by concatenation, because an int passed to setText would be
        // taken as a string resource id.
        helper.setText(R.id.news_list_item_love, item.getLikes_count() + "");
        helper.setText(R.id.news_list_item_comment, item.getReplies_count() + "");
        // The like icon is drawn to the left of the count text, and the other three sides are
        // cleared by passing 0.
        TextView newsListItemLove = (TextView) helper.getView(R.id.news_list_item_love);
        // 显示点赞图标
        newsListItemLove.setCompoundDrawablesWithIntrinsicBounds(item.isLike() ? R.mipmap.newsflash_like_btn : R.mipmap.newsflash_like_2_btn, 0, 0, 0);
        NineGridImageView nineGridImageView = helper.getView(R.id.news_list_item_nineGrid);
        // getImgurl must be non-null. An empty list hides the grid, so a recycled row does not
        // show the previous item's images.
        if (!item.getImgurl().isEmpty()) {
            nineGridImageView.setVisibility(View.VISIBLE);
            // A fresh FlashImageAdapter is set on each bind. It holds no state, so rebinding only
            // renews the loader and click behaviour.
            nineGridImageView.setAdapter(new FlashImageAdapter());
            nineGridImageView.setImagesData(item.getImgurl());
        } else {
            nineGridImageView.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.news_list_item_love)
                .addOnClickListener(R.id.news_list_item_comment)
                .addOnClickListener(R.id.news_list_item_share);
    }

    private class FlashImageAdapter extends NineGridImageViewAdapter<String> {

        /**
         * The list is cast to ArrayList for the intent builder, so the grid's image data must be
         * an ArrayList at click time; any other List type throws ClassCastException.
         */
        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
            // 点击图片打开大图
            PhotoDetailActivity_.intent(context)
                    .imageUrls((ArrayList<String>) list)
                    .position(index)
                    .start();
        }

        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String url) {
            // Each cell is centre-cropped, with the app default icon while loading, a background
            // colour on failure, and a cross-fade when the image arrives.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.icon_app_default)
                            .error(R.color.window_background_color))
                    .transition(new DrawableTransitionOptions()
                            .crossFade())
                    .into(imageView);
        }
    }

}
