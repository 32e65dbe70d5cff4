/*
 * Serves as the base for fragments. It inflates the layout named by getLayoutId, then runs
 * initView, initData, initAdapters and initListeners in that order on the new root, so each later
 * step can use what the earlier steps set up. It also acts as the ContextProvider for api calls.
 * It supplies the context captured in onAttach and a per-instance task key, and requests under
 * that key are removed when its view is destroyed.
 */
package com.alnonia.alletro.newpentaq.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.finalteam.okhttpfinal.HttpTaskHandler;

import com.alnonia.alletro.newpentaq.network.ContextProvider;

/**
 * 功能：公用Fragment基类，重在封装公用属性和方法
 */
public abstract class BaseFragment extends Fragment implements ContextProvider {

    /**
     * Set in onAttach and returned by getContext, so it is null before the fragment is attached.
     */
    private Context hostContext;
    /**
     * Built from this instance's hash, for example "HttpTaskKey_12345678". The same key is
     * returned by getHttpTaskKey() and used in onDestroyView.
     */
    protected final String taskKey = "HttpTaskKey_" + hashCode();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root;
        // An id of 0 means there is no layout. The Fragment default view, which can be null, is
        // then passed to initView as is.
        if (getLayoutId() != 0) {
            root = inflater.inflate(getLayoutId(), container, false);
        } else {
            root = super.onCreateView(inflater, container, savedInstanceState);
        }

        initView(root);
        initData(savedInstanceState);
        initAdapters();
        initListeners();

        return root;

    }

    /**
     * The generic return type lets callers assign without a cast; a mismatched type fails with
     * ClassCastException at the assignment.
     */
    public <T extends View> T findView(View view, int viewId) {
        return view.findViewById(viewId);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData(Bundle savedInstanceState);

    protected void initAdapters() {
    }

    protected void initListeners() {
    }

    /**
     * Attaches the same listener to each view; passing no views does nothing.
     */
    protected void setClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public String getHttpTaskKey() {
        return taskKey;
    }

    /**
     * Overrides Fragment.getContext to return the context stored at attach time.
     */
    @Override
    public Context getContext() {
        return hostContext;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same taskKey that getHttpTaskKey() returns.
        HttpTaskHandler.getInstance().removeTask(taskKey);
    }
}
