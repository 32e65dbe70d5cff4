/*
 * Shows daily news flashes as title rows; tapping a row opens FlashDetailActivity for that flash.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.index.IndexFastNewsDataBean;
import com.alnonia.alletro.newpentaq.view.index.FlashDetailActivity;

public class MatchDailyFlashAdapter extends BaseQuickAdapter<IndexFastNewsDataBean, BaseViewHolder> {

    public MatchDailyFlashAdapter(){
        super(R.layout.match_daily_fast_news_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IndexFastNewsDataBean indexFastNewsDataBean) {
        bindFlash(baseViewHolder, indexFastNewsDataBean);
    }

    protected void bindFlash(BaseViewHolder holder, IndexFastNewsDataBean item){
        holder.setText(R.id.match_daily_flash_item_content, item.getTitle());
        // The click listener is replaced on every bind, so a recycled row opens the item it now
        // shows; the id is passed as a string under "flashId".
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(),
                    FlashDetailActivity.class);
            intent.putExtra("flashId", String.valueOf(item.getId()));
            view.getContext().startActivity(intent);
        });
    }
}
