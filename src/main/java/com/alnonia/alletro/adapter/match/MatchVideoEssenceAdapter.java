/*
 * Recycler adapter that binds each video entity, along with its adapter position, into a
 * VideoItemBinding inflated from the essence item layout.
 */
package com.alnonia.alletro.adapter.match;

import android.content.Context;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.adapter.BindingRecyclerAdapter;
import com.alnonia.alletro.base.adapter.BindingViewHolder;
import com.alnonia.alletro.binding.VideoItemBinding;
import com.alnonia.alletro.model.response.match.MatchVideo;

public class MatchVideoEssenceAdapter extends BindingRecyclerAdapter<MatchVideo.Data.VideoEntity> {

    public MatchVideoEssenceAdapter(Context context) {
        super(context, R.layout.item_video_detail_essence);
    }

    @Override
    public void bindItem(BindingViewHolder holder, MatchVideo.Data.VideoEntity item, int position) {
        // The cast depends on the layout given to super producing a VideoItemBinding. The item and
        // its position are both set on the binding.
        VideoItemBinding binding = (VideoItemBinding) holder.getBinding();
        binding.setVideoEntity(item);
        binding.setPosition(position);
    }
}
