package com.alnonia.alletro.app.art;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.alnonia.alletro.binding.DetailBinding2;
import com.alnonia.alletro.binding.RefreshListBinding4;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Galleries: the albums, an album's grid, its pictures; a like, a comment and a share.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
    }

    @Test
    public void aLikedPictureIsKeptOnTheNextLoad() throws Exception {
        GalleryViewPagerActivity_ pager = openFirstPicture();
        assertTrue(waitUntil(() -> shownTexts(pager.getWindow().getDecorView()).contains("1个喜欢")));

        bar(pager).get(0).performClick();

        assertTrue(waitUntil(() -> shownTexts(pager.getWindow().getDecorView()).contains("2个喜欢")));
        GalleryViewPagerActivity_ again = openFirstPicture();
        assertTrue(waitUntil(() -> shownTexts(again.getWindow().getDecorView()).contains("2个喜欢")));
    }

    static GalleryViewPagerActivity_ openFirstPicture() throws Exception {
        GalleryListActivity_ list = Robolectric.buildActivity(GalleryListActivity_.class,
                GalleryListActivity_.builder(RuntimeEnvironment.getApplication()).get()).setup().get();
        RecyclerView albums = ((RefreshListBinding4) list.getBinding()).list;
        assertTrue(waitUntil(() -> shownTexts(list.getWindow().getDecorView()).contains("Lin")));
        clickItem(albums, 0);
        GalleryGridActivity_ grid = follow(list);
        assertNotNull(grid);
        RecyclerView pictures = ((DetailBinding2) grid.getBinding()).galleryList;
        assertTrue(waitUntil(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 3));
        clickItem(pictures, 0);
        GalleryViewPagerActivity_ pager = follow(grid);
        assertNotNull(pager);
        return pager;
    }

    static void clickItem(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        assertTrue(clickFirst(list.findViewHolderForAdapterPosition(position).itemView));
    }

    private static boolean clickFirst(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirst(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The picture screen's buttons under the pager, in order: like, comment, share.
     */
    static List<View> bar(Activity pager) {
        List<View> buttons = new ArrayList<>();
        collectButtons(pager.getWindow().getDecorView(), buttons);
        return buttons;
    }

    private static void collectButtons(View view, List<View> buttons) {
        if (view instanceof com.facebook.drawee.view.SimpleDraweeView && view.hasOnClickListeners()) {
            buttons.add(view);
        }
        if (view instanceof ViewGroup && !(view instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), buttons);
            }
        }
    }
}
