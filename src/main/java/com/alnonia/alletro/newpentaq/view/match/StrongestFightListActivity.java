/*
 * Shows the strongest-fight ranking of a match as a frozen-pane table. A fixed left column holds
 * rank, portrait, team logo and name, a top header holds the column titles, and a grid holds ten
 * stat cells per player. loadData fetches one list per position for the "matchId" extra, keeps it
 * in fightList and draws the first position by default. Only the content HVScrollView takes
 * touches; its scroll changes drive the left column vertically and the header horizontally, so the
 * three parts stay aligned. The five position tabs call selectTab, which rebuilds both the left
 * column and the grid from the matching entry, and tapping a grid row opens
 * StrongFightInfoActivity for that player.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi.ApiCallback;
import com.alnonia.alletro.newpentaq.bean.match.strongfight.StrongestFightListBean;
import com.alnonia.alletro.newpentaq.bean.match.strongfight.StrongFightDuty;
import com.alnonia.alletro.newpentaq.bean.match.strongfight.StrongFightStats;
import com.alletro.library.util.DimenUtils;
import com.alletro.library.util.ToastUtil;
import com.alletro.library.widget.HVScrollView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class StrongestFightListActivity extends BaseActivity implements View.OnClickListener, HVScrollView.OnScrollChangedListener {
    private NestedScrollView leftScrollView;
    private LinearLayout leftContentLayout;
    private HVScrollView contentScrollView;
    private LinearLayout contentLayout;
    private HorizontalScrollView topScrollView;

    private String matchId;
    /**
     * Holds one entry per position in tab order: top, jungle, mid, ADC, support. It is null until
     * the first successful load, which selectTab checks before using it.
     */
    private List<StrongFightDuty> fightList;
    /**
     * Row i of a position takes entry i here, giving icons for ranks one to ten.
     */
    private List<Integer> rankIcons = Arrays.asList(R.mipmap.m_bestcombat_1st_icon, R.mipmap.m_bestcombat_2nd_icon,
            R.mipmap.m_bestcombat_3rd_icon, R.mipmap.m_bestcombat_4th_icon, R.mipmap.m_bestcombat_5th_icon,
            R.mipmap.m_bestcombat_6th_icon, R.mipmap.m_bestcombat_7th_icon, R.mipmap.m_bestcombat_8th_icon,
            R.mipmap.m_bestcombat_9th_icon, R.mipmap.m_bestcombat_10th_icon);

    private TextView topFlagText;
    /**
     * Header label for each tab, indexed the same way as positionIds and fightList.
     */
    private String [] psrLabels = {"PSR TOP", "PSR JUG", "PSR MID", "PSR ADC", "PSR SUP"};
    private List<Integer> positionIds = Arrays.asList(R.id.strongestFightTop, R.id.strongestFightWild,
            R.id.strongestFightMid, R.id.strongestFightADC, R.id.strongestFightSup);

    @Override
    protected void initData(Bundle savedInstanceState) {
        matchId = getIntent().getStringExtra("matchId");

        // Relies on initView having bound the scroll views, so this call cannot run before that
        // step.
        disableScrollTouch();
    }

    // The left column and the top header only follow the content scroll view
    private void disableScrollTouch () {
        // Returning true consumes every touch, so these views never scroll on their own and move
        // only through onScrollChanged.
        leftScrollView.setOnTouchListener((v, event) -> true);
        topScrollView.setOnTouchListener((v, event) -> true);
    }

    @Override
    protected void initView() {
        leftScrollView = (NestedScrollView) findView(R.id.strongestFightLeftScrollView);
        leftContentLayout = (LinearLayout) findView(R.id.strongestFightLeftContentLayout);
        contentScrollView = (HVScrollView) findView(R.id.strongestFightContentScrollView);
        contentLayout = (LinearLayout) findView(R.id.strongestFightContentLayout);
        topScrollView = (HorizontalScrollView) findView(R.id.strongestFightTopScrollView);
        topFlagText = (TextView) findView(R.id.strongestFightTopFlag);

        contentScrollView.setOnScrollChangedListener(this);

        setClickListeners(this, findView(R.id.strongestFightTop), findView(R.id.strongestFightWild), findView(R.id.strongestFightMid)
                , findView(R.id.strongestFightADC), findView(R.id.strongestFightSup));
    }

    @Override
    protected void loadData() {
        MatchApi matchApi = new MatchApi(this);
        matchApi.showLoading();
        matchApi.loadStrongestFightList(new ApiCallback<StrongestFightListBean>() {
            @Override
            protected void onSuccess(StrongestFightListBean response) {
                super.onSuccess(response);
                if (response.getStatus() == 1) {
                    fightList = response.getData();
                    showFightList(response.getData());
                } else {
                    // A failed status shows the server message and keeps whatever table is already
                    // drawn.
                    ToastUtil.show(StrongestFightListActivity.this, response.getMsg());
                }
            }
        }, matchId);
    }

    private void showFightList (List<StrongFightDuty> fightList) {
        // Only the first position is drawn after loading; the tabs' checked state is not changed
        // here.
        if (!fightList.isEmpty()) {
            fillLeftColumn(fightList.get(0));
            fillContent(fightList.get(0));
        }
    }

    private void fillContent (StrongFightDuty duty) {
        // Both columns are cleared and rebuilt together, and row i in each gets the same
        // background, light grey for even i and white for odd, so each row reads across the frozen
        // column.
        contentLayout.removeAllViews();
        for (int i = 0; i < duty.getData().size(); i++) {
            StrongFightStats stats = duty.getData().get(i);
            // Cells in order: PSR to two decimals, appearances, KDA to one decimal, then values to
            // one decimal where ratios are scaled by 100 and given a percent sign. For example, a
            // ratio of 0.523 becomes 52.3%.
            contentLayout.addView(createContentRow(stats,
                    i % 2 == 0 ? Color.parseColor("#f7f7f7") : Color.WHITE, String.format(Locale.getDefault(), "%.2f", stats.getPsr()),
                    "" + stats.getAppear(), String.format(Locale.getDefault(),"%.1f", stats.getKda()), String.format(Locale.getDefault(), "%.1f", stats.getCzl() * 100) + "%",
                    String.format(Locale.getDefault(),"%.1f", stats.getFj_sh()), String.format(Locale.getDefault(),"%.1f", stats.getSh_zb() * 100) + "%",
                    String.format(Locale.getDefault(),"%.1f", stats.getSh_zhl() * 100) + "%",
                    String.format(Locale.getDefault(),"%.1f", stats.getFj_cs()), String.format(Locale.getDefault(),"%.1f", stats.getCs_zb() * 100) + "%",
                    String.format(Locale.getDefault(),"%.1f", stats.getCs_zhl() * 100) + "%"));
        }
    }

    private void fillLeftColumn(StrongFightDuty duty) {
        leftContentLayout.removeAllViews();
        for (int i = 0; i < duty.getData().size(); i++) {
            StrongFightStats stats = duty.getData().get(i);
            leftContentLayout.addView(createLeftItem(stats, rankIcons.get(i),
                    i % 2 == 0 ? Color.parseColor("#f7f7f7") : Color.WHITE));
        }
    }

    private View createLeftItem(StrongFightStats stats,int rankIcon, int backgroundColor) {
        View itemView = View.inflate(this, R.layout.strong_fight_left_content_item_layout, null);
        // The height is then fixed at 65dp to equal the content cells.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = DimenUtils.dp2px(this, 65);
        itemView.setLayoutParams(layoutParams);
        ImageView rankImage = (ImageView) itemView.findViewById(R.id.strong_fight_left_content_level_image);
        ImageView playerImage = (ImageView)itemView.findViewById(R.id.strong_fight_left_content_player_image);
        ImageView groupImage = (ImageView) itemView.findViewById(R.id.strong_fight_left_content_group_image);
        TextView nameText = (TextView) itemView.findViewById(R.id.strong_fight_left_content_player_name);

        // circleCrop cuts the portrait into a circle, and the default user icon shows while the
        // image loads or if it fails.
        Glide.with(this).load(stats.getFigure_img())
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.user_icon_default))
                .transition(new DrawableTransitionOptions().crossFade()).into(playerImage);

        Glide.with(this).load(stats.getCorps_img())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)).into(groupImage);

        nameText.setText(stats.getGame_name());
        rankImage.setImageResource(rankIcon);
        itemView.setBackgroundColor(backgroundColor);

        return itemView;
    }

    /**
     * Builds one row of fixed 65dp square cells, one per string in contents, so the row's width
     * grows with the count. The first cell's text is orange and the rest are grey.
     */
    private View createContentRow(StrongFightStats stats, int backgroundColor, String ... contents) {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setBackgroundColor(backgroundColor);

        for (int i = 0; i < contents.length; i++) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(new LinearLayout.LayoutParams(DimenUtils.dp2px(this, 65), DimenUtils.dp2px(this, 65)));
            textView.setGravity(Gravity.CENTER);
            textView.setText(contents[i]);
            textView.setTextSize(13);
            textView.setTextColor(Color.parseColor(i == 0 ? "#FE9200" : "#666666"));
            container.addView(textView);
        }

        container.setOnClickListener(v -> {
            Intent intent = new Intent(this, StrongFightInfoActivity.class);
            intent.putExtra("matchId", matchId);
            // The ids are turned into strings because StrongFightInfoActivity reads them with
            // getStringExtra.
            intent.putExtra("did", stats.getDuty_id() + "");
            intent.putExtra("cp_id", stats.getCp_id() + "");
            startActivity(intent);
        });

        return container;
    }

    // Keeps the left column and the top header in step with the content
    @Override
    public void onScrollChanged(int x, int y) {
        // Only the y offset goes to the left column and only the x offset to the header, with the
        // other axis held at 0.
        leftScrollView.smoothScrollTo(0, y);
        topScrollView.smoothScrollTo(x, 0);
    }

    @Override
    public void onClick(View v) {
        // Each of the five tabs is registered with this listener, so the view id alone identifies
        // the position.
        selectTab(v.getId());
    }

    private void selectTab(int id) {
        // Every tab is checked or unchecked on each call, so only the tapped one ends up checked.
        for (int i = 0; i < positionIds.size(); i++) {
            ((CheckedTextView) findView(positionIds.get(i))).setChecked(positionIds.get(i) == id);
            // A tap before data arrives, or on a position the response does not include, only
            // moves the check mark. For example, tapping mid gives i 2, which draws fightList
            // entry 2 and the label "PSR MID".
            if (positionIds.get(i) == id && fightList != null && i < fightList.size()) {
                fillLeftColumn(fightList.get(i));
                fillContent(fightList.get(i));
                topFlagText.setText(psrLabels[i]);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strongest_fight_layout;
    }
}
