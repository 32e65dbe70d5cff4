package com.alnonia.alletro.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.alnonia.alletro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A match video opened by the route the program has (VideoPlayActivity_'s builder) plays its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyVideoPlayTest {

    @Test
    public void theVideoPlaysItsUrl() {
        String url = "https://tool.esports.example/video/final-game1.mp4";
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity_.class,
                VideoPlayActivity_.intent(RuntimeEnvironment.getApplication())
                        .title("Final, game 1").videoUrl(url).get()).setup().visible().get();
        View play = video.findViewById(R.id.rl_match_video_detail_play);
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, play.getVisibility());
        VideoView player = video.findViewById(R.id.videoView);
        assertEquals(url, shadowOf(player).getVideoPath());
    }
}
