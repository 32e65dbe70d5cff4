package com.alnonia.alletro.newpentaq.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import cn.finalteam.okhttpfinal.HttpTaskHandler;

import com.alnonia.alletro.newpentaq.network.ContextProvider;

/**
 * 功能：公用Activity基类，重在封装公用属性和方法
 */
public abstract class BaseActivity extends AppCompatActivity implements ContextProvider {

    /**
     * Built from this instance's hash, for example "HttpTaskKey_12345678". The same key is
     * returned by getHttpTaskKey() and used in onDestroy.
     */
    protected final String taskKey = "HttpTaskKey_" + hashCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

        // Order matters: views exist before the screen registers itself and reads its extras,
        // adapters are set before listeners, and the first load comes last.
        bindViews();
        initView();
        trackActivity(savedInstanceState);
        initData(savedInstanceState);
        initAdapters();
        initListeners();
        afterCreate(savedInstanceState);
        loadData();
    }

    protected abstract int getLayoutId();

    protected void bindViews() {
    }

    protected void initView() {
    }

    protected void trackActivity(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initAdapters() {
    }

    protected void initListeners() {
    }

    protected void afterCreate(Bundle savedInstanceState) {
    }

    protected void loadData() {
    }

    public <T extends View> T findView(int viewId) {
        return findViewById(viewId);
    }

    protected void setClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Lets the layout draw under a translucent status bar.
     */
    protected void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Shows the screen without the status bar while it loads (the splash screen).
     */
    protected void onLoad() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public String getHttpTaskKey() {
        return taskKey;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests still running for this screen.
        HttpTaskHandler.getInstance().removeTask(taskKey);
    }
}
