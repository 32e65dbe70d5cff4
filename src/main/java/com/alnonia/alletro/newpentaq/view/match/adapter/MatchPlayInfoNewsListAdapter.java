/*
 * Binds a news article into a list row: a rounded thumbnail, the title and the excerpt, with
 * convert handing each item to bindItem.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joooonho.SelectableRoundedImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanArticle;
import com.alletro.library.util.DimenUtils;

public class MatchPlayInfoNewsListAdapter extends BaseQuickAdapter<MatchPlanArticle,BaseViewHolder>
{
    public MatchPlayInfoNewsListAdapter() {
        super(R.layout.match_plan_info_news_item);
    }

    @Override protected void convert(BaseViewHolder helper,
        MatchPlanArticle item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper,MatchPlanArticle dataBean){
        SelectableRoundedImageView imageView = helper.getView(R.id.match_plan_info_news_item_image);
        Context context = helper.itemView.getContext();

        // The image is decoded as a bitmap at a fixed 120x70 dp size, converted to pixels for this
        // screen. The app icon shows while it loads, and a light gray fill shows if loading fails.
        Glide.with(context).asBitmap().load(dataBean.getImage())
            .apply(new RequestOptions()
                .error(R.color.light_gray)
                .override(DimenUtils.dp2px(context,120),DimenUtils.dp2px(context,70))
                .placeholder(R.mipmap.icon_app_default))
            .into(imageView);
        helper.setText(R.id.match_plan_info_news_item_title,dataBean.getPost_title());
        helper.setText(R.id.match_plan_info_news_item_content,dataBean.getPost_excerpt());
    }
}
