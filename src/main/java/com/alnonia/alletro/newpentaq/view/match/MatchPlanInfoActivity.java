/*
 * Shows one scheduled match: a header with both teams' logos, names, scores, date and like counts,
 * plus three tabbed fragments that all receive the same sid. initData reads sid and the starting
 * tab position from the Intent and builds the tabs. loadData then fetches the header, and
 * showPlanDetail fills it in and shows the fragment for the current position. Tapping either star
 * count sends a like for that side after the login check, and a successful like calls loadData
 * again so counts and bar weights refresh. The position field is shared between tab selection and
 * header rendering, so a header reload reopens the last chosen tab.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.BaseBean;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.newpentaq.bean.match.MatchPlanInfoHeaderBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanScheduleDetailBean;
import com.alnonia.alletro.ui.ShareHelper;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.util.DateUtil;
import com.alletro.library.util.ToastUtil;
import com.alletro.library.widget.TitleBar;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛程详情页
 */
public class MatchPlanInfoActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    /**
     * Schedule id from the Intent; it is passed to every fragment and to both the header and the
     * like requests.
     */
    private String sid;
    private MyTitleBar titleBar;
    private TabLayout tabLayout;
    private TextView planNameText;
    private ImageView logoA;
    private ImageView logoB;
    private TextView starA;
    private TextView starB;
    private TextView groupNameA;
    private TextView groupNameB;
    private TextView scoreA;
    private TextView scoreB;
    private TextView dateText;
    private View ratingA;
    private View ratingB;
    private Fragment currentFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"前瞻", "概述", "资讯"};
    /**
     * Last header data; it stays null until the first successful load, and onClick relies on that
     * to ignore early taps.
     */
    private MatchPlanScheduleDetailBean planDetail;
    private String clickedPairId;
    /**
     * Index into fragments and tabTitles, from 0 to 2; it is set from the Intent first and then by
     * onTabSelected.
     */
    private int position = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        sid = getIntent().getStringExtra("sid");
        position = getIntent().getIntExtra("position", 0);
        // Uses tabLayout through setupTabs and the lines below, so bindViews must already have
        // run.
        addFragments();
        setupTabs();
        // The listener is added after setupTabs, so TabLayout's automatic selection of the first
        // added tab is not reported. When position is 0 the select() below is only a reselect, and
        // the fragment is shown later by showPlanDetail.
        tabLayout.addOnTabSelectedListener(this);
        // getTabAt returns null for a position outside 0 to 2, so the Intent value must be a valid
        // tab index.
        tabLayout.getTabAt(position).select();
    }

    @Override
    protected void bindViews() {
        titleBar = findView(R.id.matchPlanInfoTitleBar);
        tabLayout = findView(R.id.matchPlanInfoTabLayout);
        planNameText = findView(R.id.matchPlanInfoName);
        logoA = findView(R.id.matchPlanInfoGroupA);
        logoB = findView(R.id.matchPlanInfoGroupB);
        groupNameA = findView(R.id.matchPlanInfoGroupNameA);
        groupNameB = findView(R.id.matchPlanInfoGroupNameB);
        scoreA = findView(R.id.matchPlanInfoScoreA);
        scoreB = findView(R.id.matchPlanInfoScoreB);
        starA = findView(R.id.matchPlanInfoStarA);
        starB = findView(R.id.matchPlanInfoStarB);
        dateText = findView(R.id.matchPlanInfoDate);
        ratingA = findView(R.id.matchPlanInfoRatingA);
        ratingB = findView(R.id.matchPlanInfoRatingB);
        setClickListeners(this, starA, starB);
    }

    /**
     * Builds one fragment per tab in the same order as tabTitles; all three share one Bundle
     * holding only sid.
     */
    private void addFragments() {
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        fragments.add(Fragment.instantiate(this, MatchPlanInfoBeforeFragment.class.getName(), bundle));
        fragments.add(Fragment.instantiate(this, MatchPlanInfoOutlineFragment.class.getName(), bundle));
        fragments.add(Fragment.instantiate(this, MatchPlanInfoNewsFragment2.class.getName(), bundle));
    }

    private void setupTabs() {
        for (String title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }

    @Override
    protected void loadData() {
        // Only status 1 renders; any other status leaves the header as it was.
        new MatchApi(this).loadMatchPlanHeader(new BaseApi.ApiCallback<MatchPlanInfoHeaderBean>() {
            @Override
            protected void onSuccess(MatchPlanInfoHeaderBean bean) {
                super.onSuccess(bean);
                if (bean.getStatus() == 1) {
                    showPlanDetail(bean.getData());
                }
            }
        }, sid);
    }

    /**
     * Does nothing for a null plan. contest_date must be a numeric string, since it goes through
     * Long.parseLong three times here and once more in the share action.
     */
    private void showPlanDetail(final MatchPlanScheduleDetailBean plan) {
        if (plan != null) {
            // Records a view event with TCAgent, named by the formatted start time and both pair
            // names.
            TCAgent.onEvent(this, "(单场比赛浏览)".concat(DateUtil.formatDate(Long.parseLong(plan.getContest_date()), "yyyy-MM-dd HH:mm")).concat(":").
                    concat(plan.getPair_a_name() + ":" + plan.getPair_b_name()));
            planDetail = plan;
            titleBar.setTitle(plan.getTitle());
            // Clearing actions first keeps repeated loads, such as the reload after a like, from
            // stacking extra share buttons.
            titleBar.removeAllActions();
            titleBar.addAction(new TitleBar.ImageAction(R.mipmap.navibar_share_btn) {
                @Override
                public void performAction(View view) {
                    //分享内容
                    ShareParamBean param = new ShareParamBean();
                    param.setTitle(String.format("%s vs %s", plan.getPair_a_name(), plan.getPair_b_name()));
                    param.setContent(String.format("%s VS %s %s", plan.getPair_a_name(),
                            plan.getPair_b_name(), DateUtil.formatDate(Long.parseLong(planDetail.getContest_date()), "yyyy年MM月dd日 HH:mm")));
                    param.setImageUrl(plan.getShare_logo());
                    param.setContentUrl(plan.getShare_url());
                    ShareHelper.getInstance().show(MatchPlanInfoActivity.this, param);
                    TCAgent.onEvent(MatchPlanInfoActivity.this, "(单场比赛分享)".concat(plan.getTitle()));
                }
            });
            planNameText.setText(String.format("- %s -", planDetail.getBo()));
            Glide.with(this).load(planDetail.getCorps_a_logo()).transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)).into(logoA);
            Glide.with(this).load(planDetail.getCorps_b_logo()).transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)).into(logoB);
            // Like counts are concatenated onto an empty string so they can be set as text.
            starA.setText("" + planDetail.getCorps_a_like());
            starB.setText("" + planDetail.getCorps_b_like());
            groupNameA.setText(planDetail.getPair_a_name());
            groupNameB.setText(planDetail.getPair_b_name());
            dateText.setText(DateUtil.formatDate(Long.parseLong(planDetail.getContest_date()), "MM-dd HH:mm"));
            // Scores are filled only when play results exist; the first entry goes to side A and
            // the second to side B.
            if (!planDetail.getPaly_result().isEmpty()) {
                scoreA.setText(planDetail.getPaly_result().get(0));
                scoreB.setText(planDetail.getPaly_result().get(1));
            }
            //修改权重
            LinearLayout.LayoutParams paramsA = (LinearLayout.LayoutParams) ratingA.getLayoutParams();
            // Each side's like count becomes its bar's layout weight, with 0 lifted to 1. For
            // example, 30 and 10 likes give weights 30 and 10, so A's bar is three times B's, and
            // 0 and 0 give equal weights of 1.
            paramsA.weight = planDetail.getCorps_a_like() == 0 ? 1 : planDetail.getCorps_a_like();
            LinearLayout.LayoutParams paramsB = (LinearLayout.LayoutParams) ratingB.getLayoutParams();
            paramsB.weight = planDetail.getCorps_b_like() == 0 ? 1 : planDetail.getCorps_b_like();
            ratingA.setLayoutParams(paramsA);
            ratingB.setLayoutParams(paramsB);
            //显示fragment
            switchFragment(fragments.get(position));
        }
    }

    /**
     * Hides the current fragment and adds or shows the target in one transaction. Fragments are
     * tagged with their class name, so an instance the FragmentManager already holds under that
     * tag is reused in place of the one from the list. commitAllowingStateLoss lets a commit that
     * arrives after state was saved, such as from a network callback, go ahead without throwing.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        Fragment targetFragment = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
        fragment = targetFragment != null ? targetFragment : fragment;
        currentFragment = fragment;
        if (!fragment.isAdded()) {
            transaction.add(R.id.matchPlanInfoFrameLayout, fragment, fragment.getClass().getName());
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Storing the index lets a later header reload show this tab again.
        position = tab.getPosition();
        switchFragment(fragments.get(tab.getPosition()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View view) {
        // Ignores taps until the header has loaded, since both pair ids come from planDetail.
        if (planDetail == null) {
            return;
        }
        // Any clicked view other than starA counts as side B.
        clickedPairId = view.getId() == R.id.matchPlanInfoStarA ?
                planDetail.getPair_a_id() : planDetail.getPair_b_id();
        checkLoginAndLike(clickedPairId);
    }

    /**
     * 检查登陆状态
     *
     * @param pairId
     */
    private void checkLoginAndLike(final String pairId) {
        //检查登陆
        AccountManager.getInstance().requireLoginForUserPage(this, false, () -> {
            //点赞方法
            sendLike(AccountManager.getInstance().getUser().getUid(), pairId);
        });
    }

    /**
     * 发送点赞请求
     *
     * @param uid
     * @param pairId
     */
    private void sendLike(String uid, String pairId) {
        // On status 1 the header is reloaded so the new like counts and bar weights appear;
        // otherwise the server message is shown as a toast.
        new MatchApi(this).setScheduleLike(new BaseApi.ApiCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                if (bean.getStatus() == 1) {
                    loadData();
                } else {
                    ToastUtil.show(MatchPlanInfoActivity.this, bean.getMsg());
                }
            }
        }, sid, uid, pairId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_plan_info_layout;
    }
}
