package com.alnonia.alletro.app.match;

import static com.alnonia.alletro.app.match.MatchScheduleTest.shows;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.app.match.result.MatchResultActivity_;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Match reports and profiles, knockout brackets and results, and all results by day.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchReportsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void reportsAndProfilesAreListedApart() {
        View reports = content(Robolectric.buildActivity(MatchReportActivity_.class,
                MatchReportActivity_.intentBuilder(app).setMatchId(7).setType(1).get()).setup().get());
        assertTrue(waitUntil(() -> shows(reports, "红狐力克绿麋") && shows(reports, "蓝鸮首胜")));
        assertFalse(shows(reports, "红狐：从次级联赛到榜首"));

        View profiles = content(Robolectric.buildActivity(MatchReportActivity_.class,
                MatchReportActivity_.intentBuilder(app).setMatchId(7).setType(2).get()).setup().get());
        assertTrue(waitUntil(() -> shows(profiles, "红狐：从次级联赛到榜首")));
    }

    @Test
    public void knockoutShowsTheBracketAndTheTable() {
        View outs = content(Robolectric.buildActivity(MatchOutsDetailActivity_.class,
                MatchOutsDetailActivity_.intentBuilder(app).matchId(7).get()).setup().get());
        assertTrue(waitUntil(() -> shows(outs, "Blue Owl") && shows(outs, "Green Elk")));
    }

    @Test
    public void allResultsAreShownByDay() {
        View results = content(Robolectric.buildActivity(MatchResultActivity_.class,
                new Intent(app, MatchResultActivity_.class)).setup().get());
        assertTrue(waitUntil(() -> shows(results, "03-08") && shows(results, "03-03")));
    }

    @Test
    public void battleReportsAreListedByDay() {
        View days = content(Robolectric.buildActivity(MatchPKInfoActivity_.class,
                new Intent(app, MatchPKInfoActivity_.class).putExtra("REPORTID", "1")).setup().get());
        assertTrue(waitUntil(() -> shows(days, "2018-03-08 周四") && shows(days, "2018-03-03 周六")));
    }

    static View content(android.app.Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
