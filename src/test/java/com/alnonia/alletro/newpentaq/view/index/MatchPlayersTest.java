package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.MatchScheduleTest.fromDashboard;
import static com.alnonia.alletro.newpentaq.view.index.MatchScheduleTest.text;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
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
        // 23400 of Red Fox's 47700 damage, 228 of its 459 creeps, as fractions of two places.
        assertEquals("49.0%", text(game, R.id.singlePlayerShzb));
        assertEquals("50.0%", text(game, R.id.singlePlayerCszb));
    }

    @Test
    public void theStrongestMidLanersAndOnesHistory() throws Exception {
        StrongestFightListActivity table = fromDashboard(R.id.matchIndexStrongestFight);
        ViewGroup names = table.findViewById(R.id.strongestFightLeftContentLayout);
        table.findViewById(R.id.strongestFightMid).performClick();
        assertTrue(waitUntil(() -> {
            table.findViewById(R.id.strongestFightMid).performClick();
            return names.getChildCount() == 3;
        }));
        ViewGroup rows = table.findViewById(R.id.strongestFightContentLayout);
        rows.getChildAt(0).performClick();
        StrongFightInfoActivity player = ScreenDriver.follow(table);
        assertTrue(waitUntil(() -> text(player, R.id.strongestFightInfoName).length() > 0));
        RecyclerView history = player.findViewById(R.id.strongestFightInfoRecyclerView);
        int games = Integer.parseInt(text(player, R.id.strongestFightInfoAppear).split("\n")[0]);
        assertTrue(waitUntil(() -> history.getAdapter().getItemCount() == games));
    }
}
