package com.alnonia.alletro.app.community;

import static com.alnonia.alletro.app.community.CommunityScreens.clickText;
import static com.alnonia.alletro.app.community.CommunityScreens.findText;
import static com.alnonia.alletro.app.community.CommunityScreens.textOf;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A user's groups, as the user's page opens them, lead to each group's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGroupsTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        CommunityScreens.login("13800000001", "demo1234", "10001", "Demo");
    }

    @Test
    public void aUsersGroupsOpenTheirPages() throws Exception {
        MyGroupsActivity groups = Robolectric.buildActivity(MyGroupsActivity_.class,
                MyGroupsActivity_.getIntentBuilder(RuntimeEnvironment.getApplication()).setUserId("10002").get())
                .setup().get();
        assertTrue(waitUntil(() -> findText(groups, "新手村") != null));
        assertNotNull(findText(groups, "中单研究所"));

        clickText(groups, "新手村");

        GroupDetailActivity detail = follow(groups);
        assertTrue(waitUntil(() -> "1名成员".equals(textOf(detail, "名成员"))));
        assertNotNull(findText(detail, "新人报到，人人可进。"));
    }

    /**
     * The server hands over all of a user's groups at once: pulling up at the list's end lists
     * each of them once still.
     */
    @Test
    public void pullingUpAtTheEndListsEachGroupOnce() throws Exception {
        MyGroupsActivity groups = Robolectric.buildActivity(MyGroupsActivity_.class,
                MyGroupsActivity_.getIntentBuilder(RuntimeEnvironment.getApplication()).setUserId("10002").get())
                .setup().get();
        assertTrue(waitUntil(() -> findText(groups, "新手村") != null));
        RecyclerView list = CommunityScreens.find(groups.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());

        pullUp((View) list.getParent());
        ScreenDriver.settle();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Leaving one's only group from its page empties one's list of groups.
     */
    @Test
    public void leavingTheLastGroupEmptiesTheList() throws Exception {
        CommunityScreens.login("13800000003", "sky24680", "10003", "Sky");
        MyGroupsActivity groups = Robolectric.buildActivity(MyGroupsActivity_.class,
                MyGroupsActivity_.getIntentBuilder(RuntimeEnvironment.getApplication()).get()).setup().get();
        assertTrue(waitUntil(() -> findText(groups, "打野联盟") != null));
        RecyclerView list = CommunityScreens.find(groups.getWindow().getDecorView(), RecyclerView.class);
        clickText(groups, "打野联盟");
        GroupDetailActivity detail = follow(groups);
        assertTrue(waitUntil(() -> textOf(detail, "名成员") != null));

        CommunityScreens.chooseGroupAction(detail, "退出小组");
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 0));
    }

    /** Drags the list up past its end as a finger does, and lets go. */
    private static void pullUp(View loadMore) {
        long t = SystemClock.uptimeMillis();
        float x = loadMore.getWidth() / 2f;
        for (int i = 0; i <= 12; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 50L, action, x, 1500 - i * 100, 0);
            loadMore.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
