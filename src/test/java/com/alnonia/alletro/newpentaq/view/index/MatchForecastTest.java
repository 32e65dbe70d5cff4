package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.MatchGameTest.shown;
import static com.alnonia.alletro.newpentaq.view.index.MatchScheduleTest.fromDashboard;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnonia.alletro.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The forecast game: a guess is kept and counted; a finished game takes none.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchForecastTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    static RecyclerView forecastList(MatchForecastActivity activity) {
        assertTrue(waitUntil(() -> shown(activity, MatchForecastFragment.class) != null));
        RecyclerView list = shown(activity, MatchForecastFragment.class).getView().findViewById(R.id.matchForecastFragmentRecyclerView);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(1) != null));
        return list;
    }

    static ForecastScheduleItem item(RecyclerView list, int position) {
        return ((ForecastListAdapter) list.getAdapter()).getItem(position).t;
    }

    @Test
    public void aGuessIsKeptAndCounted() throws Exception {
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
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
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        MatchForecastActivity forecast = fromDashboard(R.id.matchIndexPrediction);
        RecyclerView list = forecastList(forecast);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        assertTrue(waitUntil(() -> list.findViewHolderForAdapterPosition(last) != null));
        assertEquals("51", item(list, last).dsid);

        list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.itemForecastBlue).performClick();

        assertTrue(waitUntil(() -> "预测已截止！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, item(list, last).is_join);

        // The experts picked this game: its summary shows them and leads on to that day's predictions.
        View seeMore = ScreenDriver.item(list, last).findViewById(R.id.itemForecastSeeMore);
        assertTrue(seeMore.isShown());
        seeMore.performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.matchForecastBottomForecast) != null));
        View summary = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(2, java.util.Collections.frequency(ScreenDriver.shownTexts(summary), "1人"));
        // Its kill and economy bars show no word: the one 预测 is the link to the predictions.
        assertEquals(1, java.util.Collections.frequency(ScreenDriver.shownTexts(summary), "预测"));
        // The blue side's notes, each line its marker and its text, under tabs that say what they show.
        assertTrue(ScreenDriver.reads(summary, "无", "打野状态起伏") && ScreenDriver.reads(summary, "红方", "总览", "蓝方"));
        ScreenDriver.clickables(summary).stream().filter(v -> v instanceof TextView && "红方".contentEquals(((TextView) v).getText()))
                .findFirst().get().performClick();
        assertTrue(ScreenDriver.reads(summary, "下路优势明显", "无"));
        View predictions = ShadowDialog.getLatestDialog().findViewById(R.id.matchForecastBottomForecast);
        assertTrue(predictions.isShown());
        predictions.performClick();
        com.alnonia.alletro.newpentaq.view.match.MatchPredictionActivity experts = ScreenDriver.follow(forecast);
        RecyclerView picks = experts.findViewById(R.id.matchPredictionScheduleRecyclerView);
        assertTrue(waitUntil(() -> picks.getAdapter().getItemCount() == 1));
    }

    @Test
    public void myRecordTellsWonLostAndOpenGuessesApart() throws Exception {
        ScreenDriver.loginAs("13800000002", "river5678", "10002");
        MatchForecastActivity forecast = fromDashboard(R.id.matchIndexPrediction);
        forecastList(forecast);
        ScreenDriver.tap(forecast, "我的");
        assertTrue(waitUntil(() -> shown(forecast, MineForecastFragment.class) != null));
        RecyclerView mine = shown(forecast, MineForecastFragment.class).getView().findViewById(R.id.userForecastRecyclerView);
        assertTrue(waitUntil(() -> mine.getAdapter().getItemCount() == 2));
        // The finished week 2, unfolded: a right guess on 899 (2:1) and a wrong one on 900.
        ScreenDriver.item(mine, 0).findViewById(R.id.itemUserForecastFold).performClick();
        assertTrue(waitUntil(() -> ScreenDriver.shownTexts(mine).contains("预测Red Fox胜")));
        java.util.List<String> shown = ScreenDriver.shownTexts(mine);
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "积分+3\n2:1"));
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "再接再厉"));
        // The open week 3 lists its open guess on 901.
        mine.scrollToPosition(1);
        ScreenDriver.item(mine, 1);
        assertTrue(ScreenDriver.shownTexts(mine).contains("预测进行中"));
    }
}
