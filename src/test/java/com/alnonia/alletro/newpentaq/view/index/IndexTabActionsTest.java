package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.IndexActivityTest.openFlashTab;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openIndex;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tab;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.index.IndexFastNewsDataBean;
import com.alnonia.alletro.newpentaq.view.index.adapter.IndexFlashListAdapter;
import com.alnonia.alletro.newpentaq.view.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Branches of the main screen's tabs: leaving the login "mine" asked for, and taking a like back.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexTabActionsTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void leavingTheLoginWithBackReturnsToThePreviousTab() throws Exception {
        IndexActivity index = openIndex();
        index.findViewById(R.id.indexTabMatch).performClick();
        waitUntil(() -> tab(index, 1) != null);
        index.findViewById(R.id.indexTabMine).performClick();
        waitUntil(() -> tab(index, 3) != null);
        LoginActivity login = ScreenDriver.follow(index);
        assertNotNull(login);

        login.onBackPressed();

        assertTrue(waitUntil(() -> tab(index, 3).isHidden() && !tab(index, 1).isHidden()));
        assertTrue(tab(index, 0).isHidden());
    }

    @Test
    public void takingALikeBackIsKeptByTheServer() {
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        IndexActivity index = openIndex();
        IndexFlashListAdapter adapter = openFlashTab(index);
        assertTrue(waitUntil(() -> !adapter.getData().isEmpty()));
        IndexFastNewsDataBean flash = adapter.getData().get(0);
        int likes = flash.getLikes_count();
        RecyclerView list = index.findViewById(R.id.indexNewsRecyclerView);
        clickLove(list);
        assertTrue(waitUntil(flash::isLike));

        clickLove(list);

        assertTrue(waitUntil(() -> !flash.isLike()));
        assertEquals(likes, flash.getLikes_count());
        IndexFlashListAdapter reloaded = openFlashTab(openIndex());
        assertTrue(waitUntil(() -> !reloaded.getData().isEmpty()));
        assertEquals(flash.getId(), reloaded.getData().get(0).getId());
        assertEquals(likes, reloaded.getData().get(0).getLikes_count());
    }

    private static void clickLove(RecyclerView list) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.news_list_item_love).performClick();
    }
}
