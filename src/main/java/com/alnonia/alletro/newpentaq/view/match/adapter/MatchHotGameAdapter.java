/*
 * Binds each hot-game row of a BaseQuickAdapter list. A row shows two team images and names, a
 * grey two-line label with the best-of, the match number and the date, a video header, a tag and
 * recommendation line, and a list of video entries that can be folded. The fold state is kept on
 * the MatchGameList item itself in isFold. Tapping the header flips that flag and rebinds only
 * this row, which rebuilds the video list from scratch. Tapping a video entry opens
 * MvpDetailActivity, and tapping the team area opens MatchPlanInfoActivity.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MatchGameList;
import com.alnonia.alletro.model.response.match.MatchVideoInfo;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.MvpDetailActivity;
import com.alletro.library.util.DateUtil;
import com.alletro.library.util.DimenUtils;

public class MatchHotGameAdapter extends BaseQuickAdapter {

    public MatchHotGameAdapter() {
        super(R.layout.item_match_schedule_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The holder passed in must be a MyBaseViewHolder instance, because loadCroppedImage is
        // only available there; any other holder type makes this cast throw ClassCastException.
        bindHotGame((MyBaseViewHolder) helper, (MatchGameList) item);
    }

    protected void bindHotGame(MyBaseViewHolder helper, final MatchGameList item) {
        final Context context = helper.itemView.getContext();
        helper.loadCroppedImage(R.id.itemMatchScheduleBlueCropImage, item.pair_a_pic);
        helper.loadCroppedImage(R.id.itemMatchScheduleRedCropImage, item.pair_b_pic);
        helper.setText(R.id.itemMatchScheduleBlueName, item.pair_a_name);
        helper.setText(R.id.itemMatchScheduleRedName, item.pair_b_name);

        helper.setTextColor(R.id.itemMatchScheduleScore, Color.parseColor("#666666"));
        String dateText = DateUtil.format(item.game_time, "yyyy.MM.dd");
        // The label has two lines: the best-of and "第N场" with sort as N, then game_time formatted
        // as yyyy.MM.dd; game_bo "BO3" and sort 2 give "BO3 第2场" above the date.
        helper.setText(R.id.itemMatchScheduleScore, String.format("%s 第%s场\n%s", item.game_bo, item.sort, dateText));
        helper.setTextStyle(R.id.itemMatchScheduleScore, Typeface.NORMAL);

        // The header's background, text colour, text and arrow icon all depend on whether the
        // video list has entries; item.video and its videos list must be non-null or these calls
        // throw.
        helper.setBackgroundRes(R.id.itemMatchScheduleDescLayout, !item.video.videos.isEmpty() ? R.mipmap.match_white_bg : 0);
        helper.setTextColor(R.id.itemMatchScheduleDesc, Color.parseColor(!item.video.videos.isEmpty() ? "#333333" : "#666666"));
        helper.setText(R.id.itemMatchScheduleDesc, !item.video.videos.isEmpty() ? "比赛视频" : "暂无视频");
        int drawableId = item.isFold ? R.mipmap.match_yellow_unfold_btn : R.mipmap.match_yellow_fold_btn;
        helper.setCompoundDrawables(R.id.itemMatchScheduleDesc, 0, 0, 0, !item.video.videos.isEmpty() ? drawableId : 0);
        helper.setGone(R.id.itemMatchScheduleRecommendLayout, true);
        // Every tag gets a trailing comma and the result is prefixed with "#", so tags ["a", "b"]
        // become "#a,b,"; no tags leave the builder empty and the text becomes "".
        StringBuilder stringBuilder = new StringBuilder();
        for (String tag : item.video.tags) {
            stringBuilder.append(tag.concat(","));
        }
        helper.setText(R.id.itemMatchScheduleRecommendTag, TextUtils.isEmpty(stringBuilder.toString()) ? "" : "#".concat(stringBuilder.toString()));
        // A null or empty recommendation falls back to the fixed "暂无推荐理由" text.
        helper.setText(R.id.itemMatchScheduleRecommend, TextUtils.isEmpty(item.commend_info) ? "暂无推荐理由" : item.commend_info);

        // Toggling isFold and calling notifyItemChanged with the current layout position makes
        // convert run again, so the new fold state is drawn.
        helper.getView(R.id.itemMatchScheduleDescLayout).setOnClickListener(v -> {
            item.isFold = !item.isFold;
            notifyItemChanged(helper.getLayoutPosition());
        });

        LinearLayout contentLayout = (LinearLayout) helper.getView(R.id.itemMatchScheduleMVP);
        // The container belongs to a reused holder, so it is cleared before each rebuild; without
        // this, video entries would pile up on every rebind.
        contentLayout.removeAllViews();
        // While folded, the container stays empty.
        if (!item.isFold) {
            for (MatchVideoInfo.MatchVideoItem videoItem : item.video.videos) {
                View videoView = createVideoView(context, videoItem);
                contentLayout.addView(videoView);
            }
        }

        // Opens the schedule detail with schedule_id as "sid" and a fixed "position" of 1, the
        // same value MatchPlanAdapter sends for finished games.
        helper.getView(R.id.itemMatchScheduleCropContent).setOnClickListener(v -> {
            Intent intent = new Intent(context, MatchPlanInfoActivity.class);
            intent.putExtra("sid", item.schedule_id);
            intent.putExtra("position", 1);
            context.startActivity(intent);
        });
    }

    /**
     * Builds one video entry in code as a full-width 14sp grey TextView with an icon on the left
     * and an arrow on the right, 5dp padding between text and icons, and 10dp padding on every
     * side. Tapping it opens MvpDetailActivity with the video title as "name" and the video URL as
     * "imageUrl".
     */
    private View createVideoView(Context context, final MatchVideoInfo.MatchVideoItem videoItem) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        TextView textView = new TextView(context);
        textView.setTextSize(14f);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setLayoutParams(layoutParams);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.match_videotitle_icon, 0, R.mipmap.setting_arrow_btn, 0);
        textView.setCompoundDrawablePadding(DimenUtils.dp2px(context, 5));
        int padding = DimenUtils.dp2px(context, 10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(videoItem.title);
        textView.setOnClickListener(v -> {
            Intent intent = new Intent(context, MvpDetailActivity.class);
            intent.putExtra("name", videoItem.title);
            intent.putExtra("imageUrl", videoItem.url);
            context.startActivity(intent);
        });

        return textView;
    }


}
