/*
 * Hosts three forecast pages in a ViewPager, with three tab views whose order in tabIds matches
 * the fragment order. A tab click moves the pager, and each page change re-checks the tabs and
 * remembers the last page other than the third. A true Boolean on the "login_forecast_back_press"
 * event sends the pager back to that page. The listener is registered in initData and removed in
 * onDestroy.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alletro.library.event.EventHub;
import com.alletro.library.event.EventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 赛事预测
 */
public class MatchForecastActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;

    /**
     * Index in this list is the page index, so its order must match initFragments.
     */
    private List<Integer> tabIds = Arrays.asList(R.id.matchForecast, R.id.matchForecastLadder, R.id.matchForecastMine);
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        initFragments();

        EventHub.get("login_forecast_back_press").register(loginBackPressListener);
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findView(R.id.matchForecastViewPager);
        // The limit equals the tab count, so all three pages stay alive off screen.
        viewPager.setOffscreenPageLimit(tabIds.size());
        setClickListeners(this,
                findView(R.id.matchForecast),
                findView(R.id.matchForecastLadder),
                findView(R.id.matchForecastMine));
    }

    private void initFragments() {
        fragments.add(Fragment.instantiate(this, MatchForecastFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, MatchForecastLadderFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, MineForecastFragment.class.getName()));
    }

    @Override
    protected void initAdapters() {
        cn.finalteam.toolsfinal.adapter.FragmentAdapter adapter = new cn.finalteam.toolsfinal.adapter.FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabChecked(position);

                // the "mine" tab is not remembered as the page to return to
                if (2 != position)
                    currentPage = position;
            }
        });
    }

    private void updateTabChecked(int position) {
        for (int i = 0; i < tabIds.size(); i++) {
            ((CheckedTextView) findView(tabIds.get(i))).setChecked(i == position);
        }
    }

    /**
     * Starts at 0, so the first page is the fallback target.
     */
    private int currentPage;

    @Override
    public void onClick(View v) {
        // Each clicked view is one of the three tabs, so its index is the page to show.
        int index = tabIds.indexOf(v.getId());
        viewPager.setCurrentItem(index);
    }

    private EventListener loginBackPressListener = new EventListener() {
        @Override
        public void onEvent(Object data) {
            // Only a non-null true value moves the pager; the cast fails on a non-Boolean value.
            if (null != data && (Boolean) data)
                viewPager.setCurrentItem(currentPage);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops the event hub from holding this listener, and through it the
        // activity, after destruction.
        EventHub.get("login_forecast_back_press").unregister(loginBackPressListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_forecast_layout;
    }
}
