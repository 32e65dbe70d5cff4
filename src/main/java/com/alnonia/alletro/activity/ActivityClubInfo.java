/*
 * Club information screen that sets its layout and binds one RecyclerView in onCreate. Every other
 * override is empty or only defers to BaseActivity, and no adapter or data is ever set on the
 * RecyclerView.
 */
package com.alnonia.alletro.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnonia.alletro.R;

public class ActivityClubInfo extends BaseActivity {
    /**
     * Filled by the injector during onCreate. It remains null until then.
     */
    @InjectView(R.id.rb_club_info_content)
    RecyclerView rbClubInfoContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before injection so the RecyclerView id can be found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_info);
        ButterKnife.inject(this);


    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void back(View view) {
        super.back(view);
    }

    @Override
    public void checkLogin() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
