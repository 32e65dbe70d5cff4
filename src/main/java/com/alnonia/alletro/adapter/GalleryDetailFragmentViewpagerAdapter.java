package com.alnonia.alletro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.finalteam.toolsfinal.adapter.FragmentAdapter;

import java.util.List;

/**
 * One page for each picture's fragment of the gallery pager.
 */
public class GalleryDetailFragmentViewpagerAdapter extends FragmentAdapter {

    public GalleryDetailFragmentViewpagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
