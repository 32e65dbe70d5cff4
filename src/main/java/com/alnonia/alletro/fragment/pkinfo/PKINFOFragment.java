/*
 * Shows the PK info records for one report in a pinned-header expandable list, paged from the
 * server, and opens the image screen for a game when one of its child rows is tapped. refresh()
 * sets curPage back to 1 and loadmore() advances it, and both request that page for the reportId
 * taken from the fragment arguments. pkInfoSuccess() then reads curPage to decide whether the page
 * replaces or extends the adapter contents, and responseError() steps curPage back so the failed
 * page is asked for again. curPage is the only state shared by the request and response paths.
 */
package com.alnonia.alletro.fragment.pkinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.PKInfoAdapter;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.gameinfo.GamePKApi;
import com.alnonia.alletro.app.PKImageActivity_;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.base.BasePull2RefreshFragment;
import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.loadmore.LoadMoreContainer;
import com.alnonia.alletro.model.response.pkinfo.PKInfo;
import com.alnonia.alletro.widget.PinnedHeaderExpandableListView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment
public class PKINFOFragment extends BasePull2RefreshFragment implements ExpandableListView.OnChildClickListener {

    /**
     * The same list is handed to the adapter, and the adapter is also registered as the list's
     * header-update listener.
     */
    @ViewById(R.id.sticklistview)
    PinnedHeaderExpandableListView stickyListHeadersListView;
    PKInfoAdapter               adapter;
    /**
     * Page the latest request asked for, starting at 1; the response handler reads it to choose
     * between replacing and appending.
     */
    private int    curPage  = 1;
    private String reportId;

    @Override
    public void afterViews() {
        // getArguments() must be non-null here, and a missing "reportId" key leaves reportId null
        // for every request and for the image screen.
        reportId = getArguments().getString("reportId");
        adapter = new PKInfoAdapter(getContext(), stickyListHeadersListView);
        stickyListHeadersListView.setAdapter(adapter);
        stickyListHeadersListView.setOnHeaderUpdateListener(adapter);
        stickyListHeadersListView.setOnChildClickListener(this);
        // The base afterViews runs only after the adapter and listeners are in place, so the
        // adapter already exists whenever the request and response methods reach it.
        super.afterViews();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_pkinfo;
    }

    @Override
    public void refresh() {
        super.refresh();
        curPage = 1;
        ApiManager
                .getClient(GamePKApi.class)
                .pkInfo(curPage, reportId)
                .enqueue(
                        new EventCallBack<BaseListResponse<PKInfo>>(new EventBus(),
                                                                    this, true));
    }

    public void loadmore() {
        // The page number moves ahead before the request is sent; responseError() moves it back if
        // that page fails.
        curPage++;
        ApiManager
                .getClient(GamePKApi.class)
                .pkInfo(curPage, reportId)
                .enqueue(
                        new EventCallBack<BaseListResponse<PKInfo>>(new EventBus(),
                                                                    this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pkInfoSuccess(BaseListResponse<PKInfo> pkinfos) {
        // After refresh() curPage is 1 and the list is cleared and refilled; after two load-mores
        // curPage is 3 and the page is appended.
        if (curPage == 1) {
            reset(pkinfos);
        }
        else {
            addAll(pkinfos);
        }
        completeRefresh();
        showState(SHOWCONTENT);
    }

    @UiThread
    public void reset(BaseListResponse<PKInfo> pkinfos) {
        adapter.clear();
        adapter.addAll(pkinfos.getData());
    }

    @UiThread
    public void addAll(BaseListResponse<PKInfo> pkinfos) {
        adapter.addAll(pkinfos.getData());
    }

    @Override
    public void responseError(RequestErrorEvent requestErrorEvent) {
        // With groups already shown, the base class's error handling is used and the loaded data
        // stays visible; with an empty list, the full error state is shown instead.
        if (adapter.getGroupCount() > 0) {
            super.responseError(requestErrorEvent);
        }
        else {
            showState(ERROR);
        }
        // A failed page is requested again on the next load-more.
        if (curPage > 1) {
            curPage--;
        }
        completeRefresh();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        loadmore();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pinned-header list, not the content view passed in, decides whether a pull-down may
        // start a refresh.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, stickyListHeadersListView, header);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        PKInfo.Game game = adapter.getChild(groupPosition, childPosition);
        Bundle bundle = new Bundle();
        // The tapped game's id and the current report id are the two extras the image screen
        // receives.
        bundle.putString("gameId", game.getGameId());
        bundle.putString("reportId", reportId);
        Intent intent = new Intent(getContext(), PKImageActivity_.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Returning false tells ExpandableListView the click was not consumed.
        return false;
    }
}
