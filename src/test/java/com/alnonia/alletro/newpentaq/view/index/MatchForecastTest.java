package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.MatchGameTest.shown;
import static com.alnonia.alletro.newpentaq.view.index.MatchScheduleTest.fromDashboard;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastDataSectionBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastScheduleItem;
import com.alnonia.alletro.newpentaq.bean.match.forecast.UserForecastDataBean;
import com.alnonia.alletro.newpentaq.view.match.MatchForecastActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchForecastFragment;
import com.alnonia.alletro.newpentaq.view.match.MineForecastFragment;
import com.alnonia.alletro.newpentaq.view.match.UserMatchForecastListAdapter;
import com.alnonia.alletro.newpentaq.view.match.adapter.ForecastListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The forecast game: a guess is kept and counted; a finished game takes none.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchForecastTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
    }

    private static RecyclerView forecastList(MatchForecastActivity activity) {
        assertTrue(waitUntil(() -> shown(activity, MatchForecastFragment.class) != null));
        RecyclerView list = shown(activity, MatchForecastFragment.class).getView().findViewById(R.id.matchForecastFragmentRecyclerView);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(1) != null));
        return list;
    }

    private static ForecastScheduleItem item(RecyclerView list, int position) {
        return ((ForecastDataSectionBean) ((ForecastListAdapter) list.getAdapter()).getItem(position)).t;
    }

    @Test
    public void aGuessIsKeptAndCounted() throws Exception {
        MatchForecastActivity forecast = fromDashboard(R.id.matchIndexPrediction);
        RecyclerView list = forecastList(forecast);
        ForecastScheduleItem open = item(list, 1);
        assertEquals("54", open.dsid);
        assertEquals(0, open.is_join);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemForecastRed).performClick();

        assertTrue(waitUntil(() -> "预测成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(open.corps_b_id, open.divine_select);
        MatchForecastActivity again = fromDashboard(R.id.matchIndexPrediction);
        RecyclerView reloaded = forecastList(again);
        assertEquals(1, item(reloaded, 1).is_join);
        assertEquals("21", item(reloaded, 1).divine_select);
        assertEquals(1f, item(reloaded, 1).b_per, 0.001f);

        again.findViewById(R.id.matchForecastMine).performClick();
        assertTrue(waitUntil(() -> shown(again, MineForecastFragment.class) != null));
        RecyclerView mine = shown(again, MineForecastFragment.class).getView().findViewById(R.id.userForecastRecyclerView);
        UserMatchForecastListAdapter periods = (UserMatchForecastListAdapter) mine.getAdapter();
        assertTrue(waitUntil(() -> periods.getData().size() == 1));
        UserForecastDataBean week = periods.getData().get(0);
        assertEquals("11", week.did);
        assertEquals("1", week.divine_data.count);
    }

    @Test
    public void aFinishedGameTakesNoGuess() throws Exception {
        MatchForecastActivity forecast = fromDashboard(R.id.matchIndexPrediction);
        RecyclerView list = forecastList(forecast);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        assertTrue(waitUntil(() -> list.findViewHolderForAdapterPosition(last) != null));
        assertEquals("51", item(list, last).dsid);

        list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.itemForecastBlue).performClick();

        assertTrue(waitUntil(() -> "预测已截止！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, item(list, last).is_join);

        // Its summary leads on to that day's expert predictions.
        list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.itemForecastSeeMore).performClick();
        assertTrue(waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.matchForecastBottomForecast) != null));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.matchForecastBottomForecast).performClick();
        com.alnonia.alletro.newpentaq.view.match.MatchPredictionActivity experts = ScreenDriver.follow(forecast);
        RecyclerView picks = experts.findViewById(R.id.matchPredictionScheduleRecyclerView);
        assertTrue(waitUntil(() -> picks.getAdapter().getItemCount() == 1));
    }
}
