package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.MatchScheduleTest.text;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openIndex;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tab;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.match.StrongFightInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.WeeklyBestGroupInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The match tab's cards: standings, best line-up and strongest players, worked out from the games.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchDashboardTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void theCardsFollowTheGamesAndOpenTheirPages() throws Exception {
        IndexActivity index = openIndex();
        index.findViewById(R.id.indexTabMatch).performClick();
        assertTrue(waitUntil(() -> tab(index, 1) != null && ScreenDriver.withText(index, "1st") != null));
        // Blue Owl won its series 2:0 and Red Fox its one 2:1.
        TextView leader = (TextView) ScreenDriver.find(index, v -> v.getId() == R.id.match_index_ranking_item_name);
        assertEquals("Blue Owl", leader.getText().toString());

        // The best line-up card: Moss took part in 49.8 % of his team's kills and assists.
        TextView moss = (TextView) ScreenDriver.withText(index, "Moss");
        TextView figures = ((ViewGroup) moss.getParent()).findViewById(R.id.weekly_best_group_person_content);
        assertTrue(figures.getText().toString(), figures.getText().toString().endsWith("参战率50%"));
        // The card's heading names it and opens its explanation.
        MatchTournamentTest.showsNoPlaceholder(index);
        ScreenDriver.tap(index, "最佳阵容");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        ScreenDriver.tap(index, "Moss");
        WeeklyBestGroupInfoActivity week = ScreenDriver.follow(index);
        RecyclerView lineUp = week.findViewById(R.id.weeklyBestGroupInfoRecyclerView);
        assertTrue(waitUntil(() -> lineUp.getAdapter().getItemCount() == 2));
        ViewGroup titleBar = week.findViewById(R.id.weeklyBestGroupInfoTitleBar);
        assertEquals("春季赛第1周最佳阵容2018-03-05-2018-03-11", ((TextView) titleBar.getChildAt(1)).getText().toString());
        assertTrue(waitUntil(() -> ScreenDriver.showsText(week, "胜") || ScreenDriver.showsText(week, "负")));
        MatchTournamentTest.showsNoPlaceholder(week);

        // The strongest card names players; one opens with his games.
        ScreenDriver.tap(index, "Pike");
        StrongFightInfoActivity player = ScreenDriver.follow(index);
        assertTrue(waitUntil(() -> "Pike".equals(text(player, R.id.strongestFightInfoName))));
        RecyclerView history = player.findViewById(R.id.strongestFightInfoRecyclerView);
        assertTrue(waitUntil(() -> history.getAdapter().getItemCount() == 5));
    }

    @Test
    public void theCardsComeBackAfterTheScreenIsTurned() {
        IndexActivity index = openIndex();
        index.findViewById(R.id.indexTabMatch).performClick();
        assertTrue(waitUntil(() -> ScreenDriver.withText(index, "Moss") != null));

        ActivityController<?> controller = ReflectionHelpers.getField(Shadow.extract(index), "controller");
        IndexActivity turned = (IndexActivity) controller.recreate().get();
        turned.findViewById(R.id.indexTabMatch).performClick();
        assertTrue(waitUntil(() -> ScreenDriver.withText(turned, "Moss") != null));
    }

    @Test
    public void theSlidesTurnOnePageEachIntervalAfterAPullTooAndStopWithTheScreen() {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            IndexActivity index = openIndex();
            index.findViewById(R.id.indexTabMatch).performClick();
            assertTrue(waitUntil(() -> ScreenDriver.withText(index, "Moss") != null));
            // Two slides: each 4 s the next shows, and a pull starts again from the first.
            ViewPager slides = index.findViewById(R.id.matchFragmentViewPager);
            clock.advanceTimeBy(4, TimeUnit.SECONDS);
            ScreenDriver.advance(Duration.ofMillis(500));
            assertEquals(1, slides.getCurrentItem());
            ((SwipeRefreshLayout.OnRefreshListener) tab(index, 1)).onRefresh();
            ScreenDriver.settle();
            assertEquals(0, slides.getCurrentItem());
            clock.advanceTimeBy(4, TimeUnit.SECONDS);
            ScreenDriver.advance(Duration.ofMillis(500));
            assertEquals(1, slides.getCurrentItem());

            // A closed screen's slides stop.
            ActivityController<?> controller = ReflectionHelpers.getField(Shadow.extract(index), "controller");
            controller.pause().stop().destroy();
            clock.advanceTimeBy(4, TimeUnit.SECONDS);
            ScreenDriver.advance(Duration.ofMillis(500));
            assertEquals(1, slides.getCurrentItem());
        } finally {
            RxJavaHooks.reset();
        }
    }
}
