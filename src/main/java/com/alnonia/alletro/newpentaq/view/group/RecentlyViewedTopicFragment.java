/*
 * Topic tab that loads page 1 with load type 3 as soon as it is both visible and created while
 * still empty. Either callback can start the load, depending on which comes second.
 */
package com.alnonia.alletro.newpentaq.view.group;

import android.os.Bundle;
import android.view.View;

public class RecentlyViewedTopicFragment extends TopicListFragment {

    /**
     * Blocks loading from a visibility hint that comes before the view exists.
     */
    private boolean viewCreated;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (getUserVisibleHint() && topics.isEmpty()) {
            refreshLayout.startRefreshing();
            page = 1;
            loadType = 3;
            loadTopics();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && viewCreated && topics.isEmpty()) {
            refreshLayout.startRefreshing();
            page = 1;
            loadType = 3;
            loadTopics();
        }
    }

}
