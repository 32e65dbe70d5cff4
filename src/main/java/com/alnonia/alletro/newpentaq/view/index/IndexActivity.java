package com.alnonia.alletro.newpentaq.view.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.custom.OnlyIconItemView;

/**
 * 主页：底部四个标签（首页、赛事、社区、我的）
 */
public class IndexActivity extends BaseActivity implements View.OnClickListener {

    private static final int[] TAB_IDS = {R.id.indexTabHome, R.id.indexTabMatch, R.id.indexTabCommunity, R.id.indexTabMine};
    private static final int[] ICONS = {R.mipmap.tab_index_normal, R.mipmap.tab_match_normal,
            R.mipmap.tab_community_normal, R.mipmap.tab_mine_normal};
    private static final int[] SELECTED_ICONS = {R.mipmap.tab_index_selected, R.mipmap.tab_match_selected,
            R.mipmap.tab_community_selected, R.mipmap.tab_mine_selected};
    private static final Class<?>[] FRAGMENTS = {IndexFragment.class, MatchIndexFragment.class,
            CommunityFragment.class, MyFragment.class};

    private final OnlyIconItemView[] tabs = new OnlyIconItemView[TAB_IDS.length];
    private int currentTab = -1;
    private int lastTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_layout;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = findView(TAB_IDS[i]);
            tabs[i].setIconResources(ICONS[i], SELECTED_ICONS[i]);
            tabs[i].setOnClickListener(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                selectTab(i);
            }
        }
    }

    /**
     * Shows the tab's fragment, creating it the first time; the others are hidden, not removed.
     */
    public void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < FRAGMENTS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(tag(i));
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.indexContainer, Fragment.instantiate(this, FRAGMENTS[i].getName()), tag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabs[i].setChecked(i == index);
        }
        transaction.commitAllowingStateLoss();
        lastTab = currentTab < 0 ? index : currentTab;
        currentTab = index;
    }

    /**
     * Back to the tab shown before the current one, e.g. when the login asked for by "mine" is
     * left with back.
     */
    public void backToLastTab() {
        selectTab(lastTab);
    }

    /**
     * Unread reminders as a badge on the "mine" tab.
     */
    public void setMineMessageNumber(int number) {
        tabs[TAB_IDS.length - 1].setMessageNumber(number);
    }

    private static String tag(int index) {
        return "index_tab_" + index;
    }
}
