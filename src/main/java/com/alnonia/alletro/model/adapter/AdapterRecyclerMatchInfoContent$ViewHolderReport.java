/*
 * Holds one report row: thirteen injected widgets plus three lists that arrange them into four
 * slots. Index 0 to 3 of listRL, listSDV and listTV reach the container, image and title of the
 * same slot. The constructor injects the fields first and fills the lists afterward, because
 * before injection each field is still null. listReport starts empty, and rlMatchInfoReportMore
 * sits in no list.
 */
package com.alnonia.alletro.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;

import java.util.ArrayList;

public class AdapterRecyclerMatchInfoContent$ViewHolderReport extends RecyclerView.ViewHolder
{
    @InjectView(R.id.rl_match_info_report_more)
    RelativeLayout rlMatchInfoReportMore;
    @InjectView(R.id.iv_match_info_report_face)
    SimpleDraweeView ivMatchInfoReportFace;
    @InjectView(R.id.tv_match_info_report_face_title)
    TextView tvMatchInfoReportFaceTitle;
    @InjectView(R.id.rl_match_info_report_first)
    RelativeLayout rlMatchInfoReportFirst;
    @InjectView(R.id.sdv_match_info_report_2)
    SimpleDraweeView ivMatchInfoReport2;
    @InjectView(R.id.tv_match_info_report_title_2)
    TextView tvMatchInfoReportTitle2;
    @InjectView(R.id.rl_match_info_report_2)
    RelativeLayout rlMatchInfoReport2;
    @InjectView(R.id.sdv_match_info_report_3)
    SimpleDraweeView ivMatchInfoReport3;
    @InjectView(R.id.tv_match_info_report_title_3)
    TextView tvMatchInfoReportTitle3;
    @InjectView(R.id.rl_match_info_report_3)
    RelativeLayout rlMatchInfoReport3;
    @InjectView(R.id.sdv_match_info_report_4)
    SimpleDraweeView ivMatchInfoReport4;
    @InjectView(R.id.tv_match_info_report_title_4)
    TextView tvMatchInfoReportTitle4;
    @InjectView(R.id.rl_match_info_report_4)
    RelativeLayout rlMatchInfoReport4;
    ArrayList listReport;
    ArrayList listRL;
    ArrayList listSDV;
    ArrayList listTV;

    public AdapterRecyclerMatchInfoContent$ViewHolderReport(View view)
    {
        super(view);
        // This call must run before the list building below; it fills the annotated fields, and
        // adding them earlier would store four nulls in each list.
        ButterKnife.inject(this, view);
        listReport = new ArrayList();
        listRL = new ArrayList();
        listSDV = new ArrayList();
        listTV = new ArrayList();
        // Slot 0 is the face group: rlMatchInfoReportFirst, ivMatchInfoReportFace and
        // tvMatchInfoReportFaceTitle share index 0 across the three lists. Slots 1 to 3 then hold
        // the widgets numbered 2 to 4.
        listRL.add(rlMatchInfoReportFirst);
        listRL.add(rlMatchInfoReport2);
        listRL.add(rlMatchInfoReport3);
        listRL.add(rlMatchInfoReport4);
        listSDV.add(ivMatchInfoReportFace);
        listSDV.add(ivMatchInfoReport2);
        listSDV.add(ivMatchInfoReport3);
        listSDV.add(ivMatchInfoReport4);
        listTV.add(tvMatchInfoReportFaceTitle);
        listTV.add(tvMatchInfoReportTitle2);
        listTV.add(tvMatchInfoReportTitle3);
        listTV.add(tvMatchInfoReportTitle4);
    }
}
