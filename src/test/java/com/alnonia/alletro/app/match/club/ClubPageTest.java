package com.alnonia.alletro.app.match.club;

import static com.alnonia.alletro.app.match.MatchScheduleTest.shows;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A club's page: its header and the line-up, from the club id its intent carries.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubPageTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void clubPageShowsItsHeaderAndLineUp() {
        ClubDetailActivity club = Robolectric.buildActivity(ClubDetailActivity_.class,
                ClubDetailActivity_.intent(app).clubId("21").get()).setup().get();
        View page = club.findViewById(android.R.id.content);

        assertTrue(waitUntil(() -> shows(page, "永不言弃") && shows(page, "ID LYNX")));
    }
}
