/*
 * Base class for the app's fragments that sets up shared helpers once the host activity exists and
 * then runs subclass setup. onActivityCreated fills the app, helper, prefs and prefsEditor fields
 * and starts both push services. It then calls initViews, initListeners and initData, so
 * subclasses can use those fields inside these hooks. The fragment is its own click listener and
 * passes every click on to onViewClick. The other lifecycle callbacks log under the subclass's
 * simple name, report analytics page timing or hand the destroyed fragment to the leak watcher.
 */
package com.alnonia.alletro.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.common.util.MessageUtil;
import com.igexin.sdk.PushManager;
import com.alnonia.alletro.app.ApplicationAlleTro;
import com.alnonia.alletro.util.ResourceLoader;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * All instance objects declare here
     */
    public ApplicationAlleTro app;
    public ResourceLoader helper;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    public abstract void onViewClick(View view);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MessageUtil.log(BaseFragment.this.getClass().getSimpleName(),
                "--------onActivityCreated");
        // Depends on the application's onCreate having already stored the instance.
        app = ApplicationAlleTro.getInstance();
        helper = new ResourceLoader();

        // All fragments share the "AlleTro" preferences file. Changes made through prefsEditor are
        // saved only when commit or apply is called.
        prefs = getActivity().getSharedPreferences("AlleTro", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        PushManager.getInstance().initialize(this.getActivity());
        PushAgent.getInstance(getActivity()).onAppStart();

        // Called in this order, so initListeners can use the views from initViews, and initData
        // can use both.
        initViews();
        initListeners();
        initData();
    }

    @Override
    public void onClick(View view) {
        // Any view that has this fragment as its click listener ends up in the subclass's
        // onViewClick.
        onViewClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageUtil.log(BaseFragment.this.getClass().getSimpleName(),
                "--------onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageUtil.log(BaseFragment.this.getClass().getSimpleName(),
                "--------onDestroy");

        // onDestroy runs before onDetach, so getActivity still returns the host here and the
        // watcher can be reached through its application context.
        RefWatcher watcher = ApplicationAlleTro.getLeakWatcher(this.getActivity());
        watcher.watch(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MessageUtil.log(BaseFragment.this.getClass().getSimpleName(),
                "--------onDetach");
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        MessageUtil.log(BaseFragment.this.getClass().getSimpleName(),
                "--------onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every subclass reports the same page name, "MainScreen", which starts here and ends in
        // onStop.
        MobclickAgent.onPageStart("MainScreen");
        MessageUtil.log(BaseFragment.this.getClass().getSimpleName(),
                "--------onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("MainScreen");
        MessageUtil.log(BaseFragment.this.getClass().getSimpleName(),
                "--------onStop");
    }
}
