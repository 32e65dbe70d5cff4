package com.alnonia.alletro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.alnonia.alletro.widget.ImageView.RecyclerImageView;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

public class ActivityTryAnything$$ViewInjector
    implements Injector<ActivityTryAnything>
{

    @Override
    public void inject(Finder finder, ActivityTryAnything activitytryanything, Object obj)
    {
        activitytryanything.llTryAnything = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_try_anything, "field 'llTryAnything'"), R.id.ll_try_anything, "field 'llTryAnything'");
        activitytryanything.bTryAnythingAdd = (Button)finder.castView((View)finder.findRequiredView(obj, R.id.b_try_anything_add, "field 'bTryAnythingAdd'"), R.id.b_try_anything_add, "field 'bTryAnythingAdd'");
        activitytryanything.bTryAnythingSub = (Button)finder.castView((View)finder.findRequiredView(obj, R.id.b_try_anything_sub, "field 'bTryAnythingSub'"), R.id.b_try_anything_sub, "field 'bTryAnythingSub'");
        activitytryanything.ivTryAnything1 = (RecyclerImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_try_anything_1, "field 'ivTryAnything1'"), R.id.iv_try_anything_1, "field 'ivTryAnything1'");
        activitytryanything.ivTryAnything2 = (RecyclerImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_try_anything_2, "field 'ivTryAnything2'"), R.id.iv_try_anything_2, "field 'ivTryAnything2'");
        activitytryanything.ivTryAnything3 = (RecyclerImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_try_anything_3, "field 'ivTryAnything3'"), R.id.iv_try_anything_3, "field 'ivTryAnything3'");
        activitytryanything.llTry = (LinearLayoutToListView)finder.castView((View)finder.findRequiredView(obj, R.id.ll_try, "field 'llTry'"), R.id.ll_try, "field 'llTry'");
    }

    @Override
    public void reset(ActivityTryAnything activitytryanything)
    {
        activitytryanything.llTryAnything = null;
        activitytryanything.bTryAnythingAdd = null;
        activitytryanything.bTryAnythingSub = null;
        activitytryanything.ivTryAnything1 = null;
        activitytryanything.ivTryAnything2 = null;
        activitytryanything.ivTryAnything3 = null;
        activitytryanything.llTry = null;
    }
}
