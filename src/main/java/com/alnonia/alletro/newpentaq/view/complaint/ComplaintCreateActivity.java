/*
 * Screen for creating a complaint, with three CheckedTextView tabs over a ViewPager of
 * CreateComplaintChildFragment pages. Each page receives its index as the "position" argument. The
 * tabs and pager stay in sync both ways: a tab click checks that tab and moves the pager, and a
 * swipe re-checks the tab at the new index. The order of tabIds is the mapping between tab and
 * page index. initAdapters relies on viewPager already having been found in initView. A back
 * button closes the screen, and an upload button opens UploadComplaintActivity.
 */
package com.alnonia.alletro.newpentaq.view.complaint;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class ComplaintCreateActivity extends BaseActivity implements View.OnClickListener{
    private ViewPager viewPager;
    /**
     * The position of an id in this list is its page index, and getCount uses the list size, so
     * adding an id here also adds a page.
     */
    private List<Integer> tabIds = Arrays.asList(
            R.id.createComplaintNew,
            R.id.createComplaintHot,
            R.id.createComplaintMy
    );

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        applyStatusBarColor();
    }

    private void applyStatusBarColor() {
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#4CBAE3"));
        }
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findView(R.id.createComplaintViewPager);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate fragments.
        viewPager.setOffscreenPageLimit(3);
        //返回
        findView(R.id.createComplaintBack).setOnClickListener(view -> {
            supportFinishAfterTransition();
        });
        //上传吐槽
        findView(R.id.createComplaintUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(),UploadComplaintActivity.class));
            }
        });
        //tab 点击事件
        for (int id : tabIds) {
            // Every tab goes to onClick, which forwards its id to selectTab.
            setClickListeners(this, findView(id));
        }
    }

    @Override
    protected void initAdapters() {
        ComplaintPagerAdapter adapter = new ComplaintPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Handles swipes: only the tab whose index equals the new page is checked. For
                // example, position 1 checks createComplaintHot and unchecks the other two.
                for (int i = 0; i < tabIds.size(); i++) {
                    CheckedTextView textView = (CheckedTextView) findView(tabIds.get(i));
                    textView.setChecked(i == position);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        selectTab(view.getId());
    }

    /**
     * Checks the clicked tab, unchecks the rest, then moves the pager to the page at that tab's
     * index in tabIds. That page change runs onPageSelected again, which produces the same checked
     * state.
     */
    private void selectTab(int id) {
        for (int seletId : tabIds) {
            CheckedTextView textView = (CheckedTextView) findView(seletId);
            textView.setChecked(id == seletId);
        }
        viewPager.setCurrentItem(tabIds.indexOf(id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_complaint_layout;
    }

    private class ComplaintPagerAdapter extends FragmentPagerAdapter {

        public ComplaintPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "" + tabIds.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("position",position);
            // Each page is the same fragment class, told apart only by the "position" argument in
            // its bundle.
            return Fragment.instantiate(ComplaintCreateActivity.this,CreateComplaintChildFragment.class.getName(),bundle);
        }

        @Override
        public int getCount() {
            return tabIds.size();
        }
    }
}
