package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.MatchScheduleTest.fromDashboard;
import static com.alnonia.alletro.newpentaq.view.index.MatchScheduleTest.text;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.PlayerMatchStats;
import com.alnonia.alletro.newpentaq.view.match.MvpDetailActivity;
import com.alnonia.alletro.newpentaq.view.match.MvpListActivity;
import com.alnonia.alletro.newpentaq.view.match.StrongFightInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.StrongestFightListActivity;
import com.alnonia.alletro.newpentaq.view.match.WeeklyBestGroupActivity;
import com.alnonia.alletro.newpentaq.view.match.WeeklyBestGroupInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.WeeklySinglePlayerInfoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * MVPs, the weekly best line-up and the strongest players, from the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchPlayersTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() > position && list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position);
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /** Whether the view lies wholly inside each view that holds it, as laid out. */
    private static boolean whole(View view) {
        int[] at = at(view);
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            int[] box = at((View) p);
            if (at[0] < box[0] || at[1] < box[1] || at[0] + view.getWidth() > box[0] + ((View) p).getWidth()
                    || at[1] + view.getHeight() > box[1] + ((View) p).getHeight()) {
                return false;
            }
        }
        return view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** The text of the row's cell in the column of this header. */
    private static String under(Activity activity, ViewGroup row, String header) {
        int x = at(ScreenDriver.withText(activity, header))[0];
        for (int i = 0; i < row.getChildCount(); i++) {
            if (at(row.getChildAt(i))[0] == x) {
                return ((TextView) row.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void anMvpOpensItsPage() throws Exception {
        MvpListActivity list = fromDashboard(R.id.matchIndexMvp);
        row(list.findViewById(R.id.mvpListRecyclerView), 0).itemView.performClick();
        MvpDetailActivity detail = ScreenDriver.follow(list);
        WebView page = detail.findViewById(R.id.mvpDetailWebView);
        // The newest game day's best rated player: Fern, on 03-09.
        assertEquals("https://mobile.service.example/static/player-fern.png", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theWeeksBestLineUpAndAPlayersGame() throws Exception {
        WeeklyBestGroupActivity weeks = fromDashboard(R.id.matchIndexBestGroup);
        RecyclerView.ViewHolder first = row(weeks.findViewById(R.id.weeklyBestGroupRecyclerView), 0);
        assertEquals("第1周最佳阵容", ((TextView) first.itemView.findViewById(R.id.weekly_best_group_item_title)).getText().toString());
        first.itemView.performClick();
        WeeklyBestGroupInfoActivity week = ScreenDriver.follow(weeks);
        RecyclerView lineUp = week.findViewById(R.id.weeklyBestGroupInfoRecyclerView);
        RecyclerView.ViewHolder jungle = row(lineUp, 0);
        @SuppressWarnings("unchecked")
        PlayerMatchStats best = ((BaseQuickAdapter<PlayerMatchStats, ?>) lineUp.getAdapter()).getData().get(0);
        assertEquals("Moss", best.getFigure_name());
        assertEquals(3, best.getHistory().size());
        // Shares of the team's totals: kills and assists, damage.
        String figures = ((TextView) jungle.itemView.findViewById(R.id.weekly_best_group_info_header_desc)).getText().toString();
        assertTrue(figures, figures.contains("参战率  50.0%") && figures.contains("伤害占比  50.0%"));

        ViewGroup games = jungle.itemView.findViewById(R.id.weekly_best_group_info_header_content_layout);
        games.getChildAt(0).performClick();
        WeeklySinglePlayerInfoActivity game = ScreenDriver.follow(week);
        assertTrue(waitUntil(() -> "Moss".equals(text(game, R.id.singlePlayerName))));
        assertEquals("Lee Sin", text(game, R.id.singlePlayerLevel));
        // 23400 of Red Fox's 47700 damage, 10400 of the 20100 it took, as fractions of two places; 228 creeps.
        assertEquals("49.0%", text(game, R.id.singlePlayerShzb));
        assertEquals("52.0%", text(game, R.id.singlePlayerCszb));
        assertEquals("10.4K", text(game, R.id.singlePlayerCssh));
        assertEquals("228", text(game, R.id.singlePlayerBd));
        // Each figure is labelled.
        int[] shown = {R.id.singlePlayerDvp, R.id.singlePlayerScsh, R.id.singlePlayerCssh, R.id.singlePlayerCszb,
                R.id.singlePlayerBd, R.id.singlePlayerCjcssh, R.id.singlePlayerCjbd};
        String[] labels = {"DVP", "伤害", "承伤", "承伤占比", "补刀", "场均承伤", "场均补刀"};
        for (int i = 0; i < shown.length; i++) {
            View figure = game.findViewById(shown[i]);
            assertEquals(labels[i], ((TextView) ((ViewGroup) figure.getParent()).getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void theStrongestMidLanersAndOnesHistory() throws Exception {
        StrongestFightListActivity table = fromDashboard(R.id.matchIndexStrongestFight);
        ViewGroup names = table.findViewById(R.id.strongestFightLeftContentLayout);
        assertTrue(waitUntil(() -> {
            ScreenDriver.tap(table, "中单");
            return names.getChildCount() == 3;
        }));
        List<String> shown = ScreenDriver.shownTexts(table.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("上单", "打野", "射手", "辅助", "选手", "PSR MID", "出场",
                "KDA", "参战率", "分均伤害", "伤害占比", "伤害转化率", "分均承伤", "承伤占比", "承伤转化率")));
        // One row under another, each beside its player's whole name.
        ViewGroup rows = table.findViewById(R.id.strongestFightContentLayout);
        for (int i = 0; i < 3; i++) {
            TextView name = names.getChildAt(i).findViewById(R.id.strong_fight_left_content_player_name);
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            assertTrue(whole(name) && whole(row.getChildAt(0)) && at(row)[1] == at(names.getChildAt(i))[1]);
        }
        // Lynx, first, deals 1.75 and takes 0.76 damage a gold on average.
        assertEquals("Lynx", ((TextView) names.getChildAt(0).findViewById(R.id.strong_fight_left_content_player_name)).getText().toString());
        assertEquals("175.0%", under(table, (ViewGroup) rows.getChildAt(0), "伤害转化率"));
        assertEquals("76.0%", under(table, (ViewGroup) rows.getChildAt(0), "承伤转化率"));
        rows.getChildAt(0).performClick();
        StrongFightInfoActivity player = ScreenDriver.follow(table);
        assertTrue(waitUntil(() -> text(player, R.id.strongestFightInfoName).length() > 0));
        RecyclerView history = player.findViewById(R.id.strongestFightInfoRecyclerView);
        int games = Integer.parseInt(text(player, R.id.strongestFightInfoAppear).split("\n")[0]);
        assertTrue(waitUntil(() -> history.getAdapter().getItemCount() == games));
    }
}
