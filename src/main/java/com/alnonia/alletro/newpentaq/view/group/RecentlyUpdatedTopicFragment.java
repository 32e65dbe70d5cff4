/*
 * Topic tab that loads page 1 with load type 2 once it is visible, its view exists and it has no
 * topics. The load starts in whichever of onViewCreated or setUserVisibleHint fires last.
 */
package com.alnonia.alletro.newpentaq.view.group;

import android.os.Bundle;
import android.view.View;

public class RecentlyUpdatedTopicFragment extends TopicListFragment {

    /**
     * Lets setUserVisibleHint skip a hint that arrives before refreshLayout has been assigned.
     */
    private boolean viewCreated;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (getUserVisibleHint() && topics.isEmpty()) {
            refreshLayout.startRefreshing();
            page = 1;
            loadType = 2;
            loadTopics();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && viewCreated && topics.isEmpty()) {
            refreshLayout.startRefreshing();
            page = 1;
            loadType = 2;
            loadTopics();
        }
    }

}
