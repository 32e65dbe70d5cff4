package com.alnonia.alletro.app.match;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.alnonia.alletro.api.pkinfo.PkInfoApi;
import com.alnonia.alletro.model.response.pkinfo.PKImage;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A game's battle-report image in the pager: reading it to the end is recorded for points.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchImageTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void readingABattleReportIsRecordedOnce() throws Exception {
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        MatchPKImageActivity pk = Robolectric.buildActivity(MatchPKImageActivity_.class,
                MatchPKImageActivity_.intentBuilder(app).setReportId("1").setGameId("2").setTitle("春季赛")
                        .setListIds(new ArrayList<>(Collections.singletonList("2"))).get()).setup().get();
        View root = pk.findViewById(android.R.id.content);
        assertTrue(waitUntil(() -> small(root) && scroller(root) != null && scroller(root).getChildAt(0).getHeight() > 0));

        scroller(root).scrollTo(0, 100000);

        assertTrue(waitUntil(() -> read("2")));
        assertEquals("0", image("1").getImage().getIsRead());
    }

    /** A screen shorter than the report, so that it scrolls. */
    private static boolean small(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 320);
        return true;
    }

    private static boolean read(String gameId) {
        return "1".equals(image(gameId).getImage().getIsRead());
    }

    private static PKImage image(String gameId) {
        try {
            return ApiClient.createApiService(PkInfoApi.class).loadMatchImage("1", gameId).execute().body();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static NestedScrollView scroller(View root) {
        return MatchSeasonsTest.find(root, v -> v instanceof NestedScrollView && v.isShown());
    }
}
