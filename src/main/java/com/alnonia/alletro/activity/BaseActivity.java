package com.alnonia.alletro.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alnonia.alletro.app.ApplicationAlleTro;
import com.alnonia.alletro.util.ResourceLoader;

/**
 * Base of the ButterKnife-era screens. After onCreate has set the layout, the hooks run once in
 * this order: initData, initViews, checkLogin. The session is app.getSession(); helper posts
 * requests and hands the replies to the callback set on it.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    public ApplicationAlleTro app;
    public ResourceLoader helper;

    public abstract void initViews();

    public abstract void initData();

    public abstract void checkLogin();

    public abstract void widgetClick(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = ApplicationAlleTro.getInstance();
        helper = new ResourceLoader();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
        initViews();
        checkLogin();
    }

    @Override
    public void onClick(View view) {
        widgetClick(view);
    }

    public void back(View view) {
        finish();
    }

    public void slideIn() {
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }
}
