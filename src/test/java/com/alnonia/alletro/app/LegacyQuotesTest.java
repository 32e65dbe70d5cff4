package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.facebook.drawee.view.SimpleDraweeView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.fragment.speech.SpeechFragment_;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The drawer's daily quotes: the week's quotes, newest first; a quote's picture opens full size,
 * and a quote without one shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyQuotesTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void aQuotesPictureOpensFullSize() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SpeechFragment_.FragmentBuilder_().build()).commitNow();
        ExpandableListView quotes = host.findViewById(R.id.listview);
        assertTrue(waitUntil(() -> shownTexts(host.getWindow().getDecorView()).containsAll(
                Arrays.asList("2018年10周", "Champions at last: this year was worth it.", "选手13", "选手12"))));
        ExpandableListAdapter adapter = quotes.getExpandableListAdapter();
        assertEquals(13, adapter.getChildrenCount(0));

        View withPicture = adapter.getChildView(0, 0, false, null, quotes).findViewById(R.id.iv_signature_img);
        assertEquals(View.VISIBLE, withPicture.getVisibility());
        assertEquals(1.5f, ((SimpleDraweeView) withPicture).getAspectRatio(), 0.001f);
        View without = adapter.getChildView(0, 1, false, null, quotes).findViewById(R.id.iv_signature_img);
        assertEquals(View.GONE, without.getVisibility());

        withPicture.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PictureDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("https://mobile.service.example/static/quote-313.png", next.getStringExtra("IMAGEURI"));
    }

    /**
     * One week a page: scrolled to its end, the list shows the week before under its own heading;
     * past the last week it says so and adds no heading.
     */
    @Test
    public void anEarlierWeekFollowsUntilTheEnd() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SpeechFragment_.FragmentBuilder_().build()).commitNow();
        ExpandableListView quotes = host.findViewById(R.id.listview);
        View window = host.getWindow().getDecorView();
        assertTrue(waitUntil(() -> shownTexts(window).contains("2018年10周")));
        assertTrue(waitUntil(() -> {
            quotes.setSelection(quotes.getCount() - 1);
            ScreenDriver.layout(window);
            return "没有更多了".equals(ShadowToast.getTextOfLatestToast());
        }));
        assertTrue(shownTexts(window).containsAll(Arrays.asList("2018年9周", "Preview 3: we are ready.", "教练3")));
        assertFalse(shownTexts(window).contains("null年null周"));
        assertEquals(2, quotes.getExpandableListAdapter().getGroupCount());
    }
}
