package com.alnonia.alletro.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;
import com.kennyc.view.MultiStateView;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class FragmentMatchInfo$$ViewInjector
    implements Injector<FragmentMatchInfo>
{

    @Override
    public void inject(Finder finder, FragmentMatchInfo fragmentmatchinfo, Object obj)
    {
        fragmentmatchinfo.rvpMatchContainer = (RecyclerViewPager)finder.castView((View)finder.findRequiredView(obj, R.id.rvp_match_container, "field 'rvpMatchContainer'"), R.id.rvp_match_container, "field 'rvpMatchContainer'");
        fragmentmatchinfo.multiStateView = (MultiStateView)finder.castView((View)finder.findRequiredView(obj, R.id.multiStateView, "field 'multiStateView'"), R.id.multiStateView, "field 'multiStateView'");
    }

    @Override
    public void reset(FragmentMatchInfo fragmentmatchinfo)
    {
        fragmentmatchinfo.rvpMatchContainer = null;
        fragmentmatchinfo.multiStateView = null;
    }
}
