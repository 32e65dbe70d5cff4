/*
 * Base for pull-to-refresh lists with load-more. afterViews builds the adapter named by
 * getAdapterClass and attaches it to listView, pull gestures start refresh, and load-more events
 * call the subclass's loadMore. Subclasses feed results back through setItems or addItems, and
 * responseError chooses between the base error handling and the full error state.
 */
package com.alnonia.alletro.list;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnonia.alletro.base.BaseRefreshFragment;
import com.alnonia.alletro.base.adapter.BindingListAdapter;
import com.alnonia.alletro.loadmore.LoadMoreItem;
import com.alnonia.alletro.loadmore.LoadMoreListener;
import com.alnonia.alletro.response.ResponseError;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 带有下拉刷新，上拉加载更多的列表
 * ListFragment
 */
public abstract class ListFragment
        extends BaseRefreshFragment
        implements AdapterView.OnItemClickListener, LoadMoreListener, PtrHandler {

    // 列表的Adapter
    private BindingListAdapter adapter;

    // 列表
    public ListView listView;

    // 获取到当前的某个adapter class
    protected abstract Class getAdapterClass();

    public abstract void loadMore();

    // XMl绑定完成之后 进行的操作
    @Override
    public void afterViews() {
        try {
            // Uses the first public constructor, passing it the context. If creation fails, the
            // error is only logged, adapter stays null, and addItems and setItems then do nothing.
            adapter = (BindingListAdapter) getAdapterClass().getConstructors()[0]
                    .newInstance(getContext());
            listView.setAdapter(adapter);
        } catch (Exception e) {
            Log.e("AppDebug", "adapter error~");
            e.printStackTrace();
        }
        listView.setOnItemClickListener(this);
        // listView must already be bound when this runs. The superclass afterViews runs only after
        // the adapter and the item click listener are set.
        super.afterViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void addItems(List items) {
        if (adapter == null) {
            return;
        }
        adapter.addAll(items);
    }

    public void setItems(List items) {
        if (adapter == null) {
            return;
        }
        // Replaces the whole contents, unlike addItems, which appends.
        adapter.clear();
        adapter.addAll(items);
    }

    // 获取到某个位置的item
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    public BindingListAdapter getAdapter() {
        return adapter;
    }

    /**
     * PTR 检测是否可以下拉刷新 ListView 的话 需要去判断这里可以刷新的依据
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests listView rather than content, so a pull starts a refresh only when the list is
        // scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refresh();
    }

    @Override
    public void onLoadMore(LoadMoreItem loadMoreItem) {
        loadMore();
    }

    @Override
    public void responseError(ResponseError error) {
        // If the list already shows items, the base class handles the error; if it is empty, the
        // full error state is shown instead. Loading is finished in both cases.
        if (adapter.getCount() > 0) {
            super.responseError(error);
        } else {
            showState(errorState);
        }
        finishLoading();
    }

}
