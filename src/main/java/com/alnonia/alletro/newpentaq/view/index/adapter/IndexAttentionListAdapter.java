/*
 * Binds AttentionBean items into recommend_list_item_layout rows of a BaseQuickAdapter list: cover
 * image, author avatar, name and star rating, a reformatted post date, excerpt, title and category
 * label. convert hands all the work to the protected fillAttentionItem, so a subclass can reuse
 * the same binding. The category label is registered as a child click target, so taps on it reach
 * the adapter's item-child click listener rather than the row click.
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
import com.alnonia.alletro.newpentaq.bean.index.AttentionBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IndexAttentionListAdapter extends BaseQuickAdapter<AttentionBean, BaseViewHolder> {

    /**
     * Every row uses the same layout, passed to BaseQuickAdapter as the single item layout.
     */
    public IndexAttentionListAdapter() {
        super(R.layout.recommend_list_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionBean item) {
        fillAttentionItem(helper, item);
    }

    protected void fillAttentionItem(BaseViewHolder helper, AttentionBean item) {
        ImageView authorImageView = helper.getView(R.id.recommend_list_item_author_image);
        SelectableRoundedImageView selectableRoundedImageView = (SelectableRoundedImageView) helper.getView(R.id.recommend_list_item_image);
        SimpleRatingBar ratingBar = (SimpleRatingBar) helper.getView(R.id.recommend_list_item_ratingbar);

        Context context = helper.itemView.getContext();
        //图片
        Glide.with(context).asBitmap().load(item.getCover())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default)
           .error(R.color.window_background_color))
                .into(selectableRoundedImageView);

        // The avatar URL, not the star fields, decides whether the star bar shows, so an author
        // with stars but an empty avatar shows no rating. getAuthor_info is dereferenced without a
        // check, so each item must carry author info.
        ratingBar.setVisibility(TextUtils.isEmpty(item.getAuthor_info().getAuthor_avatar()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.getAuthor_info().getAuthor_avatar())) {
            ratingBar.setNumberOfStars(item.getAuthor_info().getAuthor_star());
            ratingBar.setRating(item.getAuthor_info().getAuthor_star_fill());
        }

        //作者名字
        if (!TextUtils.isEmpty(item.getAuthor_info().getAuthor_display_name())) {
            helper.setText(R.id.recommend_list_item_name, item.getAuthor_info().getAuthor_display_name());
        } else {
            // Sets the name explicitly to empty so that a recycled row does not keep the previous
            // author's name.
            helper.setText(R.id.recommend_list_item_name, "");
        }

        //作者头像
        Glide.with(context).load(item.getAuthor_info().getAuthor_avatar())
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.mipmap.user_icon_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(authorImageView);

        //日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Stays empty if parsing fails, so a malformed post_date shows a blank date instead of
        // stale text.
        String dateString = "";
        try {
            // post_date must start with the pattern yyyy-MM-dd HH:mm:ss. The parse reads only a
            // leading match, so any text after the seconds is ignored.
            Date date = sdf.parse(item.getPost_date());
            // A second formatter is needed because the first is bound to the input pattern. The
            // output keeps only year, month and day, with Chinese unit characters, and both
            // formatters use the device locale.
            sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            dateString = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.recommend_list_item_date, dateString);
        //内容
        helper.setText(R.id.recommend_list_item_content, item.getPost_excerpt());
        //标题
        helper.setText(R.id.recommend_list_item_title, item.getPost_title());

        //标签
        helper.setText(R.id.recommend_list_item_flag, item.getCate().getName());

        //标签点击
        helper.addOnClickListener(R.id.recommend_list_item_flag);
    }

}
