package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.MatchScheduleTest.fromDashboard;
import static com.alnonia.alletro.newpentaq.view.index.MatchScheduleTest.text;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.match.GameInfoBanPickFragment;
import com.alnonia.alletro.newpentaq.view.match.MatchGameInfoDataFragment;
import com.alnonia.alletro.newpentaq.view.match.MatchGameReportFragment;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoBeforeFragment;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoGameInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoNewsFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A finished scheduled game: its tabs, then one game's teams, ban/pick, data and report.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchGameTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void aFinishedGameShowsItsTabsAndOneGamesData() throws Exception {
        MatchPlanActivity plan = fromDashboard(R.id.matchIndexSchedule);
        RecyclerView list = plan.findViewById(R.id.matchPlanRecyclerView);
        assertTrue(waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null));
        ViewGroup games = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.match_plan_item_content_layout);
        games.getChildAt(0).performClick();
        MatchPlanInfoActivity schedule = ScreenDriver.follow(plan);
        assertTrue(waitUntil(() -> "Green Elk".equals(text(schedule, R.id.matchPlanInfoGroupNameB))));
        assertEquals("2", text(schedule, R.id.matchPlanInfoScoreA));

        // A finished game opens on the outline: the games of the match.
        assertTrue(waitUntil(() -> schedule.findViewById(R.id.newMatchInfoAfterRecyclerView) != null));
        RecyclerView outline = schedule.findViewById(R.id.newMatchInfoAfterRecyclerView);
        assertTrue(waitUntil(() -> outline.getAdapter().getItemCount() == 3 && outline.findViewHolderForAdapterPosition(0) != null));
        TabLayout tabs = schedule.findViewById(R.id.matchPlanInfoTabLayout);
        tabs.getTabAt(0).select();
        assertTrue(waitUntil(() -> shown(schedule, MatchPlanInfoBeforeFragment.class) != null
                && "Red Fox".equals(text(schedule, R.id.matchPlanInfoBeforeGroupNameA))));
        assertTrue(ScreenDriver.showsText(schedule, "看点"));
        MatchTournamentTest.showsNoPlaceholder(schedule);
        // A comparison row reads its two values around its label; its rating bars show no word.
        assertTrue(ScreenDriver.reads(schedule.getWindow().getDecorView(), "66.70%", "胜率", "50.00%", "4.2", "团队KDA", "3.1"));
        tabs.getTabAt(2).select();
        assertTrue(waitUntil(() -> shown(schedule, MatchPlanInfoNewsFragment2.class) != null
                && ((RecyclerView) shown(schedule, MatchPlanInfoNewsFragment2.class).getView()
                .findViewById(R.id.matchPlanInfoNewsRecyclerView)).getAdapter().getItemCount() == 1));

        outline.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.new_matchinfo_after_item_see_more).performClick();
        MatchPlanInfoGameInfoActivity game = ScreenDriver.follow(schedule);
        assertTrue(waitUntil(() -> "Red Fox WIN".equals(text(game, R.id.gameInfoWinText))));
        assertEquals("Green Elk", text(game, R.id.gameInfoRedText));
        assertEquals("GAME 1", text(game, R.id.gameInfoBoTitle));
        assertTrue(waitUntil(() -> shown(game, GameInfoBanPickFragment.class) != null && ScreenDriver.showsText(game, "1st BAN")));
        MatchTournamentTest.showsNoPlaceholder(game);
        // Its tabs and sections say what they hold.
        assertTrue(ScreenDriver.showsText(game, "BP") && ScreenDriver.showsText(game, "比赛视频") && ScreenDriver.showsText(game, "经济曲线"));
        ScreenDriver.tap(game, "数据");
        assertTrue(waitUntil(() -> shown(game, MatchGameInfoDataFragment.class) != null && ScreenDriver.showsText(game, "行为数据")));
        MatchTournamentTest.showsNoPlaceholder(game);
        // The damage bars show no word between the players' values.
        assertTrue(ScreenDriver.reads(game.getWindow().getDecorView(), "伤害", "24300", "23400", "20700", "21600"));
        ScreenDriver.tap(game, "战报");
        assertTrue(waitUntil(() -> shown(game, MatchGameReportFragment.class) != null
                && ScreenDriver.reads(game.getWindow().getDecorView(), "Red Fox 拿下一血", "03:12", "Red Fox 推掉基地", "33:00")));
    }

    @Test
    public void aGameOfTheOldFormatShowsItsGames() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                MatchPlanInfoActivity.class).putExtra("sid", "900").putExtra("position", 1);
        MatchPlanInfoActivity schedule = Robolectric.buildActivity(MatchPlanInfoActivity.class, intent).setup().get();
        assertTrue(waitUntil(() -> shown(schedule, com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoAfterFragment.class) != null
                && ((RecyclerView) schedule.findViewById(R.id.matchPlanInfoAfterRecyclerView)).getAdapter().getItemCount() == 2));
        assertTrue(ScreenDriver.showsText(schedule, "单场概述"));
        MatchTournamentTest.showsNoPlaceholder(schedule);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void aGameOnADeviceWithADecimalCommaComparesItsTeams() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                MatchPlanInfoActivity.class).putExtra("sid", "899");
        MatchPlanInfoActivity schedule = Robolectric.buildActivity(MatchPlanInfoActivity.class, intent).setup().get();
        assertTrue(waitUntil(() -> shown(schedule, MatchPlanInfoBeforeFragment.class) != null
                && ScreenDriver.reads(schedule.getWindow().getDecorView(), "66.70%", "胜率", "50.00%")));
    }

    @Test
    public void aLikeOnAGameTheServerDoesNotKnowLeavesTheScreenOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                MatchPlanInfoActivity.class).putExtra("sid", "898");
        MatchPlanInfoActivity schedule = Robolectric.buildActivity(MatchPlanInfoActivity.class, intent).setup().get();
        ScreenDriver.settle();
        schedule.findViewById(R.id.matchPlanInfoStarA).performClick();
        ScreenDriver.settle();
        assertEquals("0", text(schedule, R.id.matchPlanInfoStarA));
    }

    /** The first fragment of the type with a view and not hidden, child fragments included. */
    static Fragment shown(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        return shown(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static Fragment shown(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null && !f.isHidden()) {
                return f;
            }
            Fragment child = f.isAdded() ? shown(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
