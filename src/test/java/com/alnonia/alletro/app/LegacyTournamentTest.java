package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.fragment.match.MatchListFragment_;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tournaments of this year, one tournament's columns, its reports and its videos.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyTournamentTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    private static ListView loaded(View root, int id, int count) {
        assertTrue(waitUntil(() -> {
            ListView list = root.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count;
        }));
        return root.findViewById(id);
    }

    /**
     * A video row's title sits clear of the teams' row and of the time.
     */
    private static void assertTitleClear(View row) {
        Rect title = rect(row, R.id.tv_match_detail_video_title);
        for (int id : new int[]{R.id.sdv_match_detail_video_team_a_icon, R.id.tv_match_detail_video_team_a_name,
                R.id.tv_match_detail_schedule_state, R.id.tv_match_detail_video_team_b_name,
                R.id.sdv_match_detail_video_team_b_icon, R.id.tv_match_detail_video_time}) {
            assertFalse(title + " " + rect(row, id), Rect.intersects(title, rect(row, id)));
        }
    }

    private static Rect rect(View row, int id) {
        View view = row.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aTournamentOpensWithItsColumns() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MatchListFragment_.FragmentBuilder_().build()).commitNow();
        ListView tournaments = loaded(host.getWindow().getDecorView(), R.id.listView, 1);
        View running = tournaments.getAdapter().getView(0, null, tournaments);
        assertEquals("春季赛", text(running, R.id.tv_match_list_title));
        tournaments.performItemClick(running, 0, 0);

        MatchDetailActivity detail = ScreenDriver.follow(host);
        ListView columns = detail.findViewById(R.id.lv_match_detail);
        assertTrue(waitUntil(() -> columns.getHeaderViewsCount() == 6));
        View reports = columns.getAdapter().getView(1, null, columns);
        assertEquals("赛事报道", text(reports, R.id.tv_match_detail_column_title));
        assertEquals("蓝鸮首胜", text(reports, R.id.tv_match_detail_report_title));
        View schedule = columns.getAdapter().getView(2, null, columns);
        assertEquals("3", text(schedule, R.id.tv_match_detail_schedule_item_team_a_point));
        View videos = columns.getAdapter().getView(3, null, columns);
        assertEquals("Final, game 2", text(videos, R.id.tv_match_detail_video_title));
        ViewGroup standings = columns.getAdapter().getView(5, null, columns).findViewById(R.id.ll_match_detail_column_content);
        assertEquals(2, standings.getChildCount());
        assertEquals("2nd", text(standings.getChildAt(1), R.id.tv_match_detail_outs_item_result));

        ScreenDriver.layout(detail.getWindow().getDecorView());
        assertTitleClear((View) detail.findViewById(R.id.tv_match_detail_video_title).getParent());

        ((ViewGroup) videos.findViewById(R.id.ll_match_detail_column_content)).getChildAt(0).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(MatchVideoDetailActivity_.class.getName(), play.getComponent().getClassName());
        assertEquals("https://tool.esports.example/video/final-game2.mp4", play.getStringExtra("VIDEOURL"));
    }

    @Test
    public void theReportsOfATournamentOpenAsArticles() throws Exception {
        MatchReportActivity reports = Robolectric.buildActivity(MatchReportActivity_.class,
                MatchReportActivity_.intent(RuntimeEnvironment.getApplication()).match_id(7).get()).setup().get();
        ListView list = loaded(reports.getWindow().getDecorView(), R.id.listView, 3);
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("蓝鸮首胜", text(newest, R.id.tv_match_detail_report_title));
        list.performItemClick(newest, 0, 0);
        ArticleDetailActivity article = ScreenDriver.follow(reports);
        assertEquals("503", article.getIntent().getStringExtra("ARTICLEID"));
        ListView body = article.findViewById(R.id.listView);
        assertTrue(waitUntil(() -> body.getAdapter() != null));
        assertEquals("赛事组", text(body.getAdapter().getView(0, null, body), R.id.tv_articleDetail_author));
    }

    @Test
    public void aVideoOfTheTournamentPlays() throws Exception {
        MatchVideoActivity videos = Robolectric.buildActivity(MatchVideoActivity_.class,
                MatchVideoActivity_.intent(RuntimeEnvironment.getApplication()).match_id(7).get()).setup().get();
        ListView list = loaded(videos.getWindow().getDecorView(), R.id.listView, 2);
        ScreenDriver.layout(videos.getWindow().getDecorView());
        assertEquals(2, list.getChildCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("Final, game 2", text(newest, R.id.tv_match_detail_video_title));
        assertEquals("Red Foxes", text(newest, R.id.tv_match_detail_video_team_b_name));
        assertTitleClear(list.getChildAt(0));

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
