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
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlanAdapter;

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
        shadowOf(plan).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("matchID", "8"));

        assertTrue(waitUntil(() -> adapter.getData().size() == 1));
        assertEquals("950", adapter.getData().get(0).getData().get(0).getSchedule_id());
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
