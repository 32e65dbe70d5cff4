package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.clickRow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.showsText;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.membercenter.ChatDetailActivity_;
import com.alnonia.alletro.app.membercenter.MemberCenterActivity_;
import com.alnonia.alletro.app.membercenter.UserInfoActivity_;
import com.alnonia.alletro.newpentaq.view.complaint.ComplaintIndexActivity;
import com.alnonia.alletro.newpentaq.view.complaint.adapter.ComplaintIndexListAdapter;
import com.alnonia.alletro.newpentaq.view.match.MatchForecastActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchForecastFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Nobody logged in: the complaints, the forecast game and a commenter's page still open.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void aGuestSeesTheComplaintsAndTheForecastGame() throws Exception {
        Fragment community = ScreenDriver.openCommunity();
        community.getView().findViewById(R.id.fragmentCommunityComplaint).performClick();
        ComplaintIndexActivity complaints = follow(community.getActivity());
        RecyclerView list = complaints.findViewById(R.id.complaintIndexRecyclerView);
        assertTrue(waitUntil(() -> list.getAdapter() != null
                && ((ComplaintIndexListAdapter) list.getAdapter()).getData().size() == 3));

        MatchForecastActivity forecast = MatchScheduleTest.fromDashboard(R.id.matchIndexPrediction);
        assertTrue(waitUntil(() -> MatchGameTest.shown(forecast, MatchForecastFragment.class) != null));
        RecyclerView games = MatchGameTest.shown(forecast, MatchForecastFragment.class).getView()
                .findViewById(R.id.matchForecastFragmentRecyclerView);
        assertTrue(waitUntil(() -> games.getAdapter().getItemCount() > 1));
    }

    @Test
    public void aCommentersAvatarOpensTheirPageWhoseDetailsAndChatAreApart() throws Exception {
        ArticleDetailActivity detail = ArticleReadTest.openFirstArticle();
        // The article's first comments, shown once the article has come: River's is the first.
        assertTrue(waitUntil(() -> showsText(detail, "小组头名非红狐莫属。")));
        RecyclerView first = detail.findViewById(R.id.articleCommentRecyclerView);
        clickRow(first, 0, R.id.comment_list_item_author_image);
        assertEquals("10002", shadowOf(detail).getNextStartedActivity().getStringExtra("USER_ID"));

        detail.findViewById(R.id.articleDetailAddCommentText).performClick();
        CommentListActivity comments = follow(detail);
        RecyclerView all = comments.findViewById(R.id.commentListRecyclerView);
        assertTrue(waitUntil(() -> showsText(comments, "所有评论")));
        clickRow(all, 1, R.id.comment_list_item_author_image);
        MemberCenterActivity_ page = follow(comments);
        assertTrue(waitUntil(() -> showsText(page, "River")));

        touch(page, "资料");
        assertEquals(UserInfoActivity_.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        touch(page, "私信");
        assertEquals(ChatDetailActivity_.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A finger down and up at the middle of the control with this label, through the window.
     */
    private static void touch(Activity activity, String label) {
        View control = ScreenDriver.find(activity, view -> label.equals(String.valueOf(view.getContentDescription())));
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
