/*
 * Shows strongest-fight entries as ViewPager pages with a zoom transition. An image indicator uses
 * one icon per page, and a separate indicator view shifts sideways to follow the selected page.
 * setData stores the list and ids, initView binds the views, initData sets the subtitle, and
 * initAdapters wires the pager, the indicator and the page listener. The "more" view opens the
 * full list for matchId, and the title description view shows a popup image.
 */
package com.alnonia.alletro.newpentaq.view.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.ui.TitleDescPopup;
import com.alnonia.alletro.model.response.match.MainMatchNew;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.view.index.adapter.StrongestFightPagerAdapter;
import com.alnonia.alletro.newpentaq.view.match.StrongestFightListActivity;
import com.alnonia.alletro.widget.indicator.ImageIndicator;
import com.alnonia.alletro.widget.viewPager.ZoomPageTransformer;

import java.util.Arrays;
import java.util.List;

/**
 * Description:最强对决
 */

public class StrongestFightFragment extends BaseFragment implements View.OnClickListener {

    private List<MainMatchNew.Data.PrsBean> prsList;
    private String subTitle = "";
    private String matchId;

    private TextView subTitleView;
    private ViewPager viewPager;
    private ImageIndicator indicator;
    private View indicatorView;

    /**
     * Five indicator icons, handed over as a whole with the page count; by position they line up
     * with the five offsets below.
     */
    private int[] icons = new int[]{
            R.mipmap.m_bestcombat_top_icon,
            R.mipmap.m_bestcombat_jug_icon,
            R.mipmap.m_bestcombat_mid_icon,
            R.mipmap.m_bestcombat_adc_icon,
            R.mipmap.m_bestcombat_sup_icon
    };

    /**
     * Left margins in dp for each page position: page 0 moves the indicator view 50dp right, page
     * 2 leaves it at 0, and page 4 moves it 50dp left.
     */
    private List<Integer> offsets = Arrays.asList(50, 25, 0, -25, -50);

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (prsList != null && !prsList.isEmpty()) {
            subTitleView.setText(subTitle);
        }
    }

    @Override
    protected void initView(View rootView) {
        viewPager = (ViewPager) findView(rootView, R.id.match_index_strongest_fight_viewPager);
        // Keeps up to three pages on each side of the current one attached, so neighbouring pages
        // stay in place for the zoom transformer instead of being rebuilt.
        viewPager.setOffscreenPageLimit(3);
        subTitleView = (TextView) findView(rootView, R.id.match_index_strongest_fight_subTitle);
        indicator = (ImageIndicator) findView(rootView, R.id.match_index_strongest_fight_imageIndicator);
        indicatorView = findView(rootView, R.id.match_index_strongest_fight_indicator);

        setClickListeners(this,
                findView(rootView, R.id.match_index_strongest_fight_more),
                findView(rootView, R.id.match_index_strongest_fight_title_desc)
        );
    }

    public void setData(List<MainMatchNew.Data.PrsBean> prsList, String subTitle, String matchId) {
        this.prsList = prsList;
        this.subTitle = subTitle;
        this.matchId = matchId;
    }

    @Override
    protected void initAdapters() {
        // The adapter receives matchId as well as the list; a null list is handed over as it is.
        StrongestFightPagerAdapter pagerAdapter = new StrongestFightPagerAdapter(prsList, matchId);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        //设置页数和指示器图标
        indicator.setCount(prsList == null ? 0 : prsList.size(), icons);
        //设置页面切换效果
        viewPager.setPageTransformer(true, new ZoomPageTransformer());
        //根据viewPager的页面修改指示器偏移
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Fires only when the page changes, so the indicator view keeps its layout position
            // until the first swipe.
            @Override
            public void onPageSelected(int position) {
                // New params replace the old ones on every page change, so only leftMargin and
                // gravity carry over.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The position indexes the offsets list directly; for position 1, the offset 25
                // becomes a 25dp left margin, converted to pixels.
                Integer offset = offsets.get(position);
                params.leftMargin = DensityUtils.dp2px(getContext(), offset);
                params.gravity = Gravity.CENTER;
                indicatorView.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.match_index_strongest_fight_title_desc:
                // Shows the popup anchored to the tapped view, using this section's explanation
                // image.
                TitleDescPopup.getInstance().show(getContext(), v, R.mipmap.match_popup_bestcombat);
                break;
            case R.id.match_index_strongest_fight_more:
                Intent intent = new Intent(getContext(), StrongestFightListActivity.class);
                intent.putExtra("matchId", matchId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_index_strongest_fight_child_layout;
    }
}
