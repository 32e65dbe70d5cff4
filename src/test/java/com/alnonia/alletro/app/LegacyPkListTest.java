package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.fragment.pkinfo.PKINFOFragment_;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.server.StandInServer;

/**
 * The drawer's PK reports page, with the report id the drawer gives it: games by day, a game
 * opening its report picture.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyPkListTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private ExpandableListView openReports() {
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PKINFOFragment_.FragmentBuilder_().arg("reportId", "1").build())
                .commitNow();
        return host.findViewById(R.id.sticklistview);
    }

    @Test
    public void aGameOpensItsReportPicture() throws Exception {
        ExpandableListView days = openReports();
        View screen = host.getWindow().getDecorView();
        assertTrue(waitUntil(() -> shownTexts(screen).containsAll(
                Arrays.asList("在2018-03-08 周四", "春季赛", "已结束", "Red Fox 拿下首局", "在2018-03-03 周六"))));

        int row = days.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        days.performItemClick(days.getChildAt(row - days.getFirstVisiblePosition()), row, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("gameId"));
        assertEquals("1", next.getStringExtra("reportId"));
        PKImageActivity image = ScreenDriver.open(next);
        assertTrue(waitUntil(() -> "春季赛".contentEquals(((TextView) image.findViewById(R.id.tv_pkName)).getText())));
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorAndRetries() {
        StandInServer.stop();
        ExpandableListView days = openReports();
        View retry = host.findViewById(R.id.b_retry);
        assertTrue(waitUntil(retry::isShown));

        StandInServer.start();
        retry.performClick();
        assertTrue(waitUntil(() -> days.getExpandableListAdapter().getGroupCount() == 2 && days.isShown()));
    }
}
