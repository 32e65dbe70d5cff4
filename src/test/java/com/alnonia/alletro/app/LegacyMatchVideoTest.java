package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tournament's videos; one opens the player and plays.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyMatchVideoTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void aVideoOfTheTournamentPlays() throws Exception {
        MatchVideoActivity videos = Robolectric.buildActivity(MatchVideoActivity_.class,
                MatchVideoActivity_.intent(RuntimeEnvironment.getApplication()).match_id(7).get()).setup().get();
        assertTrue(waitUntil(() -> {
            ListView list = videos.findViewById(R.id.listView);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2;
        }));
        ListView list = videos.findViewById(R.id.listView);
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("Final, game 2", ((TextView) newest.findViewById(R.id.tv_match_detail_video_title)).getText().toString());
        assertEquals("Red Foxes", ((TextView) newest.findViewById(R.id.tv_match_detail_video_team_b_name)).getText().toString());

        list.performItemClick(newest, 0, 0);
        MatchVideoDetailActivity video = ScreenDriver.follow(videos);
        View play = video.findViewById(R.id.rl_match_video_detail_play);
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, play.getVisibility());
        VideoView player = video.findViewById(R.id.videoView);
        assertEquals("https://tool.esports.example/video/final-game2.mp4", shadowOf(player).getVideoPath());

        // Back in fullscreen leaves fullscreen first; the next back closes the player.
        video.uvvVideoView.setFullscreen(true);
        video.onBackPressed();
        assertFalse(video.isFinishing());
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }
}
