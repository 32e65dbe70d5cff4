/*
 * Binds each widget field of the report view holder to a view inside a given source, and clears
 * those fields again. inject resolves thirteen ids in turn through the ButterKnife Finder. Each
 * lookup feeds a cast to the field's declared type, so a missing id or a view of another type
 * stops the binding, and the error text names that field. reset is the counterpart and sets the
 * same thirteen fields back to null. The holder's constructor reaches this class through
 * ButterKnife.inject, and it builds its lists only after inject has filled the fields.
 */
package com.alnonia.alletro.model.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;

public class AdapterRecyclerMatchInfoContent$ViewHolderReport$$ViewInjector implements Injector<AdapterRecyclerMatchInfoContent$ViewHolderReport>
{
    /**
     * The source is the holder's item view, and the string passed with each id names the field so
     * a failure can say which binding broke. Fields are assigned in declaration order, but no
     * assignment depends on another.
     */
    @Override
    public void inject(Finder finder, AdapterRecyclerMatchInfoContent$ViewHolderReport target, Object source)
    {
        // findRequiredView fails instead of returning null when the id is absent, so after inject
        // returns every one of these fields is non-null. castView then checks the view against
        // RelativeLayout.
        target.rlMatchInfoReportMore = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_match_info_report_more, "field 'rlMatchInfoReportMore'"), R.id.rl_match_info_report_more, "field 'rlMatchInfoReportMore'");
        target.ivMatchInfoReportFace = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.iv_match_info_report_face, "field 'ivMatchInfoReportFace'"), R.id.iv_match_info_report_face, "field 'ivMatchInfoReportFace'");
        target.tvMatchInfoReportFaceTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_match_info_report_face_title, "field 'tvMatchInfoReportFaceTitle'"), R.id.tv_match_info_report_face_title, "field 'tvMatchInfoReportFaceTitle'");
        target.rlMatchInfoReportFirst = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_match_info_report_first, "field 'rlMatchInfoReportFirst'"), R.id.rl_match_info_report_first, "field 'rlMatchInfoReportFirst'");
        // The image fields for slots 2 to 4 use ids with the sdv prefix, while the face image uses
        // an iv id. For each slot the image, title and container share their number, and that
        // number is how the holder's lists line them up.
        target.ivMatchInfoReport2 = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.sdv_match_info_report_2, "field 'ivMatchInfoReport2'"), R.id.sdv_match_info_report_2, "field 'ivMatchInfoReport2'");
        target.tvMatchInfoReportTitle2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_match_info_report_title_2, "field 'tvMatchInfoReportTitle2'"), R.id.tv_match_info_report_title_2, "field 'tvMatchInfoReportTitle2'");
        target.rlMatchInfoReport2 = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_match_info_report_2, "field 'rlMatchInfoReport2'"), R.id.rl_match_info_report_2, "field 'rlMatchInfoReport2'");
        target.ivMatchInfoReport3 = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.sdv_match_info_report_3, "field 'ivMatchInfoReport3'"), R.id.sdv_match_info_report_3, "field 'ivMatchInfoReport3'");
        target.tvMatchInfoReportTitle3 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_match_info_report_title_3, "field 'tvMatchInfoReportTitle3'"), R.id.tv_match_info_report_title_3, "field 'tvMatchInfoReportTitle3'");
        target.rlMatchInfoReport3 = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_match_info_report_3, "field 'rlMatchInfoReport3'"), R.id.rl_match_info_report_3, "field 'rlMatchInfoReport3'");
        target.ivMatchInfoReport4 = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.sdv_match_info_report_4, "field 'ivMatchInfoReport4'"), R.id.sdv_match_info_report_4, "field 'ivMatchInfoReport4'");
        target.tvMatchInfoReportTitle4 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_match_info_report_title_4, "field 'tvMatchInfoReportTitle4'"), R.id.tv_match_info_report_title_4, "field 'tvMatchInfoReportTitle4'");
        target.rlMatchInfoReport4 = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_match_info_report_4, "field 'rlMatchInfoReport4'"), R.id.rl_match_info_report_4, "field 'rlMatchInfoReport4'");
    }

    /**
     * Nulls every field that inject set, returning them to their state before binding; calling
     * inject again rebinds them from a source.
     */
    @Override
    public void reset(AdapterRecyclerMatchInfoContent$ViewHolderReport target)
    {
        target.rlMatchInfoReportMore = null;
        target.ivMatchInfoReportFace = null;
        target.tvMatchInfoReportFaceTitle = null;
        target.rlMatchInfoReportFirst = null;
        target.ivMatchInfoReport2 = null;
        target.tvMatchInfoReportTitle2 = null;
        target.rlMatchInfoReport2 = null;
        target.ivMatchInfoReport3 = null;
        target.tvMatchInfoReportTitle3 = null;
        target.rlMatchInfoReport3 = null;
        target.ivMatchInfoReport4 = null;
        target.tvMatchInfoReportTitle4 = null;
        target.rlMatchInfoReport4 = null;
    }
}
