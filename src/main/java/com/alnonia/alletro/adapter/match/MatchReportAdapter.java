/*
 * Fills one report row per MatchReport with a cover image, title, description, author and
 * last-update time. QuickAdapter calls convert for every visible position.
 */
package com.alnonia.alletro.adapter.match;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MatchReport;
import com.alnonia.alletro.utils.TimeUtils;

public class MatchReportAdapter extends QuickAdapter<MatchReport> {

    public MatchReportAdapter(Context context) {
        super(context, R.layout.layout_match_detail_report);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MatchReport dataEntity) {
        SimpleDraweeView sdvReportFace = helper.getView(R.id.sdv_match_detail_report_face);
        // Only the first cover URL is shown, so the cover list must hold at least one entry when a
        // row is bound.
        sdvReportFace.setImageURI(Uri.parse(dataEntity.getCover().get(0)));
        TextView tvReportTitle = helper.getView(R.id.tv_match_detail_report_title);
        tvReportTitle.setText(dataEntity.getTitle());
        TextView tvReportDesc = helper.getView(R.id.tv_match_detail_report_desc);
        tvReportDesc.setText(dataEntity.getDesc());
        TextView tvReportAuthor = helper.getView(R.id.tv_match_detail_report_author);
        tvReportAuthor.setText(dataEntity.getAuthor());
        TextView tvReportTime = helper.getView(R.id.tv_match_detail_report_time);
        // lastTime arrives as a numeric string. It is parsed to a long and turned into text by
        // TimeUtils using a year, month and day pattern.
        tvReportTime.setText(TimeUtils.timeLongToString(Long.parseLong(dataEntity.getLastTime()), "yyyy年MM月dd日"));
    }

}
