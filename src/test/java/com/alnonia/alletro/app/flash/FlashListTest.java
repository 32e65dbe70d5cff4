package com.alnonia.alletro.app.flash;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.clickables;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.first;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.open;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.comment.CommentActivity_;
import com.alnonia.alletro.app.comment.CommentWriteTest;
import com.alnonia.alletro.newpentaq.view.index.FlashDetailActivity;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.alnonia.alletro.newpentaq.view.login.LoginActivity;
import com.alnonia.alletro.viewmodel.flash.HomeTabsViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * News flashes in category tabs: a like, and a reply written by TYPE, kept for the next load.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashListTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
    }

    @Test
    public void aLikeAndAReplyAreSeenOnTheNextLoad() throws Exception {
        FlashListActivity_ flashes = openFlashes();
        View first = firstFlash(flashes);
        assertTrue(shownTexts(first).containsAll(Arrays.asList("季后赛门票今日开售", "5", "2")));

        List<View> buttons = clickables(first);
        buttons.get(buttons.size() - 1).performClick();
        assertTrue(waitUntil(() -> shownTexts(firstFlash(flashes)).contains("6")));
        // The row opens the flash's detail, whose share FlashDetailTest follows.
        buttons.get(0).performClick();
        assertTrue(ScreenDriver.follow(flashes) instanceof FlashDetailActivity);
        CommentActivity_ reply = open(CommentActivity_.intent(RuntimeEnvironment.getApplication())
                .articleId("12").type(1002).newReply(true).get());
        CommentWriteTest.send(reply, "现场见");
        assertTrue(waitUntil(reply::isFinishing));

        FlashListActivity_ again = openFlashes();
        assertTrue(shownTexts(firstFlash(again)).containsAll(Arrays.asList("6", "3")));
    }

    @Test
    public void aLikeWhileLoggedOutOpensTheLogin() throws Exception {
        AccountManager.getInstance().logout();
        FlashListActivity_ flashes = openFlashes();
        List<View> buttons = clickables(firstFlash(flashes));
        buttons.get(buttons.size() - 1).performClick();

        assertTrue(ScreenDriver.follow(flashes) instanceof LoginActivity);
    }

    @Test
    public void aCategoryTabListsOnlyItsFlashes() throws Exception {
        FlashListActivity_ flashes = openFlashes();
        ViewPager tabs = first(flashes.getWindow().getDecorView(), ViewPager.class);

        tabs.setCurrentItem(Arrays.asList(HomeTabsViewModel.TAB_NAMES).indexOf("LPL"));

        assertTrue(waitUntil(() -> {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                List<String> page = shownTexts(tabs.getChildAt(i));
                if (page.contains("季后赛门票今日开售") && !page.contains("两支战队宣布首发调整")
                        && !page.contains("官方公布全明星投票规则")) {
                    return true;
                }
            }
            return false;
        }));
    }

    private static FlashListActivity_ openFlashes() throws Exception {
        FlashListActivity_ flashes = open(FlashListActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get());
        assertTrue(waitUntil(() -> shownTexts(flashes.getWindow().getDecorView()).contains("季后赛门票今日开售")));
        return flashes;
    }

    /**
     * The newest flash of the first tab ("全部").
     */
    private static View firstFlash(FlashListActivity_ flashes) {
        shownTexts(flashes.getWindow().getDecorView());
        RecyclerView list = first(flashes.getWindow().getDecorView(), RecyclerView.class);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
