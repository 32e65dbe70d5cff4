package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.MatchGameTest.shown;
import static com.alnonia.alletro.newpentaq.view.index.MatchScheduleTest.fromDashboard;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastLadderItemBean;
import com.alnonia.alletro.newpentaq.view.match.ForecastFilterFragment;
import com.alnonia.alletro.newpentaq.view.match.ForecastLadderFragment;
import com.alnonia.alletro.newpentaq.view.match.MatchForecastActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchForecastLadderFragment;
import com.alnonia.alletro.newpentaq.view.match.MatchForecastShareActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchLadderListActivity;
import com.alnonia.alletro.newpentaq.view.match.MineForecastFragment;
import com.alnonia.alletro.newpentaq.view.match.UserForecastInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.UserMatchForecastListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.framework.ShareSDK;

/**
 * Ladders from the forecast game: the season ladder, a period's by filter, another user's record
 * and sharing it.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchLadderTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
    }

    @SuppressWarnings("unchecked")
    private static ForecastLadderItemBean first(RecyclerView list) {
        return ((BaseQuickAdapter<ForecastLadderItemBean, ?>) list.getAdapter()).getData().get(0);
    }

    @Test
    public void laddersFiltersAndAnotherUsersRecord() throws Exception {
        MatchForecastActivity forecast = fromDashboard(R.id.matchIndexPrediction);
        forecast.findViewById(R.id.matchForecastLadder).performClick();
        assertTrue(waitUntil(() -> shown(forecast, MatchForecastLadderFragment.class) != null));
        RecyclerView season = shown(forecast, MatchForecastLadderFragment.class).getView().findViewById(R.id.ladderNewMatchRecyclerView);
        assertTrue(waitUntil(() -> season.getAdapter().getItemCount() > 0 && season.findViewHolderForAdapterPosition(0) != null));
        assertEquals("River", first(season).user_name);
        assertEquals("3", first(season).pvite);
        season.findViewHolderForAdapterPosition(0).itemView.performClick();

        MatchLadderListActivity ladder = ScreenDriver.follow(forecast);
        assertNotNull(ladder);
        RecyclerView rows = ladder.findViewById(R.id.forecastLadderRecyclerView);
        assertTrue(waitUntil(() -> shown(ladder, ForecastLadderFragment.class) != null && rows.getAdapter().getItemCount() > 0));
        assertEquals("10002", first(rows).user_id);

        ViewGroup titleBar = ladder.findViewById(R.id.matchLadderListTitleBar);
        ((ViewGroup) titleBar.getChildAt(2)).getChildAt(0).performClick();
        assertTrue(waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView periods = (ListView) popup.getContentView();
        assertEquals("春季赛 - 第二周", periods.getItemAtPosition(1));
        shadowOf(periods).performItemClick(1);
        assertTrue(waitUntil(() -> shown(ladder, ForecastFilterFragment.class) != null));
        RecyclerView week = shown(ladder, ForecastFilterFragment.class).getView().findViewById(R.id.forecastFilterRecyclerView);
        assertTrue(waitUntil(() -> week.getAdapter().getItemCount() > 0 && week.findViewHolderForAdapterPosition(0) != null));
        assertEquals("1", first(week).win);

        week.findViewHolderForAdapterPosition(0).itemView.performClick();
        UserForecastInfoActivity user = ScreenDriver.follow(ladder);
        assertTrue(waitUntil(() -> shown(user, MineForecastFragment.class) != null));
        RecyclerView record = user.findViewById(R.id.userForecastRecyclerView);
        UserMatchForecastListAdapter byPeriod = (UserMatchForecastListAdapter) record.getAdapter();
        assertTrue(waitUntil(() -> byPeriod.getData().size() == 2));
        assertEquals("2", byPeriod.getData().get(0).divine_data.count);

        user.findViewById(R.id.userForecastName).performClick();
        MatchForecastShareActivity share = ScreenDriver.follow(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int shared = ShareSDK.SHARED.size();
        share.findViewById(R.id.forecastShareWechat).performClick();
        assertTrue(waitUntil(() -> ShareSDK.SHARED.size() == shared + 1));
    }

    @Test
    public void aUsersRecordShowsWithoutTheirName() throws Exception {
        UserForecastInfoActivity user = ScreenDriver.open(new Intent(RuntimeEnvironment.getApplication(), UserForecastInfoActivity.class)
                .putExtra("userId", "10002"));
        assertTrue(waitUntil(() -> shown(user, MineForecastFragment.class) != null));
        RecyclerView record = user.findViewById(R.id.userForecastRecyclerView);
        assertTrue(waitUntil(() -> record.getAdapter().getItemCount() == 2));
    }
}
