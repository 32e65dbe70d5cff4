/*
 * Match-page card that shows ranking lists in a ViewPager under a subtitle, with a "more" link to
 * the match's full detail. The host supplies the list, subtitle and match id through setData
 * before the lifecycle methods read them. The subtitle appears only when the list has entries.
 */
package com.alnonia.alletro.newpentaq.view.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.match.MatchOutsDetailActivity_;
import com.alnonia.alletro.model.response.match.MainMatchNew;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.view.index.adapter.RankingPagerAdapter;

import java.util.List;

public class RankingFragment extends BaseFragment implements View.OnClickListener {
    private TextView titleView;
    private ViewPager viewPager;

    /**
     * Defaults to empty so a card without data shows no subtitle text.
     */
    private String subtitle = "";
    private String matchId;

    private RankingPagerAdapter adapter;
    private List<MainMatchNew.Data.RankingBean> rankingList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        if ((null != rankingList) && (!rankingList.isEmpty())) {
            titleView.setText(subtitle);
        }
    }

    @Override
    protected void initView(View rootView) {
        viewPager = (ViewPager) findView(rootView, R.id.match_index_ranking_viewPager);
        titleView = (TextView) findView(rootView, R.id.match_index_ranking_subTitle);
        setClickListeners(this, findView(rootView, R.id.match_index_ranking_more));
    }

    public void setData(List<MainMatchNew.Data.RankingBean> rankingList, String title, String matchId) {
        this.rankingList = rankingList;
        this.subtitle = title;
        this.matchId = matchId;
    }

    /**
     * The adapter is built even when the list is null; how it handles that depends on
     * RankingPagerAdapter.
     */
    @Override
    protected void initAdapters() {
        adapter = new RankingPagerAdapter(rankingList);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_index_ranking_layout;
    }

    @Override
    public void onClick(View v) {
        // matchId has to be a decimal integer string; for example, "12" opens match 12, while null
        // or non-numeric text makes parseInt throw NumberFormatException.
        MatchOutsDetailActivity_.intentBuilder(getContext()).matchId(Integer.parseInt(matchId)).start();
    }
}
