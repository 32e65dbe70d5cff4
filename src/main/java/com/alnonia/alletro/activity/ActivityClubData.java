/*
 * Shows a club statistics screen with a radar chart and a bar chart built from fixed sample
 * numbers, plus two drop-down panels: a division list and a team grid. onCreate sets the layout
 * and injects the views. initViews then reads those views, so it only works after injection. It
 * hides both panels, builds the charts and fills both lists with placeholder strings.
 * selectDivision and selectTeam toggle the panels using the divisionOpen and teamOpen flags. The
 * open and close methods slide and fade a panel over 300 ms and set the flag before the animation
 * starts.
 */
package com.alnonia.alletro.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.cccharts.model.CcBarChartData;
import com.alnonia.cccharts.model.CcBarChartLabel;
import com.alnonia.cccharts.model.CcBarChartLabelItem;
import com.alnonia.cccharts.model.CcBarSeries;
import com.alnonia.cccharts.model.CcBarValue;
import com.alnonia.cccharts.model.CcLabelItem;
import com.alnonia.cccharts.model.CcOnLabelClickListener;
import com.alnonia.cccharts.model.CcRadarChartData;
import com.alnonia.cccharts.model.CcRadarChartLabel;
import com.alnonia.cccharts.model.CcRadarChartLabelItem;
import com.alnonia.cccharts.model.CcRadarSeries;
import com.alnonia.cccharts.model.CcRadarValue;
import com.alnonia.cccharts.view.widget.CcBarChart;
import com.alnonia.cccharts.view.widget.CcRadarChart;
import com.alnonia.alletro.R;
import com.common.util.MessageUtil;
import com.alnonia.alletro.model.adapter.ClubDataDivisionAdapter;
import com.alnonia.alletro.model.adapter.ClubDataTeamAdapter;
import com.alnonia.alletro.model.adapter.ZBaseRecyclerAdapter;

import java.util.ArrayList;

public class ActivityClubData extends BaseActivity {

    @InjectView(R.id.tv_custom_actionbar_title)
    TextView tvCustomActionbarTitle;
    @InjectView(R.id.rl_custom_actionbar_container)
    RelativeLayout rlCustomActionbarContainer;
    @InjectView(R.id.tv_club_data_match_select)
    TextView tvClubDataMatchSelect;
    @InjectView(R.id.tv_club_data_match_select_big)
    TextView tvClubDataMatchSelectBig;
    @InjectView(R.id.tv_club_data_from)
    TextView tvClubDataFrom;
    @InjectView(R.id.rc_club_data)
    CcRadarChart rcClubData;
    @InjectView(R.id.bc_club_data)
    CcBarChart bcClubData;
    @InjectView(R.id.lv_club_data_select_division)
    ListView lvClubDataSelectDivision;
    /**
     * The division open and close animations move and fade this container. Visibility is switched
     * on lvClubDataSelectDivision instead.
     */
    @InjectView(R.id.rl_club_data_select_division)
    RelativeLayout rlClubDataSelectDivision;
    /**
     * Its height sets how far above its final place a panel starts when it opens.
     */
    @InjectView(R.id.rl_club_data_select)
    RelativeLayout rlClubDataSelect;
    @InjectView(R.id.sdv_club_data_match_select)
    SimpleDraweeView sdvClubDataMatchSelect;
    @InjectView(R.id.tv_club_data_select_team_describe)
    TextView tvClubDataSelectTeamDescribe;
    @InjectView(R.id.rv_club_data_select_team)
    RecyclerView rvClubDataSelectTeam;
    @InjectView(R.id.rl_club_data_select_team)
    RelativeLayout rlClubDataSelectTeam;
    //全名赛区展开标记位
    private boolean divisionOpen = false;
    /**
     * Tracks the team panel the same way divisionOpen tracks the division panel. It starts false
     * because resetSelectLayout hides the panel at launch.
     */
    private boolean teamOpen = false;
    /**
     * Raw list of five "Hello" placeholder strings, shown through divisionAdapter.
     */
    private ArrayList divisionItems;
    private ClubDataDivisionAdapter divisionAdapter;

    private RecyclerView.LayoutManager teamLayoutManager;
    /**
     * Starts with four "Hello" strings and gains one "Not" on every team tap.
     */
    ArrayList teamItems;
    ClubDataTeamAdapter teamAdapter;

    /**
     * resetSelectLayout runs first so both panels are already heading off screen before the lists
     * and charts are filled.
     */
    @Override
    public void initViews() {
        tvCustomActionbarTitle.setText("俱乐部数据");
        resetSelectLayout();
        initRadarChart();
        initBarChart();
        initDivisionList();
        initTeamList();
    }

    @Override
    public void initData() {

    }

    /**
     * 展开 赛区 选择列表
     */
    private void openDivision(final View view) {
        // The flag is set before the animation, so a second tap within the 300 ms calls
        // closeDivision instead of restarting the open.
        divisionOpen = true;
        sdvClubDataMatchSelect.setImageURI(Uri.parse("res://com.alnonia.alletro/2130903114"));

        AnimatorSet set = new AnimatorSet();
        // The panel starts shifted up by its own height minus the select bar's height, then slides
        // to 0 while fading in. For example, a 500 px panel under a 100 px bar starts at -400.
        set.playTogether(
                ObjectAnimator.ofFloat(rlClubDataSelectDivision, "translationY", -rlClubDataSelectDivision.getHeight() + rlClubDataSelect.getHeight(), 0),
                ObjectAnimator.ofFloat(rlClubDataSelectDivision, "alpha", 0, 1)
        );
        // The list is made visible at the start of the animation, which undoes the GONE set by
        // closeDivision or resetSelectLayout.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                lvClubDataSelectDivision.setVisibility(View.VISIBLE);
            }
        });
        set.setDuration(300).start();
    }

    /**
     * Same slide and fade as openDivision, but for the team panel. It makes the container itself
     * visible and leaves the select image unchanged.
     */
    private void openTeam(final View view) {
        teamOpen = true;

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(rlClubDataSelectTeam, "translationY", -rlClubDataSelectTeam.getHeight() + rlClubDataSelect.getHeight(), 0),
                ObjectAnimator.ofFloat(rlClubDataSelectTeam, "alpha", 0, 1)
        );
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rlClubDataSelectTeam.setVisibility(View.VISIBLE);
            }
        });
        set.setDuration(300).start();
    }

    /**
     * 初始化柱状图
     */
    private void initBarChart(){
        // Despite its name this is the label set. Its six axis labels are added in the same order
        // as the six values below.
        CcBarChartLabel barChartData = new CcBarChartLabel();

        CcBarChartLabelItem axisX0 = new CcBarChartLabelItem("比赛场次");
        CcBarChartLabelItem axisX1 = new CcBarChartLabelItem("场均用时");
        CcBarChartLabelItem axisX2 = new CcBarChartLabelItem("KDA");
        CcBarChartLabelItem axisX3 = new CcBarChartLabelItem("场均推塔");
        CcBarChartLabelItem axisX4 = new CcBarChartLabelItem("场均大龙");
        CcBarChartLabelItem axisX5 = new CcBarChartLabelItem("场均小龙");
        barChartData.addLabel(axisX0);
        barChartData.addLabel(axisX1);
        barChartData.addLabel(axisX2);
        barChartData.addLabel(axisX3);
        barChartData.addLabel(axisX4);
        barChartData.addLabel(axisX5);

        CcBarSeries series0 = new CcBarSeries();
        // The second argument runs from 0 to 5, in step with the six labels added above.
        CcBarValue value0 = new CcBarValue(50, 0);
        CcBarValue value1 = new CcBarValue(130, 1);
        CcBarValue value2 = new CcBarValue(80, 2);
        CcBarValue value3 = new CcBarValue(90, 3);
        CcBarValue value4 = new CcBarValue(60, 4);
        CcBarValue value5 = new CcBarValue(65, 5);
        series0.addValue(value0);
        series0.addValue(value1);
        series0.addValue(value2);
        series0.addValue(value3);
        series0.addValue(value4);
        series0.addValue(value5);

        CcBarChartData barChart = new CcBarChartData();
        barChart.setLabel(barChartData);
        series0.setColor(Color.parseColor("#7ED321"));
        barChart.addSeries(series0);

        bcClubData.setData(barChart);

        // The listener is attached to the label object after setData. A tap shows a toast with the
        // label text and its index, separated by a tab.
        barChartData.setOnLabelClickListener(new CcOnLabelClickListener() {
            @Override
            public void onLabelClickListener(CcLabelItem name, int index) {
                Toast.makeText(ActivityClubData.this,name.getText() + "\t" + index,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化雷达图
     */
    private void initRadarChart() {

        CcRadarChartLabel radarChartLabel = new CcRadarChartLabel();
        //设置雷达图标签显示样式
        radarChartLabel.setStyle(CcRadarChartLabel.CcStyle.Circle);
        //保留标签小数点数
        radarChartLabel.setDecimalPlaces(2);
        //设置最大数值
        radarChartLabel.setMaxValue(200);
        //设置圆半径
        radarChartLabel.setRadius(60);
        //设置标签
        CcRadarChartLabelItem radarChartLabel0 = new CcRadarChartLabelItem("补刀");
        CcRadarChartLabelItem radarChartLabel1 = new CcRadarChartLabelItem("生存");
        CcRadarChartLabelItem radarChartLabel2 = new CcRadarChartLabelItem("突袭");
        CcRadarChartLabelItem radarChartLabel3 = new CcRadarChartLabelItem("支援");
        CcRadarChartLabelItem radarChartLabel4 = new CcRadarChartLabelItem("控图");
        CcRadarChartLabelItem radarChartLabel5 = new CcRadarChartLabelItem("控野");
        radarChartLabel.addLabel(radarChartLabel0);
        radarChartLabel.addLabel(radarChartLabel1);
        radarChartLabel.addLabel(radarChartLabel2);
        radarChartLabel.addLabel(radarChartLabel3);
        radarChartLabel.addLabel(radarChartLabel4);
        radarChartLabel.addLabel(radarChartLabel5);

        CcRadarSeries series0 = new CcRadarSeries();
        // Values are read against the maximum of 200 set above, so 150 reaches three quarters of
        // the radius and 70 reaches about a third.
        CcRadarValue value0 = new CcRadarValue(150, 0);
        CcRadarValue value1 = new CcRadarValue(120, 1);
        CcRadarValue value2 = new CcRadarValue(70, 2);
        CcRadarValue value3 = new CcRadarValue(110, 3);
        CcRadarValue value4 = new CcRadarValue(90, 4);
        CcRadarValue value5 = new CcRadarValue(90, 5);

        series0.addValue(value0);
        series0.addValue(value1);
        series0.addValue(value2);
        series0.addValue(value3);
        series0.addValue(value4);
        series0.addValue(value5);
        series0.setShowValuePoints(true);

        //设置值点的样式
        series0.setColor(Color.parseColor("#ADF29F"));
        series0.setValuePointColor(Color.parseColor("#ADF29F"));

        CcRadarChartData radarChart = new CcRadarChartData();
        radarChart.setLabel(radarChartLabel);
        radarChart.addSeries(series0);

        rcClubData.setData(radarChart);
        //设置图表动画
        rcClubData.setAnimation(CcRadarChart.CcAnimation.ToLarge, 1200);

        //设置点击事件监听事件
        radarChartLabel.setOnLabelClickListener(new CcOnLabelClickListener() {

            @Override
            public void onLabelClickListener(CcLabelItem label, int index) {
                Toast.makeText(ActivityClubData.this, "label: " + label.getText() + "\nindex: " + index, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Four placeholder items in a vertical staggered grid with four spans, so they start out side
     * by side in one row.
     */
    private void initTeamList() {
        teamItems = new ArrayList();
        for (int i = 0; i < 4; i++) {
            teamItems.add("Hello");
        }
        //设置为网格布局
        teamLayoutManager = new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL);
        rvClubDataSelectTeam.setLayoutManager(teamLayoutManager);
        rvClubDataSelectTeam.setHasFixedSize(true);

        teamAdapter = new ClubDataTeamAdapter(rvClubDataSelectTeam, teamItems, R.layout.list_club_data_team);
        rvClubDataSelectTeam.setAdapter(teamAdapter);
        //设置点击事件
        teamAdapter.setOnItemClickListener(new ZBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Each tap appends one item and redraws the whole list, so the grid grows by one
                // cell per click.
                teamItems.add("Not");
                teamAdapter.notifyDataSetChanged();
                MessageUtil.log("Click:" + position);
            }
        });
    }

    /**
     * Five placeholder rows. A tap only logs the row position.
     */
    private void initDivisionList() {
        divisionItems = new ArrayList();
        for (int i = 0; i < 5; i++) {
            divisionItems.add("Hello");
        }

        divisionAdapter = new ClubDataDivisionAdapter(lvClubDataSelectDivision, divisionItems, R.layout.list_club_data_division);
        lvClubDataSelectDivision.setAdapter(divisionAdapter);
        //设置点击事件
        lvClubDataSelectDivision.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                MessageUtil.log("Click:" + position);
            }
        });
    }

    @Override
    public void back(View view) {
        super.back(view);
    }

    /**
     * 点击赛区 下拉按钮
     */
    public void selectDivision(View view) {
        // Flips between opening and closing based on divisionOpen alone. The current animation
        // state is not checked.
        if (!divisionOpen) {
            openDivision(view);
        } else {
            closeDivision(view);
        }
    }

    public void selectTeam(View view) {
        if (!teamOpen) {
            openTeam(view);
        } else {
            closeTeam(view);
        }
    }

    /**
     * 点击关闭赛区 下拉按钮
     */
    public void closeDivision(View view) {
        // The flag is cleared first. The end listener checks it again, so if the panel is reopened
        // during these 300 ms the list is not hidden.
        divisionOpen = false;
        sdvClubDataMatchSelect.setImageURI(Uri.parse("res://com.alnonia.alletro/2130903113"));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(rlClubDataSelectDivision, "translationY", 0, -rlClubDataSelectDivision.getHeight()),
                ObjectAnimator.ofFloat(rlClubDataSelectDivision, "alpha", 1, 0)
        );
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!divisionOpen) {
                    lvClubDataSelectDivision.setVisibility(View.GONE);
                }
            }
        });
        set.setDuration(300).start();
    }

    /**
     * Mirrors closeDivision for the team container. It sets GONE on the container and does not
     * change the select image.
     */
    public void closeTeam(View view) {
        teamOpen = false;

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(rlClubDataSelectTeam, "translationY", 0, -rlClubDataSelectTeam.getHeight()),
                ObjectAnimator.ofFloat(rlClubDataSelectTeam, "alpha", 1, 0)
        );
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!teamOpen) {
                    rlClubDataSelectTeam.setVisibility(View.GONE);
                }
            }
        });
        set.setDuration(300).start();
    }

    /**
     * Moves both panels one pixel, to a full height above their slot, and makes them transparent
     * over 100 ms, then sets both to GONE. It leaves the open flags unchanged, so it matches their
     * false defaults only when no panel is open.
     */
    public void resetSelectLayout() {
        //复位下拉菜单
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(rlClubDataSelectDivision, "translationY", -rlClubDataSelectDivision.getHeight() + 1, -rlClubDataSelectDivision.getHeight()),
                ObjectAnimator.ofFloat(rlClubDataSelectDivision, "alpha", 1, 0),
                ObjectAnimator.ofFloat(rlClubDataSelectTeam, "translationY", -rlClubDataSelectTeam.getHeight() + 1, -rlClubDataSelectTeam.getHeight()),
                ObjectAnimator.ofFloat(rlClubDataSelectTeam, "alpha", 1, 0)
        );
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lvClubDataSelectDivision.setVisibility(View.GONE);
                rlClubDataSelectTeam.setVisibility(View.GONE);
            }
        });
        set.setDuration(100).start();

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void checkLogin() {

    }

    /**
     * setContentView must run before ButterKnife.inject, because the injector searches this layout
     * for every bound id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_data);
        ButterKnife.inject(this);

        slideIn();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


}
