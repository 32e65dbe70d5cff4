/*
 * Base for list screens that pull down to refresh and load more at the end. A subclass names an
 * adapter class through adapter(). afterViews builds that adapter by reflection, binds it to
 * mListView and registers the click listener. Pulling down calls refresh() and reaching the end
 * calls loadMore(). Subclasses fill the list with reset or addAll on the UI thread. A failed
 * request shows the full error state only while the list is empty, and always ends the refresh.
 */
package com.alnonia.alletro.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.joanzapata.android.QuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BasePull2RefreshFragment;
import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.loadmore.LoadMoreContainer;
import com.alnonia.alletro.loadmore.LoadMoreHandler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment
public abstract class AbastractPull2RefreshListFragment extends BasePull2RefreshFragment implements
        AdapterView.OnItemClickListener, PtrHandler, LoadMoreHandler {

    @ViewById(R.id.listView)
    public ListView mListView;

    private QuickAdapter adapter;

    public QuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void afterViews() {
        try {
            // Takes the first public constructor and passes only a Context, so the adapter class
            // must have that constructor first. If reflection fails, the exception is printed and
            // adapter stays null, so the later list calls would throw.
            adapter = (QuickAdapter) adapter().getConstructors()[0].newInstance(getContext());
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.afterViews();
    }

    @UiThread
    public void addAll(List list) {
        adapter.addAll(list);
    }

    @UiThread
    public void reset(List list) {
        adapter.clear();
        adapter.addAll(list);
    }

    @UiThread
    public void reset(Object obj){
        adapter.clear();
        adapter.add(obj);
    }

    public void add(Object object) {
        adapter.add(object);
    }

    protected abstract Class adapter();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public void setLoadMoreEnable(boolean enable) {
        // Ends the current load-more cycle, with enable deciding the second argument passed to the
        // container.
        mLoadMoreContainer.loadMoreFinish(false, enable);
    }

    public Object getItem(int pos){
        return adapter.getItem(pos);
    }

    public abstract void loadMore();

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks mListView itself rather than the content view passed in, so a pull starts only
        // when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        loadMore();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refresh();
    }

    @Override
    public void responseError(RequestErrorEvent requestErrorEvent) {
        // With items on screen, the base class handles the error and the list stays visible. An
        // empty list switches to the ERROR state instead.
        if (adapter.getCount()>0){
            super.responseError(requestErrorEvent);
        }else {
            showState(ERROR);
        }
        completeRefresh();
    }
}
