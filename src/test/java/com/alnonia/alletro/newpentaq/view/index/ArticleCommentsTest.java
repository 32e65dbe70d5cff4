package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.clickRow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.showsText;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.comment.CommentActivity_;
import com.alnonia.alletro.model.response.reply.Reply;
import com.alnonia.alletro.newpentaq.bean.index.SectionReply;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The comments of an article (hot and all, reply likes, writing and deleting a reply) and a topic's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ArticleCommentsTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
    }

    @Test
    public void anArticlesCommentsShowHotAndAllAndKeepAReplyLike() throws Exception {
        ArticleDetailActivity detail = ArticleReadTest.openFirstArticle();
        assertTrue(waitUntil(() -> showsText(detail, "蓝枭的下路更稳，我看好他们。")));
        detail.findViewById(R.id.articleDetailAddCommentText).performClick();
        CommentListActivity comments = ScreenDriver.follow(detail);
        // Seed: 9001 is liked by Demo, so it is hot too; 9002 has no like.
        assertTrue(waitUntil(() -> showsText(comments, "精彩评论") && showsText(comments, "所有评论")));
        int row = position(comments, 9002);
        assertEquals(4, row);

        clickRow(comments.findViewById(R.id.commentListRecyclerView), row, R.id.comment_list_item_author_like_layout);
        assertTrue(waitUntil(() -> reply(comments, 9002).isLiked()));

        comments.onRefresh();
        assertTrue(waitUntil(() -> position(comments, 9002) == 5 && reply(comments, 9002).isLiked()));
        assertEquals(1, reply(comments, 9002).getLikes_count());
    }

    @Test
    public void myReplyToACommentIsKeptAndDeletingItTwiceIsRefused() throws Exception {
        CommentListActivity comments = open("105", 1000);
        assertTrue(waitUntil(() -> showsText(comments, "三级抓人确实更赚。")));
        // A reply to Demo's own comment, through the comment's sheet.
        clickRow(comments.findViewById(R.id.commentListRecyclerView), position(comments, "三级抓人确实更赚。"), R.id.comment_list_item_comment_content);
        ShadowDialog.getLatestDialog().findViewById(R.id.commentBottomSheetReply).performClick();
        CommentActivity_ write = ScreenDriver.follow(comments);
        write.submitComment("野区节奏太重要了");
        assertTrue(waitUntil(() -> showsText(comments, "野区节奏太重要了")));
        assertEquals(9003, rows(comments).get(position(comments, "野区节奏太重要了")).t.getParent().getId());

        deleteRow(comments, position(comments, "野区节奏太重要了"));
        assertTrue(waitUntil(() -> showsText(comments, "[评论已删除]")));
        assertTrue(!showsText(open("105", 1000), "野区节奏太重要了"));

        deleteRow(comments, position(comments, "[评论已删除]"));
        assertEquals("评论已删除，无法再次删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTopicsRepliesShowWithTheirQuote() {
        CommentListActivity replies = open("501", 1001);
        assertTrue(waitUntil(() -> showsText(replies, "法师照样能打，看阵容。")));
        String quote = ScreenDriver.shownTexts(replies.getWindow().getDecorView()).stream()
                .filter(t -> t.startsWith("引用")).findFirst().orElse("");
        assertTrue(quote, quote.contains("River") && quote.contains("刺客版本，先手为王。"));
    }

    private static CommentListActivity open(String id, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("articleOrTopicId", id).putExtra("type", type);
        return Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
    }

    private static void deleteRow(CommentListActivity comments, int row) {
        clickRow(comments.findViewById(R.id.commentListRecyclerView), row, R.id.comment_list_item_comment_content);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.commentBottomSheetDel).performClick();
    }

    private static List<SectionReply> rows(CommentListActivity comments) {
        RecyclerView list = comments.findViewById(R.id.commentListRecyclerView);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<SectionReply, ?>) list.getAdapter()).getData();
    }

    private static Reply reply(CommentListActivity comments, int id) {
        return rows(comments).get(position(comments, id)).t;
    }

    /** The last row of the reply, so the all-replies one where it is also hot. */
    private static int position(CommentListActivity comments, int id) {
        List<SectionReply> rows = rows(comments);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (!rows.get(i).isHeader && rows.get(i).t.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    private static int position(CommentListActivity comments, String content) {
        List<SectionReply> rows = rows(comments);
        for (int i = 0; i < rows.size(); i++) {
            if (!rows.get(i).isHeader && (rows.get(i).t.isIs_deleted() ? "[评论已删除]" : rows.get(i).t.getContent()).equals(content)) {
                return i;
            }
        }
        return -1;
    }
}
