package com.alnonia.alletro.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

public class ActivityTryEverything$$ViewInjector
    implements Injector<ActivityTryEverything>
{

    @Override
    public void inject(Finder finder, ActivityTryEverything activitytryeverything, Object obj)
    {
        activitytryeverything.bTryEverything = (Button)finder.castView((View)finder.findRequiredView(obj, R.id.b_try_everything, "field 'bTryEverything'"), R.id.b_try_everything, "field 'bTryEverything'");
        activitytryeverything.wvVideo = (WebView)finder.castView((View)finder.findRequiredView(obj, R.id.wv_video, "field 'wvVideo'"), R.id.wv_video, "field 'wvVideo'");
        activitytryeverything.wvVideo2 = (WebView)finder.castView((View)finder.findRequiredView(obj, R.id.wv_video2, "field 'wvVideo2'"), R.id.wv_video2, "field 'wvVideo2'");
    }

    @Override
    public void reset(ActivityTryEverything activitytryeverything)
    {
        activitytryeverything.bTryEverything = null;
        activitytryeverything.wvVideo = null;
        activitytryeverything.wvVideo2 = null;
    }
}
