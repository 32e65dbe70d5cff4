package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.MatchGameTest.shown;
import static com.alnonia.alletro.newpentaq.view.index.MatchScheduleTest.text;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.match.MatchInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchInfoDataFragment;
import com.alnonia.alletro.newpentaq.view.match.MatchInfoPointFragment;
import com.alnonia.alletro.newpentaq.view.match.MatchInfoPromotionFragment;
import com.alnonia.alletro.newpentaq.view.match.MatchInfoRecommendFragment;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoNewsFragment;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanSoloFragment;
import com.alnonia.alletro.newpentaq.view.match.MatchScheduleFragment;
import com.alnonia.alletro.newpentaq.view.match.SoloPromotionFragment;
import com.alnonia.alletro.newpentaq.view.match.WeeklyBestGroupInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

/**
 * A tournament page, opened with the intent its callers build: recommend, schedule, results
 * (standings and bracket), news and data.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTournamentTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    private static int count(android.support.v4.app.FragmentActivity activity, Class<?> fragment, int list) {
        android.support.v4.app.Fragment f = shown(activity, fragment);
        RecyclerView view = f == null ? null : (RecyclerView) f.getView().findViewById(list);
        return view == null ? -1 : view.getAdapter().getItemCount();
    }

    @Test
    public void aTournamentsTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchInfoActivity.class).putExtra("matchId", "7");
        MatchInfoActivity page = Robolectric.buildActivity(MatchInfoActivity.class, intent).setup().get();
        ViewGroup titleBar = page.findViewById(R.id.matchDetailTitleBar);
        assertTrue(waitUntil(() -> "春季赛".equals(((TextView) titleBar.getChildAt(1)).getText().toString())));
        assertTrue(waitUntil(() -> count(page, MatchInfoRecommendFragment.class, R.id.matchInfoActicleRecyclerView) == 2));
        assertEquals(3, count(page, MatchInfoRecommendFragment.class, R.id.matchInfoScheduleRecyclerView));

        ViewPager pager = page.findViewById(R.id.matchDetailViewPager);
        pager.setCurrentItem(1);
        assertTrue(waitUntil(() -> count(page, MatchScheduleFragment.class, R.id.matchInfoMatchRecyclerView) >= 3));

        pager.setCurrentItem(2);
        assertTrue(waitUntil(() -> count(page, MatchInfoPointFragment.class, R.id.matchInfoPointChildRecyclerView) == 1));
        // Each team's rank, name and figures share one row, and its name fits on it.
        RecyclerView table = shown(page, MatchInfoPointFragment.class).getView().findViewById(R.id.matchInfoPointChildRecyclerView);
        ViewGroup teams = ScreenDriver.item(table, 0).findViewById(R.id.match_info_point_crop_content_layout);
        for (int i = 0; i < 3; i++) {
            TextView name = teams.getChildAt(i).findViewById(R.id.match_info_point_item_crop_name);
            assertEquals(name.getText().toString(), 1, name.getLayout().getLineCount());
            assertEquals(name.getTop(), teams.getChildAt(i).findViewById(R.id.match_info_point_item_score).getTop());
        }
        // The results tab's two tabs are labelled: points table and knockout.
        assertTrue(ScreenDriver.showsText(page, "积分榜"));
        ScreenDriver.tap(page, "淘汰赛");
        assertTrue(waitUntil(() -> shown(page, MatchInfoPromotionFragment.class) != null));

        pager.setCurrentItem(3);
        assertTrue(waitUntil(() -> count(page, MatchPlanInfoNewsFragment.class, R.id.matchPlanInfoNewsRecyclerView) == 2));

        pager.setCurrentItem(4);
        android.support.v4.app.Fragment dataTab = null;
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            dataTab = f instanceof MatchInfoDataFragment ? f : dataTab;
        }
        TextView mvp = dataTab.getView().findViewById(R.id.matchInfoData_name);
        // The newest game day's MVP.
        assertTrue(waitUntil(() -> "Fern".equals(mvp.getText().toString())));
    }

    /** Fails if the window shows a word that a layout held in place of data. */
    static void showsNoPlaceholder(android.app.Activity activity) {
        java.util.List<String> shown = ScreenDriver.shownTexts(activity.getWindow().getDecorView());
        for (String word : new String[] {"标题", "内容", "名称", "简介", "标签", "信息", "左", "右"}) {
            assertFalse(word + " in " + shown, shown.contains(word));
        }
    }

    @Test
    public void theTabsShowTheirDataAndHeadingsWithoutPlaceholders() {
        MatchInfoActivity page = open("7");
        assertTrue(waitUntil(() -> count(page, MatchInfoRecommendFragment.class, R.id.matchInfoActicleRecyclerView) == 2
                && ScreenDriver.showsText(page, "Red Fox vs Green Elk")));
        // The recommend tab's line-up and strongest players under their own headings.
        assertTrue(ScreenDriver.showsText(page, "最佳阵容") && ScreenDriver.showsText(page, "最强战力"));
        showsNoPlaceholder(page);
        ScreenDriver.tap(page, "比赛");
        assertTrue(waitUntil(() -> count(page, MatchScheduleFragment.class, R.id.matchInfoMatchRecyclerView) >= 3));
        showsNoPlaceholder(page);
        ScreenDriver.tap(page, "赛况");
        assertTrue(waitUntil(() -> count(page, MatchInfoPointFragment.class, R.id.matchInfoPointChildRecyclerView) == 1));
        showsNoPlaceholder(page);
        ScreenDriver.tap(page, "数据");
        assertTrue(waitUntil(() -> ScreenDriver.showsText(page, "Fern")));
        showsNoPlaceholder(page);
    }

    @Test
    public void leavingWhileTheResultsAreOnTheirWayIsQuiet() throws Exception {
        MatchInfoActivity page = open("7");
        ScreenDriver.settle();
        ((View) ScreenDriver.withText(page, "赛况").getParent()).performClick();
        // The server has answered, and the user goes back before the page has the answer.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && (!StandInServer.idle()
                || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http")))) {
            Thread.sleep(20);
        }
        page.finish();
        ActivityController<?> controller = ReflectionHelpers.getField(Shadow.extract(page), "controller");
        controller.pause().stop().destroy();
        ScreenDriver.settle();
    }

    private static MatchInfoActivity open(String matchId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchInfoActivity.class).putExtra("matchId", matchId);
        MatchInfoActivity page = Robolectric.buildActivity(MatchInfoActivity.class, intent).setup().get();
        ViewGroup titleBar = page.findViewById(R.id.matchDetailTitleBar);
        assertTrue(waitUntil(() -> ((TextView) titleBar.getChildAt(1)).getText().length() > 0));
        return page;
    }

    @Test
    public void theTabsTakeTheRoomBelowTheHeader() {
        MatchInfoActivity page = open("7");
        ScreenDriver.tap(page, "比赛");
        assertTrue(waitUntil(() -> count(page, MatchScheduleFragment.class, R.id.matchInfoMatchRecyclerView) >= 3));
        RecyclerView games = shown(page, MatchScheduleFragment.class).getView().findViewById(R.id.matchInfoMatchRecyclerView);
        int last = games.getAdapter().getItemCount() - 1;
        // Every row of the schedule is laid out, down to the last one.
        assertTrue(ScreenDriver.item(games, last) != null);
        View pager = page.findViewById(R.id.matchDetailViewPager);
        View content = page.findViewById(R.id.matchDetailSimpleRefreshLayout);
        int[] pagerAt = new int[2];
        int[] contentAt = new int[2];
        pager.getLocationInWindow(pagerAt);
        content.getLocationInWindow(contentAt);
        assertEquals(contentAt[1] + content.getHeight(), pagerAt[1] + pager.getHeight());
    }

    @Test
    public void anAllStarTournamentShowsItsStagesMvpAndLineUp() throws Exception {
        MatchInfoActivity page = open("9");
        assertEquals("全明星赛", ((TextView) ((ViewGroup) page.findViewById(R.id.matchDetailTitleBar)).getChildAt(1)).getText().toString());

        // Its format opens the solo plan: the one game, Green Elk against Blue Owl.
        ScreenDriver.tap(page, "赛况");
        assertTrue(waitUntil(() -> count(page, MatchPlanSoloFragment.class, R.id.matchInfoAllStarSoloRecyclerView) == 1));
        ScreenDriver.tap(page, "个人淘汰赛");
        assertTrue(waitUntil(() -> shown(page, SoloPromotionFragment.class) != null));
        assertEquals("Blue Owl", text(page, R.id.soloPromotionName));
        ScreenDriver.tap(page, "团体赛");
        assertTrue(waitUntil(() -> count(page, MatchInfoPointFragment.class, R.id.matchInfoPointChildRecyclerView) == 1));

        // Its data: the MVP of its game day (Owl), and its week's line-up under its own title.
        ScreenDriver.tap(page, "数据");
        assertTrue(waitUntil(() -> ScreenDriver.showsText(page, "04-20 MVP")));
        ScreenDriver.tap(page, "Reed");
        WeeklyBestGroupInfoActivity week = ScreenDriver.follow(page);
        ViewGroup titleBar = week.findViewById(R.id.weeklyBestGroupInfoTitleBar);
        assertTrue(waitUntil(() -> ((TextView) titleBar.getChildAt(1)).getText().toString().startsWith("全明星赛")));
    }
}
