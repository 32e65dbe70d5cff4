package com.alnonia.alletro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

public class ActivityUpdate$$ViewInjector
    implements Injector<ActivityUpdate>
{

    @Override
    public void inject(Finder finder, ActivityUpdate activityupdate, Object obj)
    {
        activityupdate.tvUpdateCurrent = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_update_current, "field 'tvUpdateCurrent'"), R.id.tv_update_current, "field 'tvUpdateCurrent'");
    }

    @Override
    public void reset(ActivityUpdate activityupdate)
    {
        activityupdate.tvUpdateCurrent = null;
    }
}
