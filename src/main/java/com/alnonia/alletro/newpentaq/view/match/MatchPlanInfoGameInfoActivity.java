/*
 * Shows the data for one game of a match: both teams, the winner, tower, dragon and baron counts,
 * player and hero avatars, video links and an economy line chart. It also has three tabs whose
 * fragments are fed from the loaded data. initData reads gameId and a display label from the
 * Intent, loadData fetches the game by gameId, and showGameInfo stores the result in gameInfo
 * before drawing everything. gameInfo is the shared state: the share action, the tab clicks and
 * the fragments they build all read it. Each tab click creates a new fragment that replaces the
 * previous one.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.LineChart;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.newpentaq.bean.match.MatchPlanGameInfoBean;
import com.alnonia.alletro.newpentaq.bean.match.MatchDetail2;
import com.alnonia.alletro.newpentaq.bean.match.MatchPlayer;
import com.alnonia.alletro.newpentaq.bean.match.MatchVideo2;
import com.alnonia.alletro.newpentaq.bean.match.TeamSummary;
import com.alnonia.alletro.ui.LineChartHelper;
import com.alnonia.alletro.ui.ShareHelper;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.util.AppUtil;
import com.alletro.library.util.DateUtil;
import com.alletro.library.util.DimenUtils;
import com.alletro.library.widget.TitleBar;

import java.util.Arrays;
import java.util.List;

/**
 * 赛程概述 单局数据页
 */
public class MatchPlanInfoGameInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Game id from the Intent, sent to loadGameInfo.
     */
    private String gameId;
    /**
     * Label passed in by the caller and shown unchanged in boTitleText.
     */
    private String index;
    private MyTitleBar titleBar;
    // 蓝方
    private ImageView blueImage;
    private TextView blueText;
    // 红方
    private ImageView redImage;
    private TextView redText;
    // bo信息
    private TextView boTitleText;
    private TextView winText;
    private TextView dateText;
    private LinearLayout blueLayout;
    private LinearLayout redLayout;
    private LinearLayout videoLayout;
    private TextView blueTowerText;
    private TextView blueDragonText;
    private TextView blueNashorText;
    private TextView redTowerText;
    private TextView redDragonText;
    private TextView redNashorText;
    private TextView videoCountText;
    private View videoTitleLayout;
    private LineChart ecoChart;
    private View ecoLayout;
    private TextView ecoTimeText;
    //Tabs
    private CheckedTextView banPickTab;
    private CheckedTextView reportTab;
    private CheckedTextView dataTab;
    /**
     * Ids of the three tab views, which updateTabChecked walks to set the checked state.
     */
    private List<Integer> tabIds = Arrays.asList(R.id.gameInfoBanPick, R.id.gameInfoReport, R.id.gameInfoData);
    //数据对象
    private MatchDetail2 gameInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        gameId = getIntent().getStringExtra("gameId");
        index = getIntent().getStringExtra("index");
    }

    @Override
    protected void bindViews() {
        titleBar = findView(R.id.gameInfoTitleBar);
        // The share button is added once at bind time and ignores taps until gameInfo has been
        // loaded.
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.navibar_share_btn) {
            @Override
            public void performAction(View view) {
                if (gameInfo == null) {
                    return;
                }
                ShareHelper.getInstance().show(MatchPlanInfoGameInfoActivity.this, buildShareParam());
            }
        });
        blueImage = findView(R.id.gameInfoBlueImage);
        blueText = findView(R.id.gameInfoBlueText);
        redImage = findView(R.id.gameInfoRedImage);
        redText = findView(R.id.gameInfoRedText);
        boTitleText = findView(R.id.gameInfoBoTitle);
        winText = findView(R.id.gameInfoWinText);
        dateText = findView(R.id.gameInfoDate);
        blueLayout = findView(R.id.gameInfoBlueLayout);
        redLayout = findView(R.id.gameInfoRedLayout);
        blueTowerText = findView(R.id.gameInfoBlueTower);
        blueDragonText = findView(R.id.gameInfoBlueDragon);
        blueNashorText = findView(R.id.gameInfoBlueNashor);
        redTowerText = findView(R.id.gameInfoRedTower);
        redDragonText = findView(R.id.gameInfoRedDragon);
        redNashorText = findView(R.id.gameInfoRedNashor);
        videoTitleLayout = findView(R.id.gameInfoVideoTitleLayout);
        videoCountText = findView(R.id.gameInfoVideoCount);
        videoLayout = findView(R.id.gameInfoVideoLayout);

        //Tabs
        banPickTab = findView(R.id.gameInfoBanPick);
        reportTab = findView(R.id.gameInfoReport);
        dataTab = findView(R.id.gameInfoData);

        //ECO曲线图
        ecoChart = findView(R.id.gameInfoLineChart);
        ecoLayout = findView(R.id.gameInfoEcoLayout);
        ecoTimeText = findView(R.id.gameInfoEcoTime);
        setClickListeners(this, banPickTab, reportTab, dataTab);
    }

    @Override
    protected void loadData() {
        MatchApi api = new MatchApi(this);
        // A loading indicator is requested before the call; only a state of SUCCESS renders the
        // result, and any other state leaves the screen unchanged.
        api.showLoading();
        api.loadGameInfo(new BaseApi.ApiCallback<MatchPlanGameInfoBean>() {
            @Override
            protected void onSuccess(MatchPlanGameInfoBean bean) {
                super.onSuccess(bean);
                if ("SUCCESS".equals(bean.getState())) {
                    showGameInfo(bean.getData());
                }
            }
        }, gameId);
    }

    //构造分享数据内容
    private ShareParamBean buildShareParam() {
        // The title comes from the tournament, and the content is the two team names, such as A vs
        // B. The image and link are the game's share logo and share URL. gameInfo must be
        // non-null, which the share action checks before calling.
        ShareParamBean param = new ShareParamBean();
        param.setTitle(gameInfo.getTournament_info().getTitle());
        param.setContent(String.format("%s vs %s", gameInfo.getGame_info().getBlue_team_name(),
                gameInfo.getGame_info().getRed_team_name()));
        param.setImageUrl(gameInfo.getGame_info().getShare_logo());
        param.setContentUrl(gameInfo.getGame_info().getShare_url());
        return param;
    }

    /**
     * 显示单场信息
     *
     * @param info
     */
    private void showGameInfo(final MatchDetail2 info) {
        // gameInfo is assigned before the simulated click because onClick builds the ban/pick
        // fragment from it.
        this.gameInfo = info;
        // performClick runs onClick for the ban/pick tab, which checks that tab and shows its
        // fragment as the first view.
        banPickTab.performClick(); //模拟点击一下
        titleBar.setTitle(info.getTournament_info().getTitle());
        Glide.with(this).load(info.getGame_info().getBlue_team_logo()).apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)
                .centerCrop()).transition(new DrawableTransitionOptions().crossFade()).into(blueImage);
        blueText.setText(info.getGame_info().getBlue_team_name());
        Glide.with(this).load(info.getGame_info().getRed_team_logo()).apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)
                .centerCrop()).transition(new DrawableTransitionOptions().crossFade()).into(redImage);
        redText.setText(info.getGame_info().getRed_team_name());
        // Blue is the winner only when win_team_id equals blue_team_id; any other id gets the red
        // background.
        boolean blueWin = info.getGame_info().getWin_team_id().equals(info.getGame_info().getBlue_team_id());
        winText.setBackgroundResource(blueWin ? R.drawable.zb_teamwin_blue_bg : R.drawable.zb_teamwin_red_bg);
        winText.setText(info.getGame_info().getWin_team_name().concat(" WIN"));
        boTitleText.setText(index);
        dateText.setText(DateUtil.formatDate(info.getGame_info().getStart_at(), "MM-dd HH:mm"));
        final List<TeamSummary> teamInfos = info.getTeams();
        // The counters and player lists need at least two team summaries: entry 0 is treated as
        // blue and entry 1 as red. With fewer entries these views keep their previous content.
        if (teamInfos != null && teamInfos.size() > 1) {
            //赋值
            blueTowerText.setText(teamInfos.get(0).getTower() + "");
            blueDragonText.setText(teamInfos.get(0).getDragon() + "");
            blueNashorText.setText(teamInfos.get(0).getBaron_nashor() + "");
            redTowerText.setText(teamInfos.get(1).getTower() + "");
            redDragonText.setText(teamInfos.get(1).getDragon() + "");
            redNashorText.setText(teamInfos.get(1).getBaron_nashor() + "");
            //添加人员信息
            blueLayout.removeAllViews();
            redLayout.removeAllViews();
            final List<MatchPlayer> players = info.getPlayers();
            for (MatchPlayer player : players) {
                // Players whose team_id matches the first team summary's id go to the blue side;
                // every other player goes to red.
                if (teamInfos.get(0).getId().equals(player.getTeam_id())) {
                    blueLayout.addView(createPlayerView(player));
                } else {
                    redLayout.addView(createPlayerView(player));
                }
            }
        }
        //添加视频链接
        videoTitleLayout.setVisibility(info.getVideos().isEmpty() ? View.GONE : View.VISIBLE);
        videoCountText.setText(String.format("%s部", info.getVideos().size()));
        // Old video cards are removed before the new ones are added, so a reload does not
        // duplicate them.
        videoLayout.removeAllViews();
        for (MatchVideo2 video2 : info.getVideos()) {
            videoLayout.addView(createVideoView(video2));
        }
        //Eco 经济曲线图
        ecoLayout.setVisibility(info.getEco_offset().isEmpty() ? View.GONE : View.VISIBLE);
        ecoTimeText.setText(String.format("%s:00", info.getEco_offset().size()));
        if (!info.getEco_offset().isEmpty()) {
            LineChartHelper.setupChart(this, ecoChart, info.getGame_info().getWin_team_name(), info.getEco_offset());
        }
    }

    /**
     * 累计人员信息
     *
     * @param player
     * @return
     */
    private View createPlayerView(MatchPlayer player) {
        // Inflates one player row and loads the player's logo and hero logo, both cropped to
        // circles, with a default avatar placeholder.
        View view = View.inflate(this, R.layout.match_info_team_layout, null);
        ImageView playerName = view.findViewById(R.id.matchInfoTeamName);
        ImageView playerHeroName = view.findViewById(R.id.matchInfoTeamHeroName);
        Glide.with(this).load(player.getLogo()).apply(new RequestOptions().circleCrop()
                .placeholder(R.mipmap.user_icon_default)).transition(new DrawableTransitionOptions().crossFade()).into(playerName);
        Glide.with(this).load(player.getHero_logo()).apply(new RequestOptions().circleCrop()
                .placeholder(R.mipmap.user_icon_default)).transition(new DrawableTransitionOptions().crossFade()).into(playerHeroName);
        return view;
    }

    /**
     * 添加视频link
     *
     * @param video2
     * @return
     */
    private View createVideoView(MatchVideo2 video2) {
        View view = View.inflate(this, R.layout.match_plan_game_info_video_item, null);
        ImageView playerHeader = view.findViewById(R.id.game_info_video_item_image);
        TextView date = view.findViewById(R.id.game_info_video_item_date);
        TextView size = view.findViewById(R.id.game_info_video_item_size);
        TextView content = view.findViewById(R.id.game_info_video_item_content);
        //动态设置宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each card is the screen width minus 40dp, with a 10dp right margin; on a 360dp-wide
        // screen that makes a 320dp card.
        params.width = AppUtil.getScreenWidth(this) - DimenUtils.dp2px(this, 40.0F);
        params.rightMargin = DimenUtils.dp2px(this, 10.0F);
        view.setLayoutParams(params);
        Glide.with(this).load(video2.getCover_url()).apply(new RequestOptions().centerCrop()
                .placeholder(R.mipmap.icon_app_default)).transition(new DrawableTransitionOptions().crossFade()).into(playerHeader);
        content.setText(video2.getTitle());
        // Tapping a card opens MvpDetailActivity with the video URL under the imageUrl extra and
        // an empty name.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(this, MvpDetailActivity.class);
            intent.putExtra("name", "");
            intent.putExtra("imageUrl", video2.getVideo_url());
            startActivity(intent);
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        //tab 的点击
        updateTabChecked(v.getId()); //选择一个tab 取消所有的选中状态
        // Each branch creates a new fragment, hands it data from gameInfo through setters before
        // it is attached, and then shows it.
        switch (v.getId()) {
            case R.id.gameInfoBanPick:
                GameInfoBanPickFragment banPickFragment = (GameInfoBanPickFragment)
                        Fragment.instantiate(this, GameInfoBanPickFragment.class.getName());
                banPickFragment.setMatchPlans(gameInfo.getBanpick());
                banPickFragment.setScope(gameInfo.getTournament_info().getTitle());
                showFragment(banPickFragment);
                break;
            case R.id.gameInfoReport:
                MatchGameReportFragment reportFragment = (MatchGameReportFragment)
                        Fragment.instantiate(this, MatchGameReportFragment.class.getName());
                reportFragment.setReportList(gameInfo.getReports());
                showFragment(reportFragment);
                break;
            case R.id.gameInfoData:
                MatchGameInfoDataFragment dataFragment = (MatchGameInfoDataFragment)
                        Fragment.instantiate(this, MatchGameInfoDataFragment.class.getName());
                dataFragment.setMatchInfo(gameInfo);
                showFragment(dataFragment);
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container held, so switching tabs discards the
        // previous fragment and its state.
        transaction.replace(R.id.gameInfoFrameLayout, fragment);
        transaction.commit();
    }

    /**
     * 更新选择的tab
     *
     * @param id
     */
    private void updateTabChecked(int id) {
        // Sets checked only on the view whose id matches; an id not in tabIds unchecks all three.
        for (Integer typeId : tabIds) {
            CheckedTextView textView = findView(typeId);
            textView.setChecked(id == typeId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_plan_info_game_info_layout;
    }
}
