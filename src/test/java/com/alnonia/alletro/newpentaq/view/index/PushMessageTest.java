package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.AccountScreensTest.clickText;
import static com.alnonia.alletro.newpentaq.view.index.AccountScreensTest.logIn;
import static com.alnonia.alletro.newpentaq.view.index.AccountScreensTest.openLogin;
import static com.alnonia.alletro.newpentaq.view.index.AccountScreensTest.openSettings;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.ArticleDetailActivity_;
import com.alnonia.alletro.newpentaq.view.login.LoginActivity;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.server.StandInServer;

/**
 * Push: the client id the app registers at start, pass-through messages through GeTuiPushReceiver
 * and PushReceiverIntentService, and the push settings that keep them.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private Application app;

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theClientIdOfTheStartIsSentWithALogin() throws Exception {
        LoginActivity login = openLogin();
        logIn(login, "13800000001", "demo1234");

        assertTrue(waitUntil(login::isFinishing));
        assertEquals(PushManager.getInstance().getClientid(app), user("10001").getString("cid"));
    }

    @Test
    public void anArticlePushShowsANotificationThatOpensTheArticle() throws Exception {
        assertTrue(push("{\"alert\":\"春季赛第三周前瞻\",\"article_id\":106}"));

        Notification notification = notifications().get(0);
        assertEquals("春季赛第三周前瞻", shadowOf(notification).getContentText());
        // The AndroidAnnotations generation's receiver opens that generation's article screen.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ArticleDetailActivity_.class.getName(), tap.getComponent().getClassName());
        assertEquals("106", tap.getStringExtra("ARTICLEID"));
        ArticleDetailActivity_ article = Robolectric.buildActivity(ArticleDetailActivity_.class, tap).setup().visible().get();
        // Article 106, by Demo.
        android.widget.ListView rows = article.findViewById(R.id.listView);
        assertTrue(waitUntil(() -> rows.getAdapter() != null));
        assertEquals("Demo", ((android.widget.TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.tv_articleDetail_author)).getText().toString());
        // The intent service's path opens the same screen at once.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("106", opened.getStringExtra("articleId"));
    }

    @Test
    public void aPayloadThatIsNoJsonStillNotifiesButOpensNothing() {
        assertTrue(push("not json"));

        Notification notification = notifications().get(0);
        assertEquals("", String.valueOf(shadowOf(notification).getContentText()));
        assertEquals("-1", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("ARTICLEID"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pushSettingsAreKeptByTheServerAndTurningPushOffStopsMessages() throws Exception {
        Activity settings = openSettings("13800000001", "demo1234", "10001");
        Activity push = clickText(settings, "推送设置");
        settle();
        // Loaded as on, so a tap turns it off.
        push.findViewById(R.id.pushSettingFocusColumnToggle).performClick();
        assertTrue(waitUntil(() -> pushSetting("is_article") == 0));

        push.finish();
        Activity again = clickText(settings, "推送设置");
        settle();
        again.findViewById(R.id.pushSettingFocusColumnToggle).performClick();
        assertTrue(waitUntil(() -> pushSetting("is_article") == 1));

        again.findViewById(R.id.pushSettingToggle).performClick();
        assertFalse(push("{\"alert\":\"off\",\"article_id\":106}"));
        assertTrue(notifications().isEmpty());
    }

    @After
    public void letRepliesArrive() throws InterruptedException {
        AccountScreensTest.drain();
    }

    private boolean push(String payload) {
        boolean delivered = PushManager.getInstance().receiveTransmission(app, payload.getBytes(StandardCharsets.UTF_8));
        waitUntil(() -> false == delivered || !notifications().isEmpty());
        return delivered;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static JSONObject user(String uid) {
        return JSON.parseObject(StandInServer.user(uid));
    }

    private static int pushSetting(String type) {
        JSONObject settings = user("10001").getJSONObject("notice_push");
        return settings == null ? -1 : settings.getIntValue(type);
    }

    /**
     * Lets the screen's load of the settings come back.
     */
    private static void settle() throws InterruptedException {
        assertTrue(waitUntil(() -> pushSetting("is_article") >= 0));
        Thread.sleep(300);
        ScreenDriver.advance(java.time.Duration.ofMillis(100));
    }
}
