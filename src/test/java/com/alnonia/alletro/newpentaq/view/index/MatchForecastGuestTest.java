package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.MatchForecastTest.forecastList;
import static com.alnonia.alletro.newpentaq.view.index.MatchForecastTest.item;
import static com.alnonia.alletro.newpentaq.view.index.MatchScheduleTest.fromDashboard;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.login.LoginActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchForecastActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The forecast game for a user who is not logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchForecastGuestTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    /**
     * A guest sees the games and is asked to log in for a guess, which is then made. Needs the
     * forecast list to load for a guest (AccountManager.getUser() safe without a login).
     */
    @Test
    public void aGuestLogsInToGuess() throws Exception {
        MatchForecastActivity forecast = fromDashboard(R.id.matchIndexPrediction);
        RecyclerView list = forecastList(forecast);
        assertEquals("54", item(list, 1).dsid);

        ScreenDriver.item(list, 1).findViewById(R.id.itemForecastRed).performClick();
        LoginActivity login = ScreenDriver.follow(forecast);
        ((EditText) login.findViewById(R.id.loginUserName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.loginPassword)).setText("demo1234");
        login.findViewById(R.id.loginDoLogin).performClick();

        assertTrue(waitUntil(() -> "预测成功".equals(ShadowToast.getTextOfLatestToast())));
        MatchForecastActivity again = fromDashboard(R.id.matchIndexPrediction);
        assertEquals("21", item(forecastList(again), 1).divine_select);
    }

}
