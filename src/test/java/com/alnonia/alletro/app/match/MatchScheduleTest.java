package com.alnonia.alletro.app.match;

import static com.alnonia.alletro.app.match.MatchSeasonsTest.hasText;
import static com.alnonia.alletro.app.match.MatchSeasonsTest.laidOut;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The schedule by week with the club filter, and one schedule entry with its games.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchScheduleTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void weekScheduleIsFilteredByClub() {
        MatchVideoActivity schedule = Robolectric.buildActivity(MatchVideoActivity_.class,
                MatchVideoActivity_.createIntentBuilder(app).matchId(7).cropsId("0").toolbarTitle("赛程").type(0).get()).setup().get();
        View content = schedule.findViewById(R.id.fl_container);
        assertTrue(waitUntil(() -> shows(content, "Green Elk") && shows(content, "Blue Owl")));

        shadowOf(schedule).receiveResult(openFilter(schedule), Activity.RESULT_OK, new Intent().putExtra("matchID", "7").putExtra("ids", "23"));

        assertTrue(waitUntil(() -> shows(content, "Blue Owl") && !shows(content, "Green Elk")));
    }

    @Test
    public void aCancelledFilterKeepsEveryClub() throws InterruptedException {
        MatchVideoActivity schedule = Robolectric.buildActivity(MatchVideoActivity_.class,
                MatchVideoActivity_.createIntentBuilder(app).matchId(7).cropsId("0").toolbarTitle("赛程").type(0).get()).setup().get();
        View content = schedule.findViewById(R.id.fl_container);
        assertTrue(waitUntil(() -> shows(content, "Green Elk")));

        shadowOf(schedule).receiveResult(openFilter(schedule), Activity.RESULT_CANCELED,
                new Intent().putExtra("matchID", "7").putExtra("ids", "23"));
        for (int i = 0; i < 30; i++) {
            waitUntil(() -> true);
            Thread.sleep(50);
        }

        assertTrue(shows(content, "Green Elk"));
    }

    @Test
    public void scheduleEntryShowsItsGames() {
        MatchScheduleDetailActivity detail = Robolectric.buildActivity(MatchScheduleDetailActivity_.class,
                MatchScheduleDetailActivity_.intentBuilder(app).setScheduleId(899).get()).setup().get();

        assertTrue(waitUntil(() -> shows(detail.findViewById(android.R.id.content), "Green Elk") && shows(detail.findViewById(android.R.id.content), "R3")));
    }

    private static Intent openFilter(MatchVideoActivity schedule) {
        Toolbar toolbar = schedule.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.select, 0);
        Intent select = shadowOf(schedule).getNextStartedActivity();
        assertEquals(MatchScheduleSelectActivity_.class.getName(), select.getComponent().getClassName());
        return select;
    }

    public static boolean shows(View root, String text) {
        laidOut(root);
        return hasText(root, text);
    }
}
