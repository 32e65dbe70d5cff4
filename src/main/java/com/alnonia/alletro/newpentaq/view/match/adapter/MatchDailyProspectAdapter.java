/*
 * Binds DailyMatchSummary items as preview rows with a cover, title and excerpt; a tap opens
 * ArticleDetailActivity with the article id and the excerpt as its description. It sends the same
 * detail extras as the original-article adapter, but uses its own row layout and a drawable cover
 * load with a cross-fade.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.daily.DailyMatchSummary;
import com.alnonia.alletro.newpentaq.view.index.ArticleDetailActivity;

public class MatchDailyProspectAdapter extends BaseQuickAdapter<DailyMatchSummary,BaseViewHolder> {

    public MatchDailyProspectAdapter(){
        super(R.layout.match_daily_prospect_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyMatchSummary item) {
        bindProspect(helper, item);
    }

    protected void bindProspect(BaseViewHolder holder, DailyMatchSummary item){
        ImageView imageView =
                (ImageView) holder.getView(R.id.match_daily_prospect_item_image);
        Context context = holder.itemView.getContext();
        // The cover is centre-cropped with the app icon as placeholder, and the cross-fade
        // animates from the placeholder to the loaded cover.
        Glide.with(context)
                .load(item.getCover())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
        holder.setText(R.id.match_daily_prospect_item_content, item.getExcerpt());
        holder.setText(R.id.match_daily_prospect_item_title, item.getTitle());
        // The listener uses the context taken at bind time and is replaced on every bind.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, ArticleDetailActivity.class);
            intent.putExtra("articleId", item.getId());
            intent.putExtra("desc", item.getExcerpt());
            context.startActivity(intent);
        });
    }
}
