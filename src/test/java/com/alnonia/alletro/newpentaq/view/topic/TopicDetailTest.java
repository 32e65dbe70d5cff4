package com.alnonia.alletro.newpentaq.view.topic;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.item;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.lastClickable;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.loginAs;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openCommunity;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.comment.CommentActivity_;
import com.alnonia.alletro.model.response.reply.Reply;
import com.alnonia.alletro.newpentaq.bean.index.SectionReply;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.alnonia.alletro.newpentaq.view.index.adapter.CommunityRecommendTopicListAdapter;
import com.alnonia.alletro.newpentaq.view.index.adapter.CommentSectionListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A group topic opened from the community tab: replies, like, the join check, deleting my own.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {

    private static final String REPLY = "法师照样能打，看阵容。";

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void aTopicShowsItsRepliesAndItsLikeIsKept() throws Exception {
        loginAs("13800000001", "demo1234", "10001");
        TopicDetailActivity detail = openNewestTopic();
        assertTrue(waitUntil(() -> replies(detail).contains(REPLY)));
        ImageView like = detail.findViewById(R.id.topicDetailAddCommentLikeImage);

        detail.findViewById(R.id.topicDetailLikeLayout).performClick();

        assertTrue(waitUntil(() -> shownIcon(like) == R.mipmap.newsflash_like_btn));
        TopicDetailActivity again = openNewestTopic();
        ImageView likeAgain = again.findViewById(R.id.topicDetailAddCommentLikeImage);
        assertTrue(waitUntil(() -> shownIcon(likeAgain) == R.mipmap.newsflash_like_btn));
        // A member of the topic's group may write a reply.
        assertTrue(waitUntil(() -> !replies(again).isEmpty()));
        // A like on a reply is kept too.
        RecyclerView replyList = again.findViewById(R.id.topicDetailRecyclerView);
        int at = indexOf(again, REPLY);
        replyList.scrollToPosition(at + 1);
        item(replyList, at + 1).findViewById(R.id.comment_list_item_author_like_layout).performClick();
        assertTrue(waitUntil(() -> reply(again, at).getLikes_count() == 1));
        TopicDetailActivity third = openNewestTopic();
        assertTrue(waitUntil(() -> replies(third).contains(REPLY) && reply(third, indexOf(third, REPLY)).getLikes_count() == 1));
        again.findViewById(R.id.topicDetailAddComment).performClick();
        assertTrue(waitUntil(() -> {
            android.content.Intent next = shadowOf(again).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(CommentActivity_.class.getName());
        }));
    }

    @Test
    public void aUserOutsideTheGroupIsAskedToJoin() throws Exception {
        loginAs("13800000003", "sky24680", "10003");
        TopicDetailActivity detail = openNewestTopic();
        TextView addComment = detail.findViewById(R.id.topicDetailAddComment);

        assertTrue(waitUntil(() -> "加入小组".contentEquals(addComment.getText())));
    }

    @Test
    public void deletingMyTopicRemovesItFromTheCommunity() throws Exception {
        loginAs("13800000001", "demo1234", "10001");
        TopicDetailActivity detail = openNewestTopic();
        assertTrue(waitUntil(() -> !replies(detail).isEmpty()));

        lastClickable(detail.findViewById(R.id.topicDetailTitleBar)).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(4);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(waitUntil(detail::isFinishing));
        RecyclerView topics = openCommunity().getView().findViewById(R.id.fragmentCommunityRecommendTopicRecyclerView);
        CommunityRecommendTopicListAdapter adapter = (CommunityRecommendTopicListAdapter) topics.getAdapter();
        assertTrue(waitUntil(() -> !adapter.getData().isEmpty()));
        assertEquals(1, adapter.getData().size());
        assertFalse(adapter.getData().get(0).getId() == 501);
    }

    @Test
    public void aTopicsTextShowsNoPageMarkup() throws Exception {
        loginAs("13800000001", "demo1234", "10001");
        TopicDetailActivity detail = openNewestTopic();
        assertTrue(waitUntil(() -> !replies(detail).isEmpty()));

        String shown = ScreenDriver.shownTexts(detail.getWindow().getDecorView()).toString();
        assertFalse(shown, shown.contains("<body>"));
    }

    @Test
    public void aTopicThatIsGoneTakesTheTapsOnItsBar() throws Exception {
        TopicDetailActivity detail = ScreenDriver.open(new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("topicId", "999"));
        ScreenDriver.settle();

        detail.findViewById(R.id.topicDetailAddCommentText).performClick();
        detail.findViewById(R.id.topicDetailLikeLayout).performClick();
        ScreenDriver.settle();

        assertFalse(detail.isFinishing());
    }

    /**
     * Taps the newest recommended topic of the community tab and opens what it starts.
     */
    public static TopicDetailActivity openNewestTopic() throws ClassNotFoundException {
        Fragment community = openCommunity();
        RecyclerView topics = community.getView().findViewById(R.id.fragmentCommunityRecommendTopicRecyclerView);
        item(topics, 0).performClick();
        return follow(community.getActivity());
    }

    private static List<String> replies(TopicDetailActivity detail) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = detail.findViewById(R.id.topicDetailRecyclerView);
        if (list.getAdapter() instanceof CommentSectionListAdapter) {
            for (SectionReply section : ((CommentSectionListAdapter) list.getAdapter()).getData()) {
                if (!section.isHeader) {
                    texts.add(section.t.getContent());
                }
            }
        }
        return texts;
    }

    /**
     * The last place of a reply in the list (under "all", after the hot replies).
     */
    private static int indexOf(TopicDetailActivity detail, String content) {
        List<SectionReply> data = ((CommentSectionListAdapter) ((RecyclerView) detail.findViewById(R.id.topicDetailRecyclerView)).getAdapter()).getData();
        int at = -1;
        for (int i = 0; i < data.size(); i++) {
            at = !data.get(i).isHeader && content.equals(data.get(i).t.getContent()) ? i : at;
        }
        return at;
    }

    private static Reply reply(TopicDetailActivity detail, int at) {
        RecyclerView list = detail.findViewById(R.id.topicDetailRecyclerView);
        return ((CommentSectionListAdapter) list.getAdapter()).getData().get(at).t;
    }

    private static int shownIcon(ImageView image) {
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
