package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.fragment.sprotevent.SportEventFragment_;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The drawer's event special, with the tag the drawer gives it: the first four articles in the
 * banner, all in the strip, an article opening the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyEventSpecialTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void anArticleOfTheSpecialOpensTheReader() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new SportEventFragment_.FragmentBuilder_().arg("tag", "2016春季赛").arg("cid", "").build()).commitNow();
        RecyclerView strip = host.findViewById(R.id.sportevent_rv);
        ViewPager banner = host.findViewById(R.id.sportevent_vp);
        assertTrue(waitUntil(() -> strip.getAdapter().getItemCount() == 5));
        assertEquals(4, banner.getAdapter().getCount());
        ScreenDriver.advance(Duration.ofMillis(800));
        assertTrue(shownTexts(host.getWindow().getDecorView()).contains("春季赛决赛特辑第5篇"));

        ScreenDriver.item(strip, 0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("54", next.getStringExtra("ARTICLEID"));
    }
}
