package com.alnonia.alletro.app.match;

import static com.alnonia.alletro.app.match.MatchScheduleTest.shows;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.VideoPlayActivity;
import com.alnonia.alletro.app.VideoPlayActivity_;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The hub's match videos by week, one entry's videos by game, played in VideoPlayActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchVideoTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void aGameVideoOfAWeekEntryPlays() throws Exception {
        MatchVideoActivity week = MatchScheduleTest.more(MatchScheduleTest.hub(), "视频");
        assertTrue(waitUntil(() -> shows(week.findViewById(R.id.fl_container), "Green Elk")));
        MatchScheduleTest.tap(week.findViewById(R.id.fl_container), "Green Elk");

        MatchVideoDetailActivity detail = ScreenDriver.follow(week);
        RecyclerView videos = detail.findViewById(R.id.rv_essence);
        assertTrue(waitUntil(() -> videos.getAdapter().getItemCount() == 1));
        ScreenDriver.item(videos, 0).performClick();

        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals("https://mobile.service.example/static/video-1.mp4", play.getStringExtra("VIDEOURL"));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity_.class, play).setup().get();
        assertTrue(shows(player.findViewById(android.R.id.content), "第1局 Red Fox vs Green Elk"));
    }

    @Test
    public void aGameVideoShowsItsTitleAboveItsTime() throws Exception {
        MatchVideoActivity week = MatchScheduleTest.more(MatchScheduleTest.hub(), "视频");
        assertTrue(waitUntil(() -> shows(week.findViewById(R.id.fl_container), "Green Elk")));
        MatchScheduleTest.tap(week.findViewById(R.id.fl_container), "Green Elk");

        RecyclerView videos = ScreenDriver.follow(week).findViewById(R.id.rv_essence);
        assertTrue(waitUntil(() -> videos.getAdapter().getItemCount() == 1));
        assertTrue(ScreenDriver.reads(ScreenDriver.item(videos, 0), "第1局 Red Fox vs Green Elk", "2018-03-08 21:00"));
    }
}
