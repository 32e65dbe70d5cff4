/*
 * Binds a list of drawable resource ids, one per row, by setting each Integer as the image of the
 * row's indicator ImageView.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;

public class MatchIndexIndicatorAdapter extends BaseQuickAdapter {

    protected MatchIndexIndicatorAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item must be a non-null Integer holding a drawable resource id; a null would throw
        // during unboxing at setImageResource.
        bindIndicator(helper, (Integer) item);
    }

    protected void bindIndicator(BaseViewHolder helper, Integer item) {
        ImageView indicatorImage = (ImageView) helper.getView(R.id.matchIndexIndictorImage);
        indicatorImage.setImageResource(item);
    }
}
