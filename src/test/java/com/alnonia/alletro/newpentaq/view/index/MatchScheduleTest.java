package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openIndex;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tab;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.match.MatchScheduleSelectActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlanAdapter;
import com.alnonia.alletro.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A match's schedule from the dashboard, its filter, and the support vote of a scheduled game.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchScheduleTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    /**
     * Opens the match tab and clicks one of its entries once the dashboard has loaded.
     */
    static <T extends Activity> T fromDashboard(int entry) throws Exception {
        IndexActivity index = openIndex();
        index.findViewById(R.id.indexTabMatch).performClick();
        waitUntil(() -> tab(index, 1) != null && tab(index, 1).getView() != null);
        ViewPager slideshow = tab(index, 1).getView().findViewById(R.id.matchFragmentViewPager);
        assertTrue(waitUntil(() -> slideshow.getAdapter() != null));
        tab(index, 1).getView().findViewById(entry).performClick();
        return ScreenDriver.follow(index);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theScheduleShowsTheMatchAndFollowsTheFilter() throws Exception {
        MatchPlanActivity plan = fromDashboard(R.id.matchIndexSchedule);
        MatchPlanAdapter adapter = (MatchPlanAdapter) ((RecyclerView) plan.findViewById(R.id.matchPlanRecyclerView)).getAdapter();
        assertTrue(waitUntil(() -> adapter.getData().size() == 3));
        // Oldest day first.
        assertEquals("899", adapter.getData().get(0).getData().get(0).getSchedule_id());
        assertEquals("Green Elk", adapter.getData().get(0).getData().get(0).getPair_b_name());

        ViewGroup titleBar = plan.findViewById(R.id.matchPlanTitleBar);
        ((ViewGroup) titleBar.getChildAt(2)).getChildAt(0).performClick();
        Intent filter = shadowOf(plan).getNextStartedActivityForResult().intent;
        MatchScheduleSelectActivity select = ScreenDriver.open(filter);
        // The year and match wheels on screen: 2017 offers its own match, 2018 its second one.
        assertTrue(waitUntil(() -> wheel(select, "2018年") != null && wheel(select, "春季赛") != null));
        turn(wheel(select, "2018年"), 1);
        assertTrue(waitUntil(() -> wheel(select, "夏季赛") != null));
        turn(wheel(select, "2017年"), -1);
        assertTrue(waitUntil(() -> wheel(select, "春季赛") != null));
        turn(wheel(select, "春季赛"), 1);
        assertTrue(waitUntil(() -> wheel(select, "季中杯") != null));
        ScreenDriver.lastClickable(select.findViewById(R.id.matchScheduleSelectTitleBar)).performClick();
        shadowOf(plan).receiveResult(filter, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        assertTrue(waitUntil(() -> adapter.getData().size() == 1));
        assertEquals("950", adapter.getData().get(0).getData().get(0).getSchedule_id());
    }

    @Test
    public void aPullShowsEachDayOnce() throws Exception {
        MatchPlanActivity plan = fromDashboard(R.id.matchIndexSchedule);
        RecyclerView list = plan.findViewById(R.id.matchPlanRecyclerView);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() >= 3));
        ScreenDriver.settle();
        MatchPlanAdapter adapter = (MatchPlanAdapter) list.getAdapter();
        assertEquals(3, adapter.getData().size());

        assertTrue(pull(plan.findViewById(R.id.matchPlanRefreshLayout)));
        ScreenDriver.settle();
        // The three days again, each once.
        assertEquals(3, adapter.getData().size());
    }

    /**
     * Drags the list down from its top as a finger does and lets the spinner settle as the clock
     * runs: whether the pull began a refresh.
     */
    public static boolean pull(SwipeRefreshLayout page) {
        float x = page.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {20, 60, 400, 400};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 100L, actions[i], x, ys[i], 0);
            page.dispatchTouchEvent(event);
            event.recycle();
        }
        boolean refreshing = page.isRefreshing();
        // The spinner's animation moves as the window draws a frame (at the frame's time); its
        // end starts the refresh.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(page.getWidth(), page.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        Object attachInfo = org.robolectric.util.ReflectionHelpers.getField(page, "mAttachInfo");
        for (int i = 0; i < 10; i++) {
            org.robolectric.util.ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            page.draw(canvas);
            ScreenDriver.advance(java.time.Duration.ofMillis(100));
        }
        return refreshing;
    }

    /** The wheel on screen whose current item reads this text, or null. */
    public static WheelView wheel(Activity activity, String text) {
        return (WheelView) ScreenDriver.find(activity, v -> v instanceof WheelView
                && ((WheelView) v).getDisplayedValues() != null
                && text.equals(((WheelView) v).getDisplayedValues()[((WheelView) v).getValue()]));
    }

    /** Drags the wheel up (or down) by one item a step, slowly enough not to fling. */
    public static void turn(WheelView wheel, int steps) {
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float moved = y - Math.signum(steps) * 40 - steps * wheel.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        float[] ys = {y, y - Math.signum(steps) * 40, moved, moved};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 1000L, actions[i], x, ys[i], 0);
            wheel.dispatchTouchEvent(event);
            event.recycle();
        }
        ScreenDriver.advance(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void aSupportVoteIsKeptAndCountedOnce() throws Exception {
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        MatchPlanActivity plan = fromDashboard(R.id.matchIndexSchedule);
        RecyclerView list = plan.findViewById(R.id.matchPlanRecyclerView);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() >= 3));
        // The newest day is the last row; it is bound as the list would bind it when scrolled to.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(2));
        list.getAdapter().bindViewHolder(row, 2);
        ViewGroup games = row.itemView.findViewById(R.id.match_plan_item_content_layout);
        games.getChildAt(0).performClick();
        MatchPlanInfoActivity game = ScreenDriver.follow(plan);
        assertNotNull(game);
        assertTrue(waitUntil(() -> "Blue Owl".equals(text(game, R.id.matchPlanInfoGroupNameB))));
        assertEquals("0", text(game, R.id.matchPlanInfoStarA));

        game.findViewById(R.id.matchPlanInfoStarA).performClick();

        assertTrue(waitUntil(() -> "1".equals(text(game, R.id.matchPlanInfoStarA))));
        Intent again = new Intent(game, MatchPlanInfoActivity.class).putExtra("sid", "901");
        MatchPlanInfoActivity reopened = org.robolectric.Robolectric.buildActivity(MatchPlanInfoActivity.class, again).setup().get();
        assertTrue(waitUntil(() -> "1".equals(text(reopened, R.id.matchPlanInfoStarA))));
        reopened.findViewById(R.id.matchPlanInfoStarB).performClick();
        assertTrue(waitUntil(() -> "已经支持过了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0", text(reopened, R.id.matchPlanInfoStarB));
    }
}
