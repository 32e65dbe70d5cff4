/*
 * Loads the first page of topics only once the fragment has both its view and the user's
 * visibility, and only while the topic list is empty, so a filled list is not reloaded when the
 * page is shown again.
 */
package com.alnonia.alletro.newpentaq.view.group;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GroupListFragment extends TopicListFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set in onViewCreated; until then setUserVisibleHint skips loading, since the hint can arrive
     * before the view exists.
     */
    private boolean viewCreated;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (getUserVisibleHint() && topics.isEmpty()) {
            refreshLayout.startRefreshing();
            this.page = 1;
            this.loadType = 1;
            this.loadTopics();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated && topics.isEmpty()) {
            refreshLayout.startRefreshing();
            this.page = 1;
            this.loadType = 1;
            this.loadTopics();
        }
    }
}
