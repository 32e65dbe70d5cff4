package com.alnonia.alletro.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alnonia.alletro.R;
import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.response.ResponseError;
import com.kennyc.view.MultiStateView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类：stateView（加载/错误/内容状态）包裹 getLayoutId() 的布局。
 * 子类的加载顺序为 setup() → afterViews() → refresh() → loadData()。
 * The AndroidAnnotations fragments name the same parts layoutId(), multiStateView, contentView,
 * SHOWCONTENT and ERROR; their generated classes call afterViews() once the views are bound.
 */
@EFragment
public abstract class BaseFragment extends Fragment {

    protected static final int SHOWCONTENT = MultiStateView.VIEW_STATE_CONTENT;
    protected static final int ERROR = MultiStateView.VIEW_STATE_ERROR;

    protected final int contentState = MultiStateView.VIEW_STATE_CONTENT;
    protected final int loadedState = MultiStateView.VIEW_STATE_CONTENT;
    protected final int errorState = MultiStateView.VIEW_STATE_ERROR;

    protected View baseView;          //子类布局
    protected MultiStateView stateView; //包裹内容布局的状态view
    protected String logTag = "YoungDroid";
    protected MultiStateView multiStateView;
    protected View contentView;

    /**
     * 子类布局
     */
    protected int getLayoutId() {
        return layoutId();
    }

    protected int layoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initMultiStateView(inflater, container);
        initContentView(inflater, container);
        stateView.addView(baseView);
        return stateView;
    }

    protected void initMultiStateView(LayoutInflater inflater, ViewGroup container) {
        inflateLayout(inflater, container);
        multiStateView = stateView;
    }

    protected void initContentView(LayoutInflater inflater, ViewGroup container) {
        initBaseView(inflater, container);
        contentView = baseView;
    }

    /**
     * 构建状态布局，初始为加载状态
     */
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        stateView = (MultiStateView) inflater.inflate(R.layout.layout_basefragment, container, false);
        View retry = stateView.findViewById(R.id.b_retry);
        if (retry != null) {
            retry.setOnClickListener(v -> {
                showState(MultiStateView.VIEW_STATE_LOADING);
                onLoad();
            });
        }
    }

    /**
     * 加载子类布局
     */
    protected void initBaseView(LayoutInflater inflater, ViewGroup container) {
        baseView = inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * 视图绑定完成后调用
     */
    public void setup() {
        afterViews();
    }

    /**
     * The view afterViews last loaded: a view loads once, however often afterViews runs for it.
     */
    private View loadedView;

    @AfterViews
    public void afterViews() {
        if (loadedView == null || loadedView != getView()) {
            loadedView = getView();
            refresh();
        }
    }

    /**
     * 重新加载数据
     */
    public void onLoad() {
        refresh();
    }

    public void refresh() {
        loadData();
    }

    /**
     * 发起请求，子类实现
     */
    public void loadData() {
    }

    public void showState(int state) {
        if (stateView != null) {
            stateView.setViewState(state);
        }
    }

    public void selectPosition(int state) {
        showState(state);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseError(ResponseError responseError) {
        if (responseError instanceof RequestErrorEvent) {
            responseError((RequestErrorEvent) responseError);
        } else {
            showError(responseError);
        }
    }

    /**
     * A failed request of an AndroidAnnotations fragment; the fragments override it for their own.
     */
    public void responseError(RequestErrorEvent requestErrorEvent) {
        showError(requestErrorEvent);
    }

    private void showError(ResponseError responseError) {
        if (getContext() == null) {
            return;
        }
        String message = TextUtils.isEmpty(responseError.getMessage()) ? "未知错误" : responseError.getMessage();
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private final java.util.List<retrofit2.Call<?>> calls = new java.util.ArrayList<>();

    /**
     * Keeps a request of the screen; those still running are cancelled when it is destroyed.
     */
    public void addCall(retrofit2.Call<?> call) {
        calls.add(call);
    }

    @Override
    public void onDestroy() {
        for (retrofit2.Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
        super.onDestroy();
    }
}
