/*
 * Match-page card showing the week's best groups as a swipeable, zooming pager with a Bezier page
 * indicator and a subtitle. The host passes in the cast list, subtitle and match id through
 * setData, which must happen before initData and initAdapters read them. When the list is null,
 * the card keeps its empty layout: no title and no adapter. The "more" button opens the weekly
 * best-group screen for the same match, and the description icon shows an explanatory popup.
 */
package com.alnonia.alletro.newpentaq.view.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MainMatchNew;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.view.index.adapter.BestGroupPagerAdapter;
import com.alnonia.alletro.newpentaq.view.match.WeeklyBestGroupActivity;
import com.alnonia.alletro.ui.TitleDescPopup;
import com.alnonia.alletro.widget.indicator.BezierIndicator;
import com.alnonia.alletro.widget.viewPager.ZoomPageTransformer;

import java.util.List;

public class BestGroupFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager viewPager;
    private TextView titleView;
    private BezierIndicator indicator;

    private BestGroupPagerAdapter adapter;
    private List<MainMatchNew.Data.CastBean> castList;

    private String subtitle;
    private String matchId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A null list skips the subtitle; an empty but non-null list still sets it.
        if (null != castList) {
            titleView.setText(subtitle);
        }
    }

    /**
     * Only stores the values; nothing is redrawn, so call it before the lifecycle methods that
     * read these fields.
     */
    public void setData(List<MainMatchNew.Data.CastBean> castList, String title, String matchId) {
        this.castList = castList;
        this.subtitle = title;
        this.matchId = matchId;
    }

    @Override
    protected void initView(View rootView) {
        viewPager = (ViewPager) findView(rootView, R.id.match_index_best_group_viewPager);
        titleView = (TextView) findView(rootView, R.id.match_index_best_group_subTitle);
        indicator = (BezierIndicator) findView(rootView, R.id.match_index_best_group_bezierIndicator);

        setClickListeners(this, findView(rootView, R.id.match_index_best_group_more), findView(rootView, R.id.match_index_best_group_title_desc));
    }

    @Override
    protected void initAdapters() {
        // Without data the pager keeps no adapter and the indicator is never bound.
        if (null == castList) {
            return;
        }
        adapter = new BestGroupPagerAdapter(castList, matchId);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // The dot count equals the number of groups; for example, 5 groups give 5 dots, and the
        // second argument is passed as 0.
        indicator.setCount(castList.size(), 0L);

        // Passing true draws pages in reverse order, so the zoom transform can layer the center
        // page over its neighbors.
        viewPager.setPageTransformer(true, new ZoomPageTransformer());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_index_best_group_layout;
    }

    @Override
    public void onClick(View v) {
        // One listener serves both clickable views, which are told apart by id.
        switch (v.getId()) {
            case R.id.match_index_best_group_more:
                Intent intent = new Intent(getContext(), WeeklyBestGroupActivity.class);
                // The same matchId from setData is forwarded, so the weekly screen shows the match
                // this card belongs to.
                intent.putExtra("matchId", matchId);
                startActivity(intent);
                break;
            case R.id.match_index_best_group_title_desc:
                TitleDescPopup.getInstance().show(getContext(), v, R.mipmap.match_popup_bestteam);
                break;
        }
    }
}
