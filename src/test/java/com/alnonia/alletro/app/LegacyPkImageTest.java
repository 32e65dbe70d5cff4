package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.dialog.ShareFragment;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A game's PK report picture, opened as the PK list opens it, then shared.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyPkImageTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void aGamesReportPictureIsShownAndShared() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PKImageActivity_.class)
                .putExtra("gameId", "411").putExtra("reportId", "1");
        PKImageActivity pk = Robolectric.buildActivity(PKImageActivity_.class, intent).setup().visible().get();
        assertTrue(waitUntil(() -> {
            TextView name = pk.findViewById(R.id.tv_pkName);
            return name != null && "2016 Spring Finals".equals(name.getText().toString());
        }));
        Toolbar toolbar = pk.findViewById(R.id.toolbar);
        // The extras are read after the first refresh, which so titles nothing: the bar keeps the
        // screen's own title.
        assertEquals(pk.getTitle().toString(), toolbar.getTitle().toString());

        toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        assertTrue(waitUntil(() -> pk.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShareFragment)));
    }
}
