package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.comment.CommentActivity_;
import com.alnonia.alletro.app.comment.CommentListActivity_;
import com.alnonia.alletro.app.comment.CommentWriteTest;
import com.alnonia.alletro.binding.ArticleDetailBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

/**
 * The data-binding comment list of an article against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListScreenTest {

    private static final String ARTICLE_ID = "106";

    private List<String> seededReplies;

    @Before
    public void setUp() throws Exception {
        ScreenDriver.startServer();
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        seededReplies = new ArrayList<>();
        for (Object reply : seed.getJSONArray("post_replies")) {
            if (ARTICLE_ID.equals(((JSONObject) reply).getString("post_id"))) {
                seededReplies.add(((JSONObject) reply).getString("content"));
            }
        }
        assertFalse(seededReplies.isEmpty());
    }

    @Test
    public void anArticlesCommentListIsBoundAndShowsItsReplies() {
        CommentListActivity_ activity = openList();

        ViewDataBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.nsv_content));
        assertTrue(String.valueOf(binding), binding instanceof ArticleDetailBinding);
        assertSame(activity.getBinding(), binding);

        View list = ((ArticleDetailBinding) binding).commentList;
        assertTrue(waitUntil(() -> ScreenDriver.shownTexts(activity.getWindow().getDecorView()).containsAll(seededReplies)));
        assertTrue(list.isShown());
    }

    /**
     * A row's menu answers that reply in the composer, or deletes one's own; the badge counts the
     * article's replies.
     */
    @Test
    public void aReplyIsAnsweredFromItsMenuAndOnesOwnIsDeleted() throws Exception {
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        CommentListActivity_ activity = openList();
        View badge = ((ArticleDetailBinding) activity.getBinding()).commentStartAndNumber.getRoot();
        assertTrue(waitUntil(() -> shownTexts(badge).equals(Arrays.asList("评论", String.valueOf(seededReplies.size())))));

        ScreenDriver.tap(activity, "小组头名非红狐莫属。");
        choose(activity, "回复");
        CommentActivity_ write = ScreenDriver.follow(activity);
        CommentWriteTest.send(write, "红狐确实强");

        assertTrue(waitUntil(() -> shownTexts(activity.getWindow().getDecorView()).contains("红狐确实强")));
        assertEquals("9001", serverReply("content", "红狐确实强").getString("parent_id"));
        assertEquals(Arrays.asList("评论", String.valueOf(seededReplies.size() + 1)), shownTexts(badge));

        ScreenDriver.tap(activity, "蓝枭的下路更稳，我看好他们。");
        choose(activity, "删除");
        assertTrue(waitUntil(() -> serverReply("id", 9002).getBooleanValue("is_deleted")));
    }

    /**
     * The extras the list's "view all" command sends for an article.
     */
    private static CommentListActivity_ openList() {
        Intent intent = CommentListActivity_.intent(RuntimeEnvironment.getApplication())
                .objectId(ARTICLE_ID).matchId("").slug("").loadType(1000).get();
        return Robolectric.buildActivity(CommentListActivity_.class, intent).setup().get();
    }

    /**
     * Taps an entry of the reply menu the row opened.
     */
    private static void choose(CommentListActivity_ activity, String entry) {
        assertTrue(waitUntil(() -> menu(activity) != null && menu(activity).getView() != null));
        for (View tap : ScreenDriver.clickables(menu(activity).getView())) {
            TextView label = ScreenDriver.first(tap, TextView.class);
            if (label != null && entry.contentEquals(label.getText())) {
                tap.performClick();
                break;
            }
        }
        waitUntil(() -> menu(activity) == null);
    }

    private static JSONObject serverReply(String field, Object value) {
        for (Object reply : JSON.parseArray(StandInServer.array("post_replies"))) {
            if (value.equals(((JSONObject) reply).get(field))) {
                return (JSONObject) reply;
            }
        }
        return null;
    }

    private static DialogFragment menu(CommentListActivity_ activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
    }
}
