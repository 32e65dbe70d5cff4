/*
 * Hosts MineForecastFragment for one user's forecasts, titled with the "name" extra. initData
 * reads the "userId" and "name" extras and, only when a user id exists, sets the title and places
 * the fragment with that id in its arguments. It relies on initView having bound the title bar
 * first.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.widget.MyTitleBar;

public class UserForecastInfoActivity extends BaseActivity {
    private MyTitleBar titleBar;

    private String userId;
    private String title;

    @Override
    protected void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        title = getIntent().getStringExtra("name");
        // Without a user id, nothing is shown: no title and an empty container.
        if (!TextUtils.isEmpty(userId)) {
            showForecastFragment();
        }
    }

    @Override
    protected void initView() {
        titleBar = (MyTitleBar) findView(R.id.userForecastInfoTitleBar);
    }

    private void showForecastFragment() {
        titleBar.setTitle(title);
        // The id is passed to the fragment in its arguments bundle under the key "userId".
        Bundle args = new Bundle();
        args.putString("userId", userId);
        MineForecastFragment fragment = (MineForecastFragment) Fragment.instantiate(getContext(),
                MineForecastFragment.class.getName(), args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.userForecastInfoFrameLayout, fragment);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // was saved, at the cost that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_forecast_info_layout;
    }
}
