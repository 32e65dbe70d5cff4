/*
 * Shows a pull-to-refresh list of matches for the current calendar year, fetched through
 * MatchClient. refresh reads the year, stores the request in matchListCall and enqueues it with an
 * EventCallBack built on a new EventBus and this fragment. The response is handled in matchList on
 * the main thread, which fills the list and ends the refresh. Errors from matchListCall switch the
 * screen to the error state, and all other errors go to the base class. loadMore is empty, so no
 * further page is requested.
 */
package com.alnonia.alletro.fragment.match;

import android.view.View;
import android.widget.AdapterView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.match.MatchListQuickAdapter;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.match.MatchClient;
import com.alnonia.alletro.app.MatchDetailActivity_;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.fragment.AbastractPull2RefreshListFragment;
import com.alnonia.alletro.model.response.match.MatchList;

import java.util.Calendar;

import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@EFragment
public class MatchListFragment extends AbastractPull2RefreshListFragment {
    /**
     * Holds the latest list request so that responseError can tell its failures apart from others.
     */
    private Call matchListCall;
    private MatchClient matchClient;
    /**
     * Year sent with the last request; matchList compares it with the year at the time the
     * response arrives.
     */
    private int defaultYear;

    public MatchListFragment() {
        matchClient = ApiManager.getClient(MatchClient.class);
    }

    @Override
    protected Class adapter() {
        return MatchListQuickAdapter.class;
    }


    @Override
    public void afterViews() {
        super.afterViews();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Read again on every refresh, so a pull after New Year asks for the new year's matches.
        defaultYear = Calendar.getInstance().get(Calendar.YEAR);
        matchListCall = matchClient.GetMatchList(defaultYear);
        matchListCall.enqueue(new EventCallBack<BaseListResponse<MatchList>>(new EventBus(), this, true));
    }

    /**
     * ThreadMode.MAIN makes EventBus run this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchList(BaseListResponse<MatchList> responses) {
        showState(SHOWCONTENT);
        if (responses.getData() != null && !responses.getData().isEmpty()) {
            // refresh always stores the current year, so this branch replaces the list unless the
            // year rolls over in between. For example, a request sent late on the last day of a
            // year and answered after midnight compares the old year with the new one, and its
            // items are appended.
            if (defaultYear == Calendar.getInstance().get(Calendar.YEAR)) {
                reset(responses.getData());
            } else {
                addAll(responses.getData());
            }
            // The flag is true only when items came back; a null or empty list ends the refresh
            // with false.
            completeRefresh(true);
        }else {
            completeRefresh(false);
        }
    }

    @Override
    public void loadMore() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_match_list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The detail screen gets the tapped item's match id and title.
        MatchDetailActivity_.intent(getActivity())
                .match_id(((MatchList) getItem(position)).getMatch_id())
                .match_name(((MatchList) getItem(position)).getTitle())
                .start();
    }

    @Override
    public void responseError(RequestErrorEvent requestErrorEvent) {
        // Compared against the stored call, so only a failure of the list request shows the full
        // error state.
        if (matchListCall.equals(requestErrorEvent.getReponse())) {
            showState(ERROR);
        } else {
            super.responseError(requestErrorEvent);
        }
    }
}
