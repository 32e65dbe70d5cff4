/*
 * Lists the reports for one match, paged by the id of the last report shown. refresh clears
 * last_id and requests the first page, and loadMore requests the page after the last adapter item.
 * Each one cancels the other's pending call. matchReport replaces the list when last_id is empty
 * and appends to it otherwise. Tapping a report opens the article detail screen with that report's
 * id. match_id is not set here; MatchReportFragment_ fills it from the fragment arguments.
 */
package com.alnonia.alletro.fragment.match;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.match.MatchReportAdapter;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.match.MatchClient;
import com.alnonia.alletro.app.ArticleDetailActivity_;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.fragment.AbastractPull2RefreshListFragment;
import com.alnonia.alletro.model.response.match.MatchReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MatchReportFragment extends AbastractPull2RefreshListFragment {
    private MatchClient matchClient;
    private Call matchReportCall;
    private Call loadMoreCall;
    /**
     * An empty value marks the next response as a first page to reset with; a non-empty value
     * marks it as a page to append.
     */
    private String last_id = "";
    /**
     * Package-private so that the generated subclass can assign it from the arguments bundle.
     */
    int match_id;


    public MatchReportFragment() {
        matchClient = ApiManager.getClient(MatchClient.class);
    }

    @Override
    protected Class adapter() {
        return MatchReportAdapter.class;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_match_simple_fragment;
    }


    @Override
    public void afterViews() {
        super.afterViews();
    }

    @Override
    public void refresh() {
        super.refresh();
        // A late load-more response would arrive after last_id has been cleared, so matchReport
        // would treat it as a first page and replace the refreshed list with it.
        if (loadMoreCall != null) {
            loadMoreCall.cancel();
        }
        last_id="";
        matchReportCall = matchClient.matchReport(last_id,match_id);
        matchReportCall.enqueue(new EventCallBack<BaseListResponse<MatchReport>>(new EventBus(), this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchReport(BaseListResponse<MatchReport> reportResponse) {
        // last_id is read when the response arrives, not when the request was sent.
        if (TextUtils.isEmpty(last_id)) {
            reset(reportResponse.getData());
        } else {
            addAll(reportResponse.getData());
        }
        showState(SHOWCONTENT);
        completeRefresh();
    }

    @Override
    public void loadMore() {
        if (matchReportCall != null) {
            // A first-page response that arrived after last_id was set would otherwise be appended
            // after the existing items.
            matchReportCall.cancel();
        }
        // For example, with 20 items loaded, the id of the item at position 19 becomes the paging
        // key.
        last_id = ((MatchReport) getItem(getAdapter().getCount() - 1)).getId();
        loadMoreCall = matchClient.matchReport(last_id, match_id);
        loadMoreCall.enqueue(new EventCallBack<BaseListResponse<MatchReport>>(new EventBus(), this, true));
    }

    @Override
    public void responseError(RequestErrorEvent requestErrorEvent) {
        // A call that refresh or loadMore cancelled has failed on purpose; it shows no error.
        if (!requestErrorEvent.getCall().isCanceled()) {
            super.responseError(requestErrorEvent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent(getContext(), ArticleDetailActivity_.class);
        // The article screen reads the report id under the "ARTICLEID" key.
        intent.putExtra("ARTICLEID",((MatchReport)getItem(position)).getId());
        startActivity(intent);
    }
}
