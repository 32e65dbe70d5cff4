package com.alnonia.alletro.app.comment;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.clickables;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.open;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tab;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alletro.library.util.ClickUtil;
import com.alnonia.alletro.R;
import com.alnonia.alletro.binding.ArticleDetailBinding;
import com.alnonia.alletro.newpentaq.view.index.IndexActivity;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Writing a comment on an article, and replies to a topic or a flash, chosen by TYPE.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentWriteTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
    }

    @Test
    public void anArticleCommentIsSeenInTheCommentList() throws Exception {
        CommentListActivity_ list = open(CommentListActivity_.intent(RuntimeEnvironment.getApplication())
                .objectId("106").matchId("").slug("").loadType(1000).get());
        assertTrue(waitUntil(() -> shownTexts(list.getWindow().getDecorView()).contains("小组头名非红狐莫属。")));
        clickables(((ArticleDetailBinding) list.getBinding()).commentStartAndNumber.getRoot()).get(0).performClick();
        CommentActivity_ write = follow(list);

        send(write, "红狐必胜");

        assertTrue(waitUntil(write::isFinishing));
        assertTrue(waitUntil(() -> shownTexts(list.getWindow().getDecorView()).contains("红狐必胜")));
    }

    @Test
    public void aTopicReplyIsCountedOnTheCommunityTab() throws Exception {
        CommentActivity_ write = open(CommentActivity_.intent(RuntimeEnvironment.getApplication())
                .articleId("501").type(1001).newReply(true).get());

        send(write, "刺客版本来了");

        assertTrue(waitUntil(write::isFinishing));
        IndexActivity index = ScreenDriver.openIndex();
        index.findViewById(R.id.indexTabCommunity).performClick();
        assertTrue(waitUntil(() -> tab(index, 2) != null && tab(index, 2).getView() != null));
        // Topic 501 was seeded with 4 replies; its row shows title, tags, then the reply count.
        assertTrue(waitUntil(() -> {
            List<String> shown = shownTexts(tab(index, 2).getView());
            int row = shown.indexOf("新版本中单该选谁？");
            return row >= 0 && shown.subList(row, Math.min(shown.size(), row + 3)).contains("5");
        }));
        // Its picture's container shows no word of its own: the text is followed by the likes.
        assertTrue(ScreenDriver.reads(tab(index, 2).getView(), "法师削弱之后，刺客的出场率明显上升了。", "1人喜欢"));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        CommentActivity_ write = open(CommentActivity_.intent(RuntimeEnvironment.getApplication())
                .articleId("106").newReply(true).get());

        send(write, "");

        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
    }

    /**
     * Types the text and taps the title bar's send action. The tap guard's last tap is cleared
     * first: each test starts the clock again, so a tap of an earlier test can look recent.
     */
    public static void send(Activity write, String text) throws ReflectiveOperationException {
        ((EditText) write.findViewById(R.id.et_articleDetail_commentsContent)).setText(text);
        Field lastTap = ClickUtil.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        List<View> bar = clickables(write.findViewById(R.id.ll_articleDetail_titleBar));
        bar.get(bar.size() - 1).performClick();
    }
}
