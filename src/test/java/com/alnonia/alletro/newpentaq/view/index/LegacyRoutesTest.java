package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.IndexActivityTest.openFlashTab;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openIndex;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.PhotoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's own route into the older picture screen: a picture of a flash.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyRoutesTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void aFlashPictureOpensThePhotoPagerAtThatPicture() throws Exception {
        IndexActivity index = openIndex();
        openFlashTab(index);
        RecyclerView list = index.findViewById(R.id.indexNewsRecyclerView);
        ViewGroup grid = ScreenDriver.item(list, 2).findViewById(R.id.news_list_item_nineGrid);

        grid.getChildAt(1).performClick();
        PhotoDetailActivity photos = follow(index);
        ViewPager pager = (ViewPager) ScreenDriver.find(photos, view -> view instanceof ViewPager);
        assertTrue(waitUntil(() -> pager.getCurrentItem() == 1 && pager.getAdapter().getCount() == 2));
        assertTrue(ScreenDriver.shownTexts(pager.getRootView()).contains("2 / 2"));
    }
}
