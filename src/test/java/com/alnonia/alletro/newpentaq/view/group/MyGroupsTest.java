package com.alnonia.alletro.newpentaq.view.group;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.loginAs;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openCommunity;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.index.community.RecommendTopicBean;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.alnonia.alletro.newpentaq.view.topic.TopicDetailTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * "My groups" from the community tab: my groups with the count under review, my topics, newly
 * updated topics and recently read ones.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGroupsTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void theFourTabsShowMyGroupsAndTopics() throws Exception {
        loginAs("13800000001", "demo1234", "10001");
        // Reading a topic puts it first among the recently read ones.
        RecyclerView replies = TopicDetailTest.openNewestTopic().findViewById(R.id.topicDetailRecyclerView);
        assertTrue(waitUntil(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() > 1));
        MyGroupListNewActivity groups = openMyGroups();

        RecyclerView myGroups = groups.findViewById(R.id.myGroupsRecyclerView);
        TextView underReview = groups.findViewById(R.id.myGroupsUnVerifyCount);
        assertTrue(waitUntil(() -> myGroups.getAdapter().getItemCount() == 2 && "1".contentEquals(underReview.getText())));
        assertEquals(Arrays.asList(501), topicIds(groups, GroupListFragment.class, 1));
        assertEquals(Arrays.asList(501, 502), topicIds(groups, RecentlyUpdatedTopicFragment.class, 2));
        assertEquals(Arrays.asList(501, 502), topicIds(groups, RecentlyViewedTopicFragment.class, 3));
    }

    static MyGroupListNewActivity openMyGroups() throws ClassNotFoundException {
        Fragment community = openCommunity();
        community.getView().findViewById(R.id.fragmentCommunityMyTeam).performClick();
        return follow(community.getActivity());
    }

    /**
     * Shows the tab and waits for its topics.
     */
    private static List<Integer> topicIds(MyGroupListNewActivity groups, Class<? extends TopicListFragment> type, int tab) {
        ViewPager pager = groups.findViewById(R.id.myGroupViewPager);
        pager.setCurrentItem(tab);
        TopicListFragment fragment = null;
        for (Fragment f : groups.getSupportFragmentManager().getFragments()) {
            fragment = type.isInstance(f) ? (TopicListFragment) f : fragment;
        }
        TopicListFragment shown = fragment;
        waitUntil(() -> !shown.adapter.getData().isEmpty());
        List<Integer> ids = new ArrayList<>();
        for (RecommendTopicBean topic : shown.adapter.getData()) {
            ids.add(topic.getId());
        }
        return ids;
    }
}
