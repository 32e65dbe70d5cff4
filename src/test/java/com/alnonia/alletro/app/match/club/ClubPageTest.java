package com.alnonia.alletro.app.match.club;

import static com.alnonia.alletro.app.match.MatchScheduleTest.shows;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;

import com.alnonia.alletro.app.match.MatchSeasonsTest;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A club's page from the club id its intent carries: header, line-up, history and atlas tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubPageTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void clubPageShowsItsHeaderAndTabs() {
        ClubDetailActivity club = Robolectric.buildActivity(ClubDetailActivity_.class,
                ClubDetailActivity_.intent(app).clubId("21").get()).setup().get();
        View page = club.findViewById(android.R.id.content);

        assertTrue(waitUntil(() -> shows(page, "永不言弃") && shows(page, "ID LYNX")));

        tab(page, "热点").performClick();
        assertTrue(waitUntil(() -> slid(page) && shows(page, "春季赛第三周前瞻")));
        tab(page, "历史").performClick();
        assertTrue(waitUntil(() -> slid(page) && shows(page, "夏季赛夺冠")));
        tab(page, "图集").performClick();
        assertTrue(waitUntil(() -> slid(page) && shows(page, "赛场瞬间 72")));
    }

    @Test
    public void aPhotoOfTwoClubsStaysInTheFirstClubsAtlas() {
        assertTrue(atlasShows("21", "赛场瞬间 72"));
        assertTrue(atlasShows("22", "赛场瞬间 72"));
        assertTrue(atlasShows("21", "赛场瞬间 72"));
    }

    /** Opens the club's page on its atlas tab: whether the atlas shows this text. */
    private boolean atlasShows(String clubId, String text) {
        ClubDetailActivity club = Robolectric.buildActivity(ClubDetailActivity_.class,
                ClubDetailActivity_.intent(app).clubId(clubId).get()).setup().get();
        View page = club.findViewById(android.R.id.content);
        assertTrue(waitUntil(() -> shows(page, "永不言弃")));
        tab(page, "图集").performClick();
        return waitUntil(() -> slid(page) && shows(page, text));
    }

    /** Lets the pages slide on: time passes and the window draws a frame. */
    private static boolean slid(View page) {
        ScreenDriver.advance(Duration.ofMillis(300));
        page.getRootView().draw(new Canvas(Bitmap.createBitmap(480, 2400, Bitmap.Config.ARGB_8888)));
        return true;
    }

    private static View tab(View page, String name) {
        return MatchSeasonsTest.find(page, v -> v instanceof RadioButton && name.contentEquals(((RadioButton) v).getText()));
    }
}
