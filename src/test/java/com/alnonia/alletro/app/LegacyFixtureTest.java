package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * One fixture of a tournament: teams, result and its games.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyFixtureTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    private static MatchScheduleDetailActivity open(int scheduleId) {
        return Robolectric.buildActivity(MatchScheduleDetailActivity_.class,
                MatchScheduleDetailActivity_.intent(RuntimeEnvironment.getApplication())
                        .schedule_id(scheduleId).get()).setup().get();
    }

    @Test
    public void aFixtureShowsItsResultAndGames() {
        MatchScheduleDetailActivity fixture = open(41);
        ListView games = fixture.findViewById(R.id.lv_match_schedule_detail);
        assertTrue(waitUntil(() -> games.getHeaderViewsCount() == 1));
        assertEquals(3, games.getCount());
        TextView title = games.findViewById(R.id.tv_match_schedule_detail_title);
        assertEquals("2016 Spring Finals", title.getText().toString());
        TextView bar = fixture.findViewById(R.id.rl_match_schedule_bar)
                .findViewById(R.id.tv_match_schedule_detail_play_result);
        assertEquals("3:1", bar.getText().toString());
    }

    @Test
    public void anUnknownFixtureShowsNoGames() {
        MatchScheduleDetailActivity fixture = open(999);
        ListView games = fixture.findViewById(R.id.lv_match_schedule_detail);
        assertTrue(waitUntil(() -> "赛程不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, games.getCount());
    }
}
