package com.alnonia.alletro.app.membercenter;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.clickables;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnonia.alletro.app.comment.CommentWriteTest;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.server.StandInServer;

/**
 * A user's page, opened as a tap on a commenter's avatar opens it: profile, timeline, groups and replies.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberPageTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
    }

    @Test
    public void anotherUsersPageShowsTheProfileTimelineAndReplies() throws Exception {
        Activity page = Robolectric.buildActivity(MemberCenterActivity_.class,
                MemberCenterActivity_.intent(RuntimeEnvironment.getApplication()).userId("10002").get()).setup().get();

        // The profile from get_a_user, the timeline from list_actions: River joined 中单研究所.
        assertTrue(waitUntil(() -> shownTexts(page.getWindow().getDecorView()).contains("River")
                && shownTexts(page.getWindow().getDecorView()).contains("中单研究所")));

        tap(page, "小组");
        Intent groups = shadowOf(page).getNextStartedActivity();
        assertEquals("10002", groups.getStringExtra("USER_ID"));

        tap(page, "回复");
        Activity replies = follow(page);
        assertTrue(replies instanceof MyReplyActionsActivity_);
        assertTrue(waitUntil(() -> shownTexts(replies.getWindow().getDecorView()).containsAll(Arrays.asList(
                "小组头名非红狐莫属。", "希望这次服务器顶得住。", "刺客版本，先手为王。"))));

        // I like River's topic and flash replies: once their like state came, a tap on a row's
        // 赞 takes the like back.
        for (String reply : new String[]{"刺客版本，先手为王。", "希望这次服务器顶得住。"}) {
            long settled = System.currentTimeMillis() + 1000;
            waitUntil(() -> System.currentTimeMillis() > settled);
            clickables(row(replies, reply)).stream().filter(view -> {
                TextView label = ScreenDriver.first(view, TextView.class);
                return label != null && label.isShown() && "赞".contentEquals(label.getText());
            }).findFirst().get().performClick();
        }
        assertTrue(waitUntil(() -> !StandInServer.array("topic_replies").contains("[\"10001\"]")
                && StandInServer.array("flash_replies").contains("[\"10002\"]")));
    }

    @Test
    public void aQuotedTopicReplyUnfoldsInMyReply() throws Exception {
        Activity replies = myReplies();
        // My 9102 answers River's 9101: the row's third control unfolds the reply it quotes.
        clickables(row(replies, "法师照样能打，看阵容。")).get(2).performClick();

        assertTrue(waitUntil(() -> shownTexts(row(replies, "法师照样能打，看阵容。")).contains("刺客版本，先手为王。")));
    }

    @Test
    public void aReplyPickedAfterTheListReloadsOpensOneWriter() throws Exception {
        Activity replies = myReplies();
        pickReply(replies, "法师照样能打，看阵容。");
        Activity write = follow(replies);
        CommentWriteTest.send(write, "补一句：看版本。");
        assertTrue(waitUntil(write::isFinishing));
        // The reply sent reloads my replies from page 1.
        assertTrue(waitUntil(() -> ScreenDriver.withText(replies, "补一句：看版本。") != null));

        pickReply(replies, "法师照样能打，看阵容。");
        assertNotNull(shadowOf(replies).getNextStartedActivity());
        assertNull(shadowOf(replies).getNextStartedActivity());
    }

    /**
     * Opens the sheet of the row that shows the text (its second control) and picks 回复.
     */
    static void pickReply(Activity replies, String text) {
        clickables(row(replies, text)).get(1).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        for (View item : clickables(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            TextView label = ScreenDriver.first(item, TextView.class);
            if (label != null && "回复".contentEquals(label.getText())) {
                item.performClick();
                return;
            }
        }
    }

    /**
     * My own replies, as my page's 回复 opens them.
     */
    private static Activity myReplies() {
        Activity replies = Robolectric.buildActivity(MyReplyActionsActivity_.class,
                MyReplyActionsActivity_.intent(RuntimeEnvironment.getApplication()).userId("10001").get()).setup().get();
        assertTrue(waitUntil(() -> ScreenDriver.withText(replies, "法师照样能打，看阵容。") != null));
        return replies;
    }

    /**
     * The list row that shows the text.
     */
    static View row(Activity screen, String text) {
        View view = ScreenDriver.withText(screen, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
