/*
 * Match detail screen: a header image and title bar above five tabbed fragments, with
 * pull-to-refresh. initData reads the matchId extra and builds the fragments, and initAdapters
 * then hands that list to the pager, so createFragments must run first. loadData fetches the match
 * detail. On success, showMatchDetail sets the header, the title and a share action, and passes
 * the content to the recommend and news fragments. The single refresh layout is shared: the page
 * listener passes it to the selected tab's fragment, and the app bar offset decides whether it is
 * enabled.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.finalteam.toolsfinal.adapter.FragmentAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi.ApiCallback;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.newpentaq.bean.match.info.MatchDetailBean;
import com.alnonia.alletro.newpentaq.bean.match.info.MatchInfoContent;
import com.alnonia.alletro.ui.ShareHelper;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;
import com.alletro.library.widget.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MatchInfoActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {

    private String matchId;

    /**
     * Tab titles are matched to fragments by index, so this order must match the add order in
     * createFragments: recommend, schedule, situation, news, data.
     */
    private List<String> titles = Arrays.asList("推荐", "比赛", "赛况", "资讯", "数据");

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyTitleBar titleBar;
    private ImageView headImage;
    private MatchInfoPagerAdapter pagerAdapter;
    private AppBarLayout appBarLayout;

    private MatchInfoGameResultFragment situationFragment;
    private MatchInfoRecommendFragment recommendFragment;
    private MatchPlanInfoNewsFragment newsFragment;
    private MatchScheduleFragment matchFragment;
    private MatchInfoDataFragment dataFragment;
    private SimpleSwipeRefreshLayout refreshLayout;
    /**
     * When true, loadData shows a loading indicator. onRefresh sets it to false so only the swipe
     * spinner appears, and a successful response sets it back.
     */
    private boolean showLoading = true;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        matchId = getIntent().getStringExtra("matchId");
        createFragments();
    }

    @Override
    protected void initView() {
        refreshLayout = (SimpleSwipeRefreshLayout) findView(R.id.matchDetailSimpleRefreshLayout);
        titleBar = (MyTitleBar) findView(R.id.matchDetailTitleBar);
        headImage = (ImageView) findView(R.id.matchDetailHeadImage);
        tabLayout = (TabLayout) findView(R.id.matchDetailTabLayout);
        viewPager = (ViewPager) findView(R.id.matchDetailViewPager);
        appBarLayout = (AppBarLayout) findView(R.id.matchDetailAppBarLayout);

        // With five titles the limit is 4, so every page stays alive and the fragment fields keep
        // pointing at live fragments.
        viewPager.setOffscreenPageLimit(titles.size() - 1);

        refreshLayout.setOnRefreshListener(this);
        appBarLayout.addOnOffsetChangedListener(this);   // 添加Appbar偏移变化监听

        //设置 SwipeRefreshLayout 刷新进度样式
        refreshLayout.setProgressViewOffset(true, -20, 100);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //ViewPager 滑动影响 SwipeRefreshLayout 的下拉刷新事件
                switch (position) {
                    // Position 0, the recommend tab, falls to default and is given no refresh
                    // layout.
                    case 1:
                        matchFragment.setRefreshLayout(refreshLayout);
                        break;
                    case 2:
                        situationFragment.setRefreshLayout(refreshLayout);
                        break;
                    case 3:
                        newsFragment.setRefreshLayout(refreshLayout);
                        break;
                    case 4:
                        dataFragment.setRefreshLayout(refreshLayout);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_info_layout;
    }

    @Override
    protected void initAdapters() {
        // Uses the fragments list that createFragments filled during initData.
        pagerAdapter = new MatchInfoPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 创建比赛信息 Fragment
     */
    private void createFragments() {
        final Bundle args = new Bundle();
        args.putString("matchId", matchId);

        // The recommend and news fragments get no arguments. They receive the match content later,
        // through showMatchDetail.
        recommendFragment = (MatchInfoRecommendFragment) Fragment.instantiate(this, MatchInfoRecommendFragment.class.getName());
        matchFragment = (MatchScheduleFragment) Fragment.instantiate(this, MatchScheduleFragment.class.getName(), args);
        newsFragment = (MatchPlanInfoNewsFragment) Fragment.instantiate(this, MatchPlanInfoNewsFragment.class.getName());
        situationFragment = (MatchInfoGameResultFragment) Fragment.instantiate(this, MatchInfoGameResultFragment.class.getName(), args);
        dataFragment = (MatchInfoDataFragment) Fragment.instantiate(this, MatchInfoDataFragment.class.getName(), args);
        fragments.add(recommendFragment);
        fragments.add(matchFragment);
        fragments.add(situationFragment);
        fragments.add(newsFragment);
        fragments.add(dataFragment);
    }

    @Override
    protected void loadData() {
        final MatchApi matchApi = new MatchApi(this);
        if (showLoading)
            matchApi.showLoading();

        matchApi.setRefreshLayout(refreshLayout);

        matchApi.loadMatchDetail(new ApiCallback<MatchDetailBean>() {
            @Override
            protected void onSuccess(MatchDetailBean response) {
                super.onSuccess(response);
                showLoading = true;
                // Only status 1 updates the screen. Any other status leaves the current header and
                // tabs as they are.
                if (1 == response.getStatus()) {
                    showMatchDetail(response.getData());
                }
            }
        }, matchId);
    }

    private void showMatchDetail(final MatchInfoContent content) {
        // The title and share action are set only when a title is present. removeAllActions runs first
        // so that repeated refreshes do not stack share buttons.
        if (content.getMatchInfo() != null && !TextUtils.isEmpty(content.getMatchInfo().getTitle())) {
            titleBar.setTitle(content.getMatchInfo().getTitle());
            titleBar.removeAllActions();

            titleBar.addAction(new TitleBar.ImageAction(R.mipmap.navibar_share_btn) {

                @Override
                public void performAction(View view) {
                    final ShareParamBean sharePram = new ShareParamBean();
                    // For example, a match titled "Finals" gives the share title "AlleTro |
                    // Finals". The image URL is left empty, and the link is the match's share URL.
                    sharePram.setTitle(String.format("AlleTro | %s", content.getMatchInfo().getTitle()));
                    sharePram.setContent("PentaQ刺猬电竞社赛事精彩聚焦");
                    sharePram.setImageUrl("");
                    sharePram.setContentUrl(content.getMatchInfo().getShare_url());
                    ShareHelper.getInstance().show(MatchInfoActivity.this, sharePram);
                }
            });
        }

        // The header image loads whenever match info exists, even if the title is empty and the
        // share action was skipped.
        if (content.getMatchInfo() != null) {
            Glide.with(this).load(content.getMatchInfo().getMatch_head_pic())
                    .apply(new RequestOptions().centerCrop())
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(headImage);
        }


        // Runs on every successful load, so these two fragments get fresh content after each
        // refresh.
        recommendFragment.setInfo(content);
        newsFragment.setMatchInfo(content);
    }

    @Override
    public void onRefresh() {
        // A pull refresh reuses loadData without the extra loading indicator.
        showLoading = false;
        loadData();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the app bar is fully expanded and negative as it collapses. For
        // example, -50 disables refresh, so a downward swipe expands the header instead of
        // starting a reload.
        refreshLayout.setEnabled(verticalOffset >= 0);
    }

    private class MatchInfoPagerAdapter extends FragmentAdapter {

        public MatchInfoPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm, fragments, titles);
        }
    }
}
