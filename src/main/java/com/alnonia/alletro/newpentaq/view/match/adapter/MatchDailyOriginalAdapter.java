/*
 * Binds DailyMatchSummary articles as rows with a cover, title, excerpt and category, and opens
 * ArticleDetailActivity on tap. The thumbnail flag is fixed at construction and applies to the
 * whole list. Thumbnail mode keeps the layout's own image size and no background. Full mode forces
 * the cover to 110 × 75 dp and adds a card background.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joooonho.SelectableRoundedImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.daily.DailyMatchSummary;
import com.alnonia.alletro.newpentaq.view.index.ArticleDetailActivity;
import com.alnonia.alletro.ui.DensityUtils;

public class MatchDailyOriginalAdapter extends BaseQuickAdapter<DailyMatchSummary,BaseViewHolder> {

    private boolean thumbnail;

    public MatchDailyOriginalAdapter(boolean thumbnail){
        super(R.layout.match_daily_original_item_layout);
        this.thumbnail = thumbnail;
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyMatchSummary item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(BaseViewHolder holder, DailyMatchSummary item){
        SelectableRoundedImageView imageView =
                (SelectableRoundedImageView) holder.getView(R.id.match_daily_original_item_image);
        Context context = holder.itemView.getContext();
        // The cover is decoded as a bitmap for the SelectableRoundedImageView, centre-cropped,
        // with the app icon as placeholder.
        Glide.with(context)
                .asBitmap()
                .load(item.getCover())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default))
                .into(imageView);
        // Because thumbnail is the same for every row, recycled views never need these params
        // undone.
        if (!thumbnail) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // dp values are converted to pixels for the current screen density, so the cover keeps
            // the same physical size across devices.
            params.height = DensityUtils.dp2px(context, 75.0F);
            params.width = DensityUtils.dp2px(context, 110.0F);
            imageView.setLayoutParams(params);
        }
        // Resource 0 clears the row background in thumbnail mode.
        holder.itemView.setBackgroundResource(thumbnail ? 0
                : R.drawable.shape_match_daily_original_bg);

        holder.setText(R.id.match_daily_original_item_title, item.getTitle());
        holder.setText(R.id.match_daily_original_item_content, item.getExcerpt());
        holder.setText(R.id.match_daily_original_item_cate_name, item.getCate_name());
        // The id and the excerpt are passed under "articleId" and "desc".
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, ArticleDetailActivity.class);
            intent.putExtra("articleId", item.getId());
            intent.putExtra("desc", item.getExcerpt());
            context.startActivity(intent);
        });
    }
}
