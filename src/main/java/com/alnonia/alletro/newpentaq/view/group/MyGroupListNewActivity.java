/*
 * Hosts four tab pages for the user's groups and topics in a ViewPager under a sliding tab strip,
 * with a title-bar button that opens group creation. initData builds the fragment list and
 * initAdapters binds the tabs to the pager. The titles array and the fragment list must therefore
 * stay the same length and order: the first title labels MyGroupFragment and the fourth labels
 * RecentlyViewedTopicFragment.
 */
package com.alnonia.alletro.newpentaq.view.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.widget.TitleBar;

import java.util.ArrayList;

public class MyGroupListNewActivity extends BaseActivity {

    private MyTitleBar titleBar;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private String[] titles = new String[]{"我的群组", "我的话题", "最近更新", "最近浏览"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        addFragments();
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.myGroupListTitleBar);
        tabLayout = findView(R.id.myGroupListTabLayout);
        viewPager = findView(R.id.myGroupViewPager);
        // The limit equals the title count, 4, so all four pages stay alive once created and
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(titles.length);

        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.navibar_creatgroup_btn) {
            @Override
            public void performAction(View v) {
                startActivity(new Intent(MyGroupListNewActivity.this, AddGroupsActivity.class));
            }
        });
    }

    /**
     * The order here must match titles, so adding a tab means adding both a title and a fragment.
     */
    private void addFragments() {
        fragments.add(Fragment.instantiate(this, MyGroupFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, GroupListFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, RecentlyUpdatedTopicFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, RecentlyViewedTopicFragment.class.getName()));
    }

    @Override
    protected void initAdapters() {
        tabLayout.setViewPager(viewPager, titles, this, fragments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group_list_layout;
    }

}
