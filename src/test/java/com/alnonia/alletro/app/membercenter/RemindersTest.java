package com.alnonia.alletro.app.membercenter;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tap;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.comment.CommentActivity_;
import com.alnonia.alletro.app.comment.CommentWriteTest;
import com.alnonia.alletro.newpentaq.view.index.IndexActivity;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import standin.server.StandInServer;

/**
 * Reminders: replies to me and group notices, whose unread counts reading clears.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private String token;

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        token = com.alnonia.alletro.account.AccountManager.getInstance().getUser().getAccess_token();
    }

    @Test
    public void readingRemindersClearsTheCountsAndAGroupInviteIsApproved() throws Exception {
        assertEquals(3, unread());
        // As the reminders command of my page builds it.
        Activity reminders = Robolectric.buildActivity(MyAttentionsActivity_.class,
                MyAttentionsActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();

        // River's reply to my comment, then the group invite on the second tab.
        assertTrue(waitUntil(() -> shownTexts(reminders.getWindow().getDecorView()).contains("小组头名非红狐莫属。")));
        tap(reminders, "通告");
        assertTrue(waitUntil(() -> withText(reminders, "批准") != null));
        assertEquals(0, unread());

        tap(reminders, "批准");
        assertTrue(waitUntil(() -> StandInServer.call("/group_api/list_my_groups",
                Collections.singletonMap("access_token", token)).contains("赛事观察")));
    }

    @Test
    public void aGroupInviteApprovedAfterTheRemindersWereLeftOnceLeavesTheNotices() throws Exception {
        ActivityController<MyAttentionsActivity_> left = Robolectric.buildActivity(MyAttentionsActivity_.class,
                MyAttentionsActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup();
        tap(left.get(), "通告");
        assertTrue(waitUntil(() -> withText(left.get(), "批准") != null));
        left.get().onBackPressed();
        left.pause().stop().destroy();

        Activity reminders = Robolectric.buildActivity(MyAttentionsActivity_.class,
                MyAttentionsActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        tap(reminders, "通告");
        assertTrue(waitUntil(() -> withText(reminders, "批准") != null));
        tap(reminders, "批准");
        // The joined group's notices reload without the invite.
        assertTrue(waitUntil(() -> withText(reminders, "批准") == null));
    }

    @Test
    public void anotherUsersReplyToMyTopicIsAnUnreadReminder() throws Exception {
        ScreenDriver.loginAs("13800000002", "river5678", "10002");
        Activity write = ScreenDriver.open(CommentActivity_.intent(RuntimeEnvironment.getApplication())
                .articleId("501").type(1001).newReply(true).get());
        CommentWriteTest.send(write, "中单还是看版本强势。");
        assertTrue(waitUntil(write::isFinishing));

        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        IndexActivity index = ScreenDriver.openIndex();
        index.findViewById(R.id.indexTabMine).performClick();
        assertTrue(waitUntil(() -> withText(index, "4 条未读提醒") != null));

        Activity reminders = Robolectric.buildActivity(MyAttentionsActivity_.class,
                MyAttentionsActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        assertTrue(waitUntil(() -> shownTexts(reminders.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("中单还是看版本强势。", "回复了你的话题评论"))));
        assertTrue(waitUntil(() -> unread() == 0));
    }

    @Test
    public void aReplyToMyTopicReplyUnfoldsTheReplyItQuotes() throws Exception {
        ScreenDriver.loginAs("13800000002", "river5678", "10002");
        Activity write = ScreenDriver.open(CommentActivity_.intent(RuntimeEnvironment.getApplication())
                .articleId("501").type(1001).newReply(true).parentId("9102").get());
        CommentWriteTest.send(write, "刺客先手，法师难办。");
        assertTrue(waitUntil(write::isFinishing));

        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        Activity reminders = Robolectric.buildActivity(MyAttentionsActivity_.class,
                MyAttentionsActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        assertTrue(waitUntil(() -> withText(reminders, "刺客先手，法师难办。") != null));
        // The row's third control unfolds my 9102 that River answered.
        ScreenDriver.clickables(MemberPageTest.row(reminders, "刺客先手，法师难办。")).get(2).performClick();

        assertTrue(waitUntil(() -> shownTexts(MemberPageTest.row(reminders, "刺客先手，法师难办。")).contains("法师照样能打，看阵容。")));
    }

    @Test
    public void aReplyPickedAfterTheRemindersReloadOpensOneWriter() throws Exception {
        Activity reminders = Robolectric.buildActivity(MyAttentionsActivity_.class,
                MyAttentionsActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        assertTrue(waitUntil(() -> withText(reminders, "小组头名非红狐莫属。") != null));
        MemberPageTest.pickReply(reminders, "小组头名非红狐莫属。");
        Activity write = ScreenDriver.follow(reminders);
        CommentWriteTest.send(write, "红狐的中野确实强。");
        assertTrue(waitUntil(write::isFinishing));
        // The reply sent reloads the reminders from page 1.
        ScreenDriver.settle();

        MemberPageTest.pickReply(reminders, "小组头名非红狐莫属。");
        assertTrue(shadowOf(reminders).getNextStartedActivity() != null);
        assertTrue(shadowOf(reminders).getNextStartedActivity() == null);
    }

    private int unread() {
        JSONObject counts = JSON.parseObject(StandInServer.call("/group_api/get_noread_attention",
                Collections.singletonMap("access_token", token)));
        return counts.getIntValue("noread_attention_count") + counts.getIntValue("noread_notice_count");
    }
}
