/*
 * Builds the match home screen: a pull-to-refresh page filled from one IndexApi request. initData
 * starts the refresh spinner, initListeners sends the request, and onRefresh sends it again on
 * each pull. A response whose state is "1" goes to showMatchData, which fills the slideshow and
 * prospect image, records matchId and scheduleId, and swaps in up to five child fragments. onClick
 * reads those two ids to build the intents for the detail screens, so before the first successful
 * load they are null.
 */
package com.alnonia.alletro.newpentaq.view.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.match.MatchListActivity_;
import com.alnonia.alletro.model.response.match.MainMatchNew;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.view.index.adapter.SlideshowPagerAdapter;
import com.alnonia.alletro.newpentaq.view.match.MatchForecastActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.MvpListActivity;
import com.alnonia.alletro.newpentaq.view.match.StrongestFightListActivity;
import com.alnonia.alletro.newpentaq.view.match.WeeklyBestGroupActivity;
import com.alnonia.alletro.widget.indicator.MatchSlideshowIndicator;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

/**
 * Description:比赛首页fragment
 */

public class MatchIndexFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Schedule id from the prospect block; empty or null hides the prospect views, and the value
     * is sent as "sid" when the prospect image is tapped.
     */
    private String scheduleId;
    /**
     * Match id from the last successful load, sent as "matchId" to the schedule, MVP, best group
     * and strongest fight list screens.
     */
    private String matchId;

    private SimpleSwipeRefreshLayout refreshLayout;
    private SlideshowPagerAdapter slideshowAdapter;
    private ViewPager viewPager;
    private MatchSlideshowIndicator slideshowIndicator;
    private ImageView prospectImage;
    private View prospectLayout;
    private View prospectFlag;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the spinner is started here; the request itself is sent from initListeners.
        refreshLayout.startRefreshing();
    }

    @Override
    protected void initView(View rootView) {
        refreshLayout = (SimpleSwipeRefreshLayout) findView(rootView, R.id.matchFragmentRefreshLayout);
        viewPager = (ViewPager) findView(rootView, R.id.matchFragmentViewPager);
        slideshowIndicator = (MatchSlideshowIndicator) findView(rootView, R.id.matchFragmentIndicator);
        prospectImage = (ImageView) findView(rootView, R.id.matchFragmentProspectImage);
        prospectFlag = findView(rootView, R.id.matchFragmentProspectImageFlag);
        prospectLayout = findView(rootView, R.id.matchFragmentProspectImageLayout);

        refreshLayout.setOnRefreshListener(this);

        // One listener serves all eight views; onClick tells them apart by id.
        setClickListeners(this,
                findView(rootView, R.id.matchIndexSchedule),
                findView(rootView, R.id.matchIndexMatch),
                findView(rootView, R.id.matchIndexMvp),
                findView(rootView, R.id.matchIndexBestGroup),
                findView(rootView, R.id.matchIndexStrongestFight),
                prospectImage,
                findView(rootView, R.id.matchIndexPrediction),
                findView(rootView, R.id.matchIndexDaily)
        );
    }

    @Override
    protected void initListeners() {
        // A new IndexApi is made on every call, so each refresh sends a fresh request bound to
        // this fragment and to the refresh layout.
        IndexApi indexApi = new IndexApi(this);
        indexApi.setRefreshLayout(refreshLayout);
        indexApi.loadMatchHome(new BaseApi.ApiCallback<MainMatchNew>() {
            @Override
            protected void onSuccess(MainMatchNew home) {
                super.onSuccess(home);
                // Any state other than "1" leaves the screen as it was; super.onSuccess is still
                // called first.
                if ("1".equals(home.getState())) {
                    showMatchData(home.getData());
                }
            }
        });
    }

    /**
     * Rebuilds every section from one response: a new slideshow adapter, then one transaction that
     * replaces the child fragments. A refresh therefore swaps in fresh children instead of
     * stacking more on top.
     */
    private void showMatchData(MainMatchNew.Data data) {
        //轮播
        slideshowAdapter = new SlideshowPagerAdapter(data.getSlideshow());
        viewPager.setAdapter(slideshowAdapter);
        // The indicator is attached after the pager has its adapter, then told the slide count.
        slideshowIndicator.setViewPager(viewPager);
        slideshowIndicator.setCount(data.getSlideshow().size(), 4000);

        //记录matchId
        this.matchId = data.getMid();
        // scheduleId decides below whether the prospect layout and flag are shown.
        this.scheduleId = data.getProspect().getSchedule_id();

        //ProspectImage
        Glide.with(getContext())
                .load(data.getProspect().getImages())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_app_default)
                        .centerCrop()
                ).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(prospectImage);

        //有赛事id的时候显示prospectLayout
        prospectLayout.setVisibility(TextUtils.isEmpty(scheduleId) ? View.GONE : View.VISIBLE);
        // TextUtils.isEmpty treats null and "" alike, so either one hides both the layout and its
        // flag.
        prospectFlag.setVisibility(TextUtils.isEmpty(scheduleId) ? View.GONE : View.VISIBLE);

        //赛程
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Fragment.instantiate uses the no-argument constructor. setData runs right after, before
        // the transaction commits, so the child's hooks see the data.
        LastMatchPlanFragment matchPlanFragment = (LastMatchPlanFragment) Fragment.instantiate(getContext(), LastMatchPlanFragment.class.getName());
        // The final false selects the plain day adapter rather than the section list. The schedule
        // fragment is replaced on every load, even when the schedule list is empty.
        matchPlanFragment.setData(data.getSchedule(), data.getMatch_title(), data.getMid(), false);
        transaction.replace(R.id.matchFragmentLastScheduleLayout, matchPlanFragment);
        //排行
        if (data.getRanking() != null && !data.getRanking().isEmpty()) {
            RankingFragment rankingFragment = (RankingFragment) Fragment.instantiate(getContext(), RankingFragment.class.getName());
            rankingFragment.setData(data.getRanking(), data.getMatch_title(), data.getMid());

            transaction.replace(R.id.matchFragmentRankinLayout, rankingFragment);
        }

        //mvp
        if (data.getMvp() != null && !data.getMvp().isEmpty()) {
            MvpFragment mvpFragment = (MvpFragment) Fragment.instantiate(getContext(), MvpFragment.class.getName());
            mvpFragment.setData(data.getMvp(), data.getMatch_title(), data.getMid());

            transaction.replace(R.id.matchFragmentMvpLayout, mvpFragment);
        }

        //本周最佳
        if (data.getCast() != null && !data.getCast().isEmpty()) {
            BestGroupFragment bestGroupFragment = (BestGroupFragment) Fragment.instantiate(getContext(), BestGroupFragment.class.getName());
            bestGroupFragment.setData(data.getCast(), data.getMatch_title(), data.getMid());

            transaction.replace(R.id.matchFragmentBestGroupLayout, bestGroupFragment);
        }

        //最强对决
        if (data.getPrs() != null && !data.getPrs().isEmpty()) {
            StrongestFightFragment strongestFightFragment = (StrongestFightFragment) Fragment.instantiate(getContext(), StrongestFightFragment.class.getName());
            strongestFightFragment.setData(data.getPrs(), data.getMatch_title(), data.getMid());
            transaction.replace(R.id.matchFragmentStrongestFightLayout, strongestFightFragment);
        }

        // commitAllowingStateLoss lets the commit go through even when the response arrives after
        // the fragment's state has been saved, where commit would throw. In that case the
        // transaction is not kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the load path; nothing is cleared first, so the old content stays
        // until a new successful response replaces it.
        initListeners();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            //赛事预告
            case R.id.matchFragmentProspectImage:
                Intent matchPlanDescIntent = new Intent(getContext(), MatchPlanInfoActivity.class);
                matchPlanDescIntent.putExtra("sid", scheduleId);
                startActivity(matchPlanDescIntent);
                break;
            case R.id.matchIndexSchedule:
                Intent matchPlanIntent = new Intent(getContext(), MatchPlanActivity.class);
                matchPlanIntent.putExtra("matchId", matchId);
                startActivity(matchPlanIntent);
                break;
            // This case and matchIndexDaily open the same list screen, with no extras.
            case R.id.matchIndexMatch:
                MatchListActivity_.intentBuilder(getContext()).start();
                break;
            case R.id.matchIndexMvp:
                Intent mvpIntent = new Intent(getContext(), MvpListActivity.class);
                mvpIntent.putExtra("matchId", matchId);
                startActivity(mvpIntent);
                break;
            case R.id.matchIndexBestGroup:
                Intent bestGroupIntent = new Intent(getContext(), WeeklyBestGroupActivity.class);
                bestGroupIntent.putExtra("matchId", matchId);
                startActivity(bestGroupIntent);
                break;
            case R.id.matchIndexStrongestFight:
                Intent strongestFightIntent = new Intent(getContext(), StrongestFightListActivity.class);
                strongestFightIntent.putExtra("matchId", matchId);
                startActivity(strongestFightIntent);
                break;
            // The forecast screen is opened without a match id.
            case R.id.matchIndexPrediction:
                startActivity(new Intent(getContext(), MatchForecastActivity.class));
                break;
            case R.id.matchIndexDaily:
                MatchListActivity_.intentBuilder(getContext()).start();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_index_layout;
    }
}
