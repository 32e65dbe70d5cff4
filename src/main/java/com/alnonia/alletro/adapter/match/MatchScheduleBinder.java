/*
 * Binds each schedule group into a row and fills the row's container with one child view per
 * schedule inside it. The type field picks the child layout and the activity that a tap on a child
 * opens. Since type starts at 0, call setType before rows are bound to get the video variant. A
 * tap on the row's end container opens the MVP detail screen for that group.
 */
package com.alnonia.alletro.adapter.match;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.match.MatchScheduleDetailActivity_;
import com.alnonia.alletro.app.match.MatchVideoDetailActivity_;
import com.alnonia.alletro.base.adapter.BindingListAdapter;
import com.alnonia.alletro.binding.MatchDetailScheduleAltBinding;
import com.alnonia.alletro.binding.MatchDetailScheduleItemBinding;
import com.alnonia.alletro.binding.MatchScheduleItemBinding;
import com.alnonia.alletro.model.response.match.Match;
import com.alnonia.alletro.model.response.match.MatchSchedule;
import com.alnonia.alletro.newpentaq.view.match.MvpDetailActivity;

public class MatchScheduleBinder extends BindingListAdapter<MatchSchedule.DataEntity> {

    /**
     * 0:展示比赛赛程
     * 1:展示比赛视频
     */
    private int type;

    public void setType(int type){
        this.type = type;
    }

    public MatchScheduleBinder(Context context){
        // The cast in bindItem depends on this layout producing a MatchScheduleItemBinding.
        super(context, R.layout.layout_match_detail_schedule);
    }

    @Override
    public void bindItem(ViewDataBinding binding, final MatchSchedule.DataEntity entity, int position) {
        MatchScheduleItemBinding b = (MatchScheduleItemBinding) binding;
        b.setSchedule(entity);
        // A bound row can be rebound to another entity, so its old children are cleared first.
        // Without this, children from earlier entities would pile up.
        b.scheduleContent.removeAllViews();
        // The MVP name and image are read when the tap happens, not when the row is bound. They
        // are sent as the "name" and "imageUrl" extras, with "showShare" set to true.
        b.endContainer.setOnClickListener(v -> {
            Intent intent = new Intent(context, MvpDetailActivity.class);
            intent.putExtra("name",entity.getMvp().getFigure());
            intent.putExtra("imageUrl",entity.getMvp().getMvp_img());
            intent.putExtra("showShare",true);
            context.startActivity(intent);
        });
        for (int i=0;i<entity.getSchedule().size();i++){
            Match.Data.ColumnEntity.DataEntity.Schedule schedule = entity.getSchedule().get(i);
            if (type == 0){
                // The child is inflated without a parent and attached to the container by addView
                // below.
                MatchDetailScheduleItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_match_detail_schedule_item, null, false);
                itemBinding.setSchedule(schedule);
                // Each lambda captures that iteration's schedule, so every child opens the detail
                // screen for its own schedule id.
                itemBinding.getRoot().setOnClickListener(v -> MatchScheduleDetailActivity_
                        .intentBuilder(context)
                        .setScheduleId(schedule.getSchedule_id())
                        .start());
                b.scheduleContent.addView(itemBinding.getRoot());
            }else if (type == 1){
                MatchDetailScheduleAltBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_match_detail_video, null, false);
                itemBinding.setSchedule(schedule);
                itemBinding.getRoot().setOnClickListener(v -> MatchVideoDetailActivity_.createIntentBuilder(context)
                        .scheduleId(schedule.getSchedule_id())
                        .start());
                b.scheduleContent.addView(itemBinding.getRoot());
            }
        }
    }
}
