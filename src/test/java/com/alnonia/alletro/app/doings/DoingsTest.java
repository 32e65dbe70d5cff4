package com.alnonia.alletro.app.doings;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.first;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.open;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The events page, and one event opened from a link in it.
 */
@RunWith(RobolectricTestRunner.class)
public class DoingsTest {

    private static final String EVENTS = "https://mobile.service.example/doings/";
    private static final String EVENT = "https://mobile.service.example/doings/7";

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void aLinkInTheEventsPageOpensTheEvent() throws Exception {
        DoingsListActivity_ events = open(new Intent(RuntimeEnvironment.getApplication(), DoingsListActivity_.class)
                .putExtra("URL", EVENTS));
        assertTrue(shownTexts(events.getWindow().getDecorView()).contains("活动"));
        WebView page = first(events.getWindow().getDecorView(), WebView.class);
        assertEquals(EVENTS, shadowOf(page).getLastLoadedUrl());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, EVENT);

        DoingsDetailActivity_ event = follow(events);
        assertEquals(EVENT, shadowOf(first(event.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }
}
