package com.alnonia.alletro.newpentaq.view.complaint;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.item;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.lastClickable;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.loginAs;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openCommunity;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintBean2;
import com.alnonia.alletro.newpentaq.view.complaint.adapter.ComplaintIndexListAdapter;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/**
 * Complaints from the community tab: all of them, filtered, mine; rating one; one complaint and
 * the others on its picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintBrowseTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        loginAs("13800000001", "demo1234", "10001");
    }

    @Test
    public void complaintsAreFilteredAndARatingIsKept() throws Exception {
        ComplaintIndexActivity index = openComplaints();
        RecyclerView list = index.findViewById(R.id.complaintIndexRecyclerView);
        assertTrue(waitUntil(() -> ids(list).equals(Arrays.asList("403", "402", "401"))));

        filter(index, 1);
        assertTrue(waitUntil(() -> ids(list).equals(Arrays.asList("403", "401", "402"))));
        filter(index, 2);
        assertTrue(waitUntil(() -> ids(list).equals(Arrays.asList("403"))));
        filter(index, 0);
        assertTrue(waitUntil(() -> ids(list).size() == 3));

        rate(item(list, 0).findViewById(R.id.complaint_item_RatingBar), 4);
        assertTrue(waitUntil(() -> ((ComplaintIndexListAdapter) list.getAdapter()).getData().get(0).getCold_grade() == 13));

        RecyclerView again = openComplaints().findViewById(R.id.complaintIndexRecyclerView);
        assertTrue(waitUntil(() -> ids(again).size() == 3));
        ComplaintBean2 rated = ((ComplaintIndexListAdapter) again.getAdapter()).getData().get(0);
        assertEquals(13, rated.getCold_grade());
        assertEquals(1, rated.getIs_users());
    }

    @Test
    public void aComplaintOpensWithTheOthersOnItsPicture() throws Exception {
        openTheFirstComplaintsPicture();
    }

    /** Opens the newest complaint, then its picture: the picture itself comes first, then its complaints. */
    private static SameMaterialListActivity openTheFirstComplaintsPicture() throws Exception {
        ComplaintIndexActivity index = openComplaints();
        RecyclerView list = index.findViewById(R.id.complaintIndexRecyclerView);
        item(list, 0).performClick();
        ComplaintInfoActivity info = follow(index);
        TextView content = info.findViewById(R.id.complaintInfoContent);
        assertTrue(waitUntil(() -> "一句话不说就投降。".contentEquals(content.getText())));

        info.findViewById(R.id.complaintInfoImage).performClick();
        SameMaterialListActivity same = follow(info);

        RecyclerView sameList = same.findViewById(R.id.sameMaterialRecyclerView);
        assertTrue(waitUntil(() -> ids(sameList).equals(Arrays.asList(null, "403"))));
        return same;
    }

    @Test
    public void aFailedNextPageOfThePictureCanBeRetried() throws Exception {
        SameMaterialListActivity same = openTheFirstComplaintsPicture();
        RecyclerView sameList = same.findViewById(R.id.sameMaterialRecyclerView);
        View screen = same.getWindow().getDecorView();

        // The next page is asked for with the server unreachable: the footer offers a retry.
        StandInServer.stop();
        try {
            swipe(sameList);
            swipe(sameList);
            assertTrue(waitUntil(() -> ScreenDriver.shownTexts(screen).contains("加载失败，点击重试")));
        } finally {
            StandInServer.start();
        }
        ScreenDriver.tap(same, "加载失败，点击重试");
        ScreenDriver.settle();

        // The retry loads the page: it brings no more complaints, so the footer goes.
        assertEquals(2, sameList.getAdapter().getItemCount());
        assertEquals(Arrays.asList(null, "403"), ids(sameList));
        assertFalse(ScreenDriver.shownTexts(screen).contains("正在加载…"));
    }

    @Test
    public void aComplaintDeletedMeanwhileOpensEmptyAndItsPictureDoesNothing() throws Exception {
        loginAs("13800000002", "river5678", "10002");
        ComplaintIndexActivity index = openComplaints();
        RecyclerView list = index.findViewById(R.id.complaintIndexRecyclerView);
        assertTrue(waitUntil(() -> ids(list).equals(Arrays.asList("403", "402", "401"))));
        // Demo deletes the newest one while River's list still shows it.
        Map<String, String> delete = new HashMap<>();
        delete.put("user_id", "10001");
        delete.put("id", "403");
        StandInServer.call("/api/deletetucao", delete);

        item(list, 0).performClick();
        ComplaintInfoActivity info = follow(index);
        ScreenDriver.settle();
        info.findViewById(R.id.complaintInfoImage).performClick();

        assertNull(shadowOf(info).getNextStartedActivity());
        assertFalse(info.isFinishing());
    }

    @Test
    public void aSecondRatingIsRefused() throws Exception {
        loginAs("13800000002", "river5678", "10002");
        ComplaintIndexActivity index = openComplaints();
        RecyclerView list = index.findViewById(R.id.complaintIndexRecyclerView);
        item(list, 0).performClick();
        ComplaintInfoActivity info = follow(index);
        RatingBar rating = info.findViewById(R.id.complaintInfoRatingBar);
        TextView grade = info.findViewById(R.id.complaintInfoGrade);
        assertTrue(waitUntil(() -> "9".contentEquals(grade.getText())));

        rating.setRating(1);

        assertTrue(waitUntil(() -> "已经评过分了".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals("9", grade.getText().toString());
    }

    @Test
    public void onlyTheAuthorIsOfferedTheDeleteOfAComplaint() throws Exception {
        // River rated Demo's newest complaint but did not write it.
        loginAs("13800000002", "river5678", "10002");
        View others = menuOfNewest();
        assertFalse(ScreenDriver.shownTexts(others).contains("删除"));

        // Demo wrote it and did not rate it: the delete is offered and the server takes it.
        loginAs("13800000001", "demo1234", "10001");
        View mine = menuOfNewest();
        assertTrue(ScreenDriver.shownTexts(mine).contains("删除"));
        mine.findViewById(R.id.complaint_bottom_sheet_del).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitUntil(() -> !StandInServer.array("complaints").contains("\"403\"")));
    }

    /** Drags the gallery one item on, as a finger does. */
    private static void swipe(RecyclerView gallery) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {gallery.getWidth() - 20, gallery.getWidth() - 60, 20, 20};
        float y = gallery.getHeight() / 2f;
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 300L, actions[i], xs[i], y, 0);
            gallery.dispatchTouchEvent(event);
            event.recycle();
        }
        ScreenDriver.advance(java.time.Duration.ofSeconds(1));
    }

    /**
     * Opens the newest complaint and its title bar's menu: the bottom sheet's view.
     */
    private static View menuOfNewest() throws Exception {
        ComplaintIndexActivity index = openComplaints();
        item(index.findViewById(R.id.complaintIndexRecyclerView), 0).performClick();
        ComplaintInfoActivity info = follow(index);
        TextView content = info.findViewById(R.id.complaintInfoContent);
        assertTrue(waitUntil(() -> "一句话不说就投降。".contentEquals(content.getText())));
        lastClickable(info.findViewById(R.id.complaintInfoTitleBar)).performClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static ComplaintIndexActivity openComplaints() throws ClassNotFoundException {
        Fragment community = openCommunity();
        community.getView().findViewById(R.id.fragmentCommunityComplaint).performClick();
        return follow(community.getActivity());
    }

    private static void filter(ComplaintIndexActivity index, int choice) {
        lastClickable(index.findViewById(R.id.complaintIndexTitleBar)).performClick();
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.complaintIndexPopWindowRecyclerView);
        item(choices, choice).performClick();
    }

    /**
     * Taps the middle of the given star, as a user rates.
     */
    private static void rate(RatingBar bar, int stars) {
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.5f) / bar.getNumStars();
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (ComplaintBean2 complaint : ((ComplaintIndexListAdapter) list.getAdapter()).getData()) {
            ids.add(complaint.getId());
        }
        return ids;
    }
}
