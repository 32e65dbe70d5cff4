package com.alnonia.alletro.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alnonia.alletro.app.ApplicationAlleTro;
import com.alnonia.alletro.util.ResourceLoader;

/**
 * BaseActivity's hooks for screens that hold support fragments: initData, initViews and
 * checkLogin run once after onCreate has set the layout.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity implements View.OnClickListener {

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
}
