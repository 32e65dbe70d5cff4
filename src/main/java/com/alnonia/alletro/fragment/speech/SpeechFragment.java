/*
 * Shows speeches in an expandable list that is loaded one numbered page at a time. refresh() asks
 * for page 1 and onLoadMore() asks for the page after the last one received. speech() receives
 * each SpeechList: it replaces the adapter contents when page 1 arrives and appends any later
 * page. page holds the last page that arrived and requestedPage the one being fetched.
 */
package com.alnonia.alletro.fragment.speech;

import android.view.View;
import android.widget.ExpandableListView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.SpeechAdapter;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.speech.SpeechApi;
import com.alnonia.alletro.base.BasePull2RefreshFragment;
import com.alnonia.alletro.loadmore.LoadMoreContainer;
import com.alnonia.alletro.model.response.speech.SpeechList;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment
public class SpeechFragment extends BasePull2RefreshFragment {

    @ViewById(R.id.listview)
    ExpandableListView listView;

    private SpeechApi     speechApi     = ApiManager.getClient(SpeechApi.class);
    private SpeechAdapter speechAdapter;
    private int           page;
    /**
     * Copied into page only when speech() runs: with page 2, a load-more sets this to 3 and
     * success makes page 3, while a failure leaves page at 2 so the next load-more asks for 3
     * again.
     */
    private int           requestedPage;

    @Override
    protected int layoutId() {
        return R.layout.fragment_speech;
    }

    @Override
    public void afterViews() {
        super.afterViews();

        speechAdapter = new SpeechAdapter(getActivity(), listView);

        listView.setAdapter(speechAdapter);
        // A null group indicator removes the default expand/collapse arrow from each group row.
        listView.setGroupIndicator(null);

    }

    @Override
    public void refresh() {
        super.refresh();
        page = 1;
        requestedPage = 1;
        speechApi.loadSpeeches(String.valueOf(page))
                .enqueue(new EventCallBack<>(new EventBus(), this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speech(SpeechList baseListResponse) {
        // The page that was asked for becomes the current page only now, once its data has
        // arrived.
        page = requestedPage;
        if (page == 1) {
            speechAdapter.reset(baseListResponse);
        } else {
            speechAdapter.add(baseListResponse);
        }
        completeRefresh(true);
        showState(SHOWCONTENT);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The next page is requested; the page only advances once speech() appends the response.
        requestedPage = page + 1;
        speechApi.loadSpeeches(String.valueOf(requestedPage))
                .enqueue(new EventCallBack<>(new EventBus(), this, true));
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The speech list, not the content view passed in, is checked for whether a pull-down may
        // start a refresh.
        return super.checkCanDoRefresh(frame, listView, header);
    }
}
