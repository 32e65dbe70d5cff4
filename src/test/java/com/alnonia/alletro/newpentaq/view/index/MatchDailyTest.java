package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.index.OpenDayActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchDailyActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchDailyFlashActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoOutlineFragment;
import com.alnonia.alletro.newpentaq.view.match.MatchPredictionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The daily match report (nothing in the program opens it: started with the extras it reads),
 * its calendar, flash news and predictions; the open-day page.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchDailyTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    private static MatchDailyActivity openDaily(String day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDailyActivity.class).putExtra("mid", "7").putExtra("day", day);
        return Robolectric.buildActivity(MatchDailyActivity.class, intent).setup().get();
    }

    private static String title(View titleBar) {
        return ((TextView) ((ViewGroup) titleBar).getChildAt(1)).getText().toString();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aDaysReportWithItsCalendarFlashAndPredictions() throws Exception {
        MatchDailyActivity daily = openDaily("2018-03-08");
        View titleBar = daily.findViewById(R.id.matchDailyTitleBar);
        RecyclerView games = daily.findViewById(R.id.matchDailyGameRecyclerView);
        assertTrue(waitUntil(() -> "03月08日日报".equals(title(titleBar)) && games.getAdapter().getItemCount() == 1));
        // Laid out: the same-day article with its picture, and the day's MVP.
        java.util.List<String> shown = ScreenDriver.shownTexts(daily.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("新版本打野路线") && shown.contains("Lynx"));
        // The day's game has been played: it says so and opens on its outline.
        ScreenDriver.tap(daily, "已结束");
        MatchPlanInfoActivity game = ScreenDriver.follow(daily);
        assertTrue(waitUntil(() -> MatchGameTest.shown(game, MatchPlanInfoOutlineFragment.class) != null));

        ScreenDriver.tap(daily, "快讯");
        MatchDailyFlashActivity flash = ScreenDriver.follow(daily);
        assertEquals(1, ((RecyclerView) flash.findViewById(R.id.matchDailyFlashRecyclerView)).getAdapter().getItemCount());


        ((ViewGroup) ((ViewGroup) titleBar).getChildAt(2)).getChildAt(0).performClick();
        assertTrue(waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(waitUntil(() -> findText(calendar.getContentView(), "10") != null
                && findText(calendar.getContentView(), "10").isEnabled()));
        ((View) findText(calendar.getContentView(), "10").getParent()).performClick();
        assertTrue(waitUntil(() -> "03月10日日报".equals(title(titleBar))));

        // The day before: the tournament's own article of that day is in the daily list.
        ScreenDriver.tap(daily, "前一天");
        RecyclerView reports = daily.findViewById(R.id.matchDailyRecyclerView);
        assertTrue(waitUntil(() -> "03月09日日报".equals(title(titleBar)) && reports.getAdapter().getItemCount() == 1));
        assertTrue(ScreenDriver.shownTexts(reports).contains("春季赛第三周前瞻"));
        ScreenDriver.tap(daily, "后一天");
        assertTrue(waitUntil(() -> "03月10日日报".equals(title(titleBar))));

        ScreenDriver.tap(daily, "老王");
        MatchPredictionActivity prediction = ScreenDriver.follow(daily);
        RecyclerView experts = prediction.findViewById(R.id.matchPreRankingRecyclerView);
        assertTrue(waitUntil(() -> experts.getAdapter().getItemCount() == 2));
        assertEquals(1, ((RecyclerView) prediction.findViewById(R.id.matchPredictionScheduleRecyclerView)).getAdapter().getItemCount());

    }

    @Test
    public void aDayWithoutAReportSaysSo() {
        MatchDailyActivity daily = openDaily("2018-03-11");
        assertTrue(waitUntil(() -> ScreenDriver.showsText(daily, "当日暂无日报")));
        assertTrue(ScreenDriver.showsText(daily, "03月11日日报"));
    }

    @Test
    public void aDayWithoutPredictionsSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchPredictionActivity.class).putExtra("matchId", "7").putExtra("day", "2018-03-09");
        MatchPredictionActivity prediction = Robolectric.buildActivity(MatchPredictionActivity.class, intent).setup().get();
        assertTrue(waitUntil(() -> {
            ScreenDriver.advance(java.time.Duration.ofMillis(100));
            return "当日暂无预测".equals(ShadowToast.getTextOfLatestToast());
        }));
        assertEquals(0, ((RecyclerView) prediction.findViewById(R.id.matchPreRankingRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theOpenDayPageLoadsItsEvent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenDayActivity.class)
                .putExtra("title", "开放日").putExtra("url", "https://mobile.service.example/static/openday.png");
        OpenDayActivity page = Robolectric.buildActivity(OpenDayActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.openDayWebView);
        assertEquals("https://mobile.service.example/static/openday.png", shadowOf(web).getLastLoadedUrl());
        assertEquals("开放日", title(page.findViewById(R.id.openDayTitle)));
    }
}
