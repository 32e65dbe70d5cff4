package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * A tournament's schedule by match day; a fixture opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyMatchScheduleTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void theScheduleOpensAFixture() {
        MatchScheduleActivity schedule = Robolectric.buildActivity(MatchScheduleActivity_.class,
                MatchScheduleActivity_.intent(RuntimeEnvironment.getApplication()).match_id(7).get())
                .setup().get();
        assertTrue(waitUntil(() -> {
            ListView days = schedule.findViewById(R.id.listView);
            return days != null && days.getAdapter() != null && days.getAdapter().getCount() == 1;
        }));
        ListView days = schedule.findViewById(R.id.listView);
        View day = days.getAdapter().getView(0, null, days);
        assertEquals("04/23 Saturday", ((TextView) day.findViewById(R.id.tv_match_detail_schedule_time)).getText().toString());
        ViewGroup fixtures = day.findViewById(R.id.ll_match_detail_schedule_content);
        assertEquals(2, fixtures.getChildCount());
        View first = fixtures.getChildAt(0);
        assertEquals("3", ((TextView) first.findViewById(R.id.tv_match_detail_schedule_item_team_a_point)).getText().toString());

        first.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatchScheduleDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(41, next.getIntExtra("SCHEDULEID", 0));
    }
}
