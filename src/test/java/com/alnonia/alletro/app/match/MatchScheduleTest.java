package com.alnonia.alletro.app.match;

import static com.alnonia.alletro.newpentaq.view.index.MatchScheduleTest.turn;
import static com.alnonia.alletro.newpentaq.view.index.MatchScheduleTest.wheel;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The hub's schedule by week with the club filter, and one schedule entry with its games.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchScheduleTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void weekScheduleIsFilteredByClubAndAnEntryShowsItsGames() throws Exception {
        MatchVideoActivity schedule = more(hub(), "赛程");
        View content = schedule.findViewById(R.id.fl_container);
        assertTrue(waitUntil(() -> shows(content, "Green Elk") && shows(content, "Blue Owl")));
        tap(content, "Green Elk");
        Activity detail = ScreenDriver.follow(schedule);
        assertEquals(MatchScheduleDetailActivity_.class, detail.getClass());
        assertTrue(waitUntil(() -> shows(detail.findViewById(android.R.id.content), "Green Elk") && shows(detail.findViewById(android.R.id.content), "R3")));

        // The picker offers this year's tournament and its clubs; the third is Blue Owl.
        Intent filter = openFilter(schedule);
        MatchScheduleSelectActivity select = ScreenDriver.open(filter);
        LinearLayoutToGridView clubs = ScreenDriver.first(select.getWindow().getDecorView(), LinearLayoutToGridView.class);
        assertTrue(waitUntil(() -> logos(clubs).size() == 3));
        logos(clubs).get(2).performClick();
        ScreenDriver.lastClickable(select.findViewById(R.id.matchScheduleSelectTitleBar)).performClick();
        shadowOf(schedule).receiveResult(filter, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(waitUntil(() -> shows(content, "Blue Owl") && !shows(content, "Green Elk")));
    }

    @Test
    public void aCancelledFilterKeepsEveryClub() throws Exception {
        MatchVideoActivity schedule = more(hub(), "赛程");
        View content = schedule.findViewById(R.id.fl_container);
        assertTrue(waitUntil(() -> shows(content, "Green Elk")));

        Intent filter = openFilter(schedule);
        MatchScheduleSelectActivity select = ScreenDriver.open(filter);
        select.onBackPressed();
        shadowOf(schedule).receiveResult(filter, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        for (int i = 0; i < 30; i++) {
            waitUntil(() -> true);
            Thread.sleep(50);
        }

        assertTrue(shows(content, "Green Elk"));
    }

    @Test
    public void aTournamentWithoutWeeksSurvivesLeavingTheApp() throws Exception {
        MatchVideoActivity schedule = more(hub(), "赛程");
        View content = schedule.findViewById(R.id.fl_container);
        assertTrue(waitUntil(() -> shows(content, "Green Elk")));
        // The picker's second tournament of this year has no weeks: its answer goes to the list
        // whole.
        Intent filter = openFilter(schedule);
        MatchScheduleSelectActivity select = ScreenDriver.open(filter);
        assertTrue(waitUntil(() -> wheel(select, "春季赛") != null));
        turn(wheel(select, "春季赛"), 1);
        assertTrue(waitUntil(() -> wheel(select, "季中杯") != null));
        ScreenDriver.lastClickable(select.findViewById(R.id.matchScheduleSelectTitleBar)).performClick();
        shadowOf(schedule).receiveResult(filter, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(waitUntil(() -> !shows(content, "Green Elk")));
        ScreenDriver.settle();

        // The user leaves the app: the screen stops and saves its state, which Android parcels.
        ActivityController<?> controller = ReflectionHelpers.getField(Shadow.extract(schedule), "controller");
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.recycle();
    }

    /** A tournament's hub, as the tournament list opens it. */
    static MatchDetailActivity hub() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity_.class).putExtra("MATCHID", 7);
        return Robolectric.buildActivity(MatchDetailActivity_.class, intent).setup().get();
    }

    /** Taps "更多" of the hub's column with this title and opens the page it asks for. */
    static <T extends Activity> T more(MatchDetailActivity hub, String title) throws ClassNotFoundException {
        ListView columns = hub.findViewById(R.id.lv_match_detail);
        View[] column = {null};
        assertTrue(waitUntil(() -> {
            ScreenDriver.layout(hub.getWindow().getDecorView());
            for (int i = 0; i < columns.getChildCount(); i++) {
                TextView name = columns.getChildAt(i).findViewById(R.id.tv_match_detail_column_title);
                column[0] = name != null && name.isShown() && title.contentEquals(name.getText()) ? columns.getChildAt(i) : column[0];
            }
            return column[0] != null;
        }));
        column[0].findViewById(R.id.rl_match_detail_show_more).performClick();
        return ScreenDriver.follow(hub);
    }

    private static List<View> logos(View clubs) {
        MatchSeasonsTest.bound(clubs);
        return ScreenDriver.clickables(clubs).stream().filter(View::isShown).collect(Collectors.toList());
    }

    private static Intent openFilter(MatchVideoActivity schedule) {
        ScreenDriver.lastClickable(schedule.findViewById(R.id.toolbar)).performClick();
        Intent select = shadowOf(schedule).getNextStartedActivity();
        assertEquals(MatchScheduleSelectActivity_.class.getName(), select.getComponent().getClassName());
        return select;
    }

    /**
     * Whether the view, in its window laid out with its rows bound, shows this text: in a shown
     * view inside every parent's bounds (a list with no height or a row pushed aside shows
     * nothing).
     */
    public static boolean shows(View root, String text) {
        return shown(root, text) != null;
    }

    /** Taps the text shown in the view: the tap goes to the nearest view that listens for it. */
    public static void tap(View root, String text) {
        assertTrue(waitUntil(() -> shown(root, text) != null));
        View view = shown(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View shown(View root, String text) {
        View window = root.getRootView();
        ScreenDriver.layout(window);
        MatchSeasonsTest.bound(window);
        return shown(window, root, new Rect(0, 0, window.getWidth(), window.getHeight()), 0, 0, text);
    }

    private static View shown(View view, View root, Rect parent, int left, int top, String text) {
        // A text just bound is measured on the next pass: it shows from its place on.
        int width = view instanceof TextView ? Math.max(1, view.getWidth()) : view.getWidth();
        Rect bounds = new Rect(left, top, left + width, top + view.getHeight());
        if (view.getVisibility() != View.VISIBLE || !bounds.intersect(parent)) {
            return null;
        }
        if (root == null && view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            View found = shown(child, view == root ? null : root, bounds, left + child.getLeft() - view.getScrollX(), top + child.getTop() - view.getScrollY(), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
