/*
 * Binds each MatchVideo to a video row showing the match title, both teams' logos and names, the
 * creation time and the video title. QuickAdapter calls convert once per visible position, passing
 * the row's views through the helper.
 */
package com.alnonia.alletro.adapter.match;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MatchVideo;
import com.alnonia.alletro.utils.TimeUtils;

public class MatchVideoAdapter extends QuickAdapter<MatchVideo> {


    public MatchVideoAdapter(Context context) {
        super(context, R.layout.layout_match_detail_video);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MatchVideo dataEntity) {
        TextView tvMatchTitle = helper.getView(R.id.tv_match_detail_video_match_title);
        tvMatchTitle.setText(dataEntity.getMatch_title());
        SimpleDraweeView sdvTeamAIcon = helper.getView(R.id.sdv_match_detail_video_team_a_icon);
        sdvTeamAIcon.setImageURI(Uri.parse(dataEntity.getCorps_a_logo()));
        TextView tvTeamAName = helper.getView(R.id.tv_match_detail_video_team_a_name);
        // The blue side's name fills the team A slot and the red side's fills team B. They sit
        // next to the corps_a and corps_b logos respectively.
        tvTeamAName.setText(dataEntity.getBlue());
        SimpleDraweeView sdvTeamBIcon = helper.getView(R.id.sdv_match_detail_video_team_b_icon);
        sdvTeamBIcon.setImageURI(Uri.parse(dataEntity.getCorps_b_logo()));
        TextView tvTeamBName = helper.getView(R.id.tv_match_detail_video_team_b_name);
        tvTeamBName.setText(dataEntity.getRed());
        TextView tvTime = helper.getView(R.id.tv_match_detail_video_time);
        // create_time arrives as a numeric string. It is parsed as a long and formatted by
        // TimeUtils with a date plus hour-and-minute pattern.
        tvTime.setText(TimeUtils.timeLongToString(Long.parseLong(dataEntity.getCreate_time()), "yyyy/MM/dd - HH:mm"));
        TextView tvVideoTitle = helper.getView(R.id.tv_match_detail_video_title);
        tvVideoTitle.setText(dataEntity.getTitle());
    }

}
