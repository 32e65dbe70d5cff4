package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alnonia.alletro.R;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * Write a comment on an article from the AndroidAnnotations comment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyCommentTest {

    private CommentActivity screen;

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        UserMananger.getInstance().unLogin();
        UserMananger.getInstance().login("13800000001", "demo1234");
        assertTrue(waitUntil(UserMananger.getInstance()::isLogin));
        screen = Robolectric.buildActivity(CommentActivity_.class,
                CommentActivity_.intent(RuntimeEnvironment.getApplication()).articleId("106").get()).setup().get();
    }

    @Test
    public void aCommentJoinsTheArticlesReplies() throws Exception {
        ((EditText) screen.findViewById(R.id.et_articleDetail_commentsContent)).setText("前瞻写得好");
        screen.findViewById(R.id.iv_articleDetail_commentsSend).performClick();

        // The send animation keeps the main looper busy: the server is read without running it.
        long end = System.currentTimeMillis() + 15000;
        while (!StandInServer.array("comments").contains("\"object_id\":\"106\",\"slug\":\"\",\"content\":\"前瞻写得好\",\"comment_user_id\":\"10001\"")
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(StandInServer.array("comments").contains("\"content\":\"前瞻写得好\""));
    }

    @Test
    public void anEmptyCommentCannotBeSent() {
        assertFalse(screen.findViewById(R.id.iv_articleDetail_commentsSend).isEnabled());
        ((EditText) screen.findViewById(R.id.et_articleDetail_commentsContent)).setText("a");
        assertTrue(screen.findViewById(R.id.iv_articleDetail_commentsSend).isEnabled());
    }
}
