package com.alnonia.alletro.adapter.match;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MatchList;

/**
 * One tournament row of the AndroidAnnotations match list: picture, title, dates and state.
 */
public class MatchListQuickAdapter extends QuickAdapter<MatchList> {

    public MatchListQuickAdapter(Context context) {
        super(context, R.layout.layout_match_list_quick_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MatchList match) {
        SimpleDraweeView sdvPic = helper.getView(R.id.sdv_match_list_pic);
        sdvPic.setImageURI(Uri.parse(match.getMatch_pic()));
        ((TextView) helper.getView(R.id.tv_match_list_title)).setText(match.getTitle());
        ((TextView) helper.getView(R.id.tv_match_list_time)).setText(match.getMatchTime());
        ((TextView) helper.getView(R.id.tv_match_list_state)).setText(match.getState_title());
    }
}
