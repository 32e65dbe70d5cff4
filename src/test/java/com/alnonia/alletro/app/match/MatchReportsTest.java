package com.alnonia.alletro.app.match;

import static com.alnonia.alletro.app.match.MatchScheduleTest.shows;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.match.result.MatchResultActivity;
import com.alnonia.alletro.app.match.result.MatchResultActivity_;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Match reports and profiles, knockout brackets and results, and all results by day.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchReportsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void reportsAndProfilesAreListedApart() {
        View reports = content(Robolectric.buildActivity(MatchReportActivity_.class,
                MatchReportActivity_.intentBuilder(app).setMatchId(7).setType(1).get()).setup().get());
        assertTrue(waitUntil(() -> shows(reports, "红狐力克绿麋") && shows(reports, "蓝鸮首胜")));
        assertFalse(shows(reports, "红狐：从次级联赛到榜首"));

        View profiles = content(Robolectric.buildActivity(MatchReportActivity_.class,
                MatchReportActivity_.intentBuilder(app).setMatchId(7).setType(2).get()).setup().get());
        assertTrue(waitUntil(() -> shows(profiles, "红狐：从次级联赛到榜首")));
    }

    @Test
    public void knockoutShowsTheBracketAndTheTable() {
        View outs = content(Robolectric.buildActivity(MatchOutsDetailActivity_.class,
                MatchOutsDetailActivity_.intentBuilder(app).matchId(7).get()).setup().get());
        assertTrue(waitUntil(() -> shows(outs, "Blue Owl") && shows(outs, "Green Elk")));
        // The standings list the first three places one under another.
        View standings = MatchSeasonsTest.find(outs, v -> v.getId() == R.id.ll_match_detail_outs_match_result);
        assertTrue(shows(standings, "Red Fox") && shows(standings, "Blue Owl") && shows(standings, "Green Elk"));
    }

    @Test
    public void knockoutWithoutATableShowsTheBracket() {
        View outs = content(Robolectric.buildActivity(MatchOutsDetailActivity_.class,
                MatchOutsDetailActivity_.intentBuilder(app).matchId(8).get()).setup().get());
        assertTrue(waitUntil(() -> shows(outs, "Round 1") && shows(outs, "Green Elk") && shows(outs, "Blue Owl")));
    }

    @Test
    public void allResultsAreShownByDayAndAGameOpensItsPictures() throws Exception {
        MatchResultActivity days = ScreenDriver.open(new Intent(app, MatchResultActivity_.class));
        View results = content(days);
        assertTrue(waitUntil(() -> shows(results, "03-08") && shows(results, "03-03") && shows(results, "已结束")));
        // The clubs' logos, the winners' and the links' icons are all pictures to be had.
        Map<String, Boolean> pictures = pictures(results, new TreeMap<>());
        assertTrue(pictures.toString(), pictures.size() > 3 && !pictures.containsValue(false));

        MatchScheduleTest.tap(results, "战报");
        View report = content(ScreenDriver.follow(days));
        assertTrue(waitUntil(() -> shows(report, "Red Fox vs Green Elk(R1)")));
        assertTrue(shows(report, "战报") && shows(report, "数据") && shows(report, "视频"));
    }

    @Test
    public void aGameWithoutADataPictureSaysSoAndAPullAsksAgain() throws Exception {
        MatchResultActivity days = ScreenDriver.open(new Intent(app, MatchResultActivity_.class));
        RecyclerView list = ScreenDriver.first(content(days), RecyclerView.class);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() > 2));
        // The game of 03-01, the third day, has a battle report picture but no data picture.
        list.scrollToPosition(2);
        View day = ScreenDriver.item(list, 2);
        assertTrue(shows(day, "03-01"));
        MatchScheduleTest.tap(day, "数据");
        Activity pictures = ScreenDriver.follow(days);
        assertTrue(waitUntil(() -> shows(content(pictures), "暂无数据")));
        // Pulling the page down is its retry: it asks again, and the answer is the same.
        assertTrue(pull((PtrFrameLayout) ScreenDriver.find(pictures, v -> v instanceof PtrFrameLayout && v.getLeft() == 0)));
        assertTrue(waitUntil(() -> shows(content(pictures), "暂无数据")));
    }

    @Test
    public void aPullShowsEachDayOnce() throws Exception {
        MatchResultActivity days = ScreenDriver.open(new Intent(app, MatchResultActivity_.class));
        RecyclerView list = ScreenDriver.first(content(days), RecyclerView.class);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() > 2));
        int shown = list.getAdapter().getItemCount();

        assertTrue(pull((PtrFrameLayout) ScreenDriver.find(days, v -> v instanceof PtrFrameLayout)));
        ScreenDriver.settle();
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    @Test
    public void battleReportsAreListedByDay() {
        View days = content(Robolectric.buildActivity(MatchPKInfoActivity_.class,
                new Intent(app, MatchPKInfoActivity_.class).putExtra("REPORTID", "1")).setup().get());
        assertTrue(waitUntil(() -> shows(days, "2018-03-08 周四") && shows(days, "2018-03-03 周六")));
    }

    /**
     * Pulls the page down and lets it spring back as the clock runs (its scroller moves with the
     * clock only): whether the pull began a refresh.
     */
    private static boolean pull(PtrFrameLayout page) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {100, 140, 500, 500};
        for (int i = 0; i < actions.length; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100L, actions[i], 240, ys[i], 0));
        }
        boolean refreshing = page.isRefreshing();
        for (int i = 0; i < 300; i++) {
            SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 20);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return refreshing;
    }

    /**
     * The addresses of the pictures the view shows (Fresco's controller names its request's uri),
     * each with whether the picture can be had: a resource of the app that decodes, or a web
     * address.
     */
    private static Map<String, Boolean> pictures(View view, Map<String, Boolean> found) {
        if (view instanceof SimpleDraweeView && view.isShown() && ((SimpleDraweeView) view).getController() != null) {
            Matcher uri = Pattern.compile("uri=([^,}]*)").matcher(((SimpleDraweeView) view).getController().toString());
            String address = uri.find() ? uri.group(1) : "";
            found.put(address, address.startsWith("https://") || address.startsWith("res:///") && decodes(Integer.parseInt(address.substring(7))));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            pictures(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static boolean decodes(int id) {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
            return BitmapFactory.decodeStream(in) != null;
        } catch (Resources.NotFoundException | IOException e) {
            return false;
        }
    }

    static View content(android.app.Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
