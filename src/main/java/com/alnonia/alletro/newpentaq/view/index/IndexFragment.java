/*
 * Home screen made of a tab strip over a ViewPager with three child pages: recommended, news flash
 * and followed posts. initData builds the page list and initAdapters binds it through the child
 * fragment manager, so the list must be filled before the adapter is created. The column button
 * sends a "column_click" event with no payload instead of handling the tap here.
 */
package com.alnonia.alletro.newpentaq.view.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.finalteam.toolsfinal.adapter.FragmentAdapter;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.widget.tabLayout.TabLayout;
import com.alletro.library.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Order here is the tab order; the pager adapter is given this list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        addFragments();
    }

    @Override
    protected void initAdapters() {
        // The child fragment manager ties the page fragments' lifecycle to this fragment, not to
        // the host activity.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initView(View rootView) {
        tabLayout = (TabLayout) findView(rootView, R.id.indexFragmentTabLayout);
        viewPager = (ViewPager) findView(rootView, R.id.indexFragmentViewPager);
        // A limit of 3 keeps every one of the three pages alive when switching tabs, so the follow
        // page keeps its loaded state.
        viewPager.setOffscreenPageLimit(3);

        setClickListeners(this, findView(rootView, R.id.indexFragmentColumn));
    }

    private void addFragments() {
        // Pages are created by class name with no arguments.
        fragments.add(Fragment.instantiate(getContext(), RecommendFragment.class.getName()));
        fragments.add(Fragment.instantiate(getContext(), NewsFlashFragment.class.getName()));
        // 关注Fragment
        fragments.add(Fragment.instantiate(getContext(), AttentionFragment.class.getName()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_layout;
    }

    @Override
    public void onClick(View v) {
        // Posts null because listeners care only about the "column_click" channel itself.
        EventBus.with("column_click").post(null);
    }

    /**
     * Adds nothing to FragmentAdapter; it only passes the manager and list through.
     */
    private class TabPagerAdapter extends FragmentAdapter {

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm, fragmentList);
        }
    }
}
