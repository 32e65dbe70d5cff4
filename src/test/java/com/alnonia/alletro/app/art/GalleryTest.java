package com.alnonia.alletro.app.art;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.clickFirst;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.clickItem;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.clickables;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.first;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnonia.alletro.app.comment.CommentListActivity_;
import com.alnonia.alletro.app.comment.CommentWriteTest;
import com.alnonia.alletro.app.comment.PicCommentActivity_;
import com.alnonia.alletro.binding.DetailBinding2;
import com.alnonia.alletro.binding.RefreshListBinding4;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.alnonia.alletro.ui.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;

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

        clickables(pager.getBinding().getRoot()).get(1).performClick();

        assertTrue(waitUntil(() -> shownTexts(pager.getWindow().getDecorView()).contains("2个喜欢")));
        GalleryViewPagerActivity_ again = openFirstPicture();
        assertTrue(waitUntil(() -> shownTexts(again.getWindow().getDecorView()).contains("2个喜欢")));
        // Swiping to the album's second picture shows its own count.
        first(again.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        assertTrue(waitUntil(() -> shownTexts(again.getWindow().getDecorView()).containsAll(Arrays.asList("2/3", "0个喜欢"))));
    }

    @Test
    public void aPictureCommentIsListedAndThePictureShared() throws Exception {
        GalleryViewPagerActivity_ pager = openFirstPicture();
        // Under the pager: comments, like, write a comment, share.
        List<View> bar = clickables(pager.getBinding().getRoot());
        bar.get(2).performClick();
        PicCommentActivity_ write = follow(pager);
        CommentWriteTest.send(write, "雪景很美");
        assertTrue(waitUntil(write::isFinishing));

        bar.get(0).performClick();
        CommentListActivity_ comments = follow(pager);
        assertTrue(waitUntil(() -> shownTexts(comments.getWindow().getDecorView()).containsAll(Arrays.asList("雪景很美", "配色太舒服了。"))));

        int shared = ShareSDK.SHARED.size();
        bar.get(3).performClick();
        ScreenDriver.advance(Duration.ofMillis(100));
        DialogFragment share = (DialogFragment) pager.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(clickFirst(share.getView()));
        assertTrue(waitUntil(() -> ShareSDK.SHARED.size() > shared));
    }

    @Test
    public void aSavedPictureIsKeptInThePictureFolder() throws Exception {
        // The start (the launcher, once storage may be written) makes the app's folders.
        android.content.Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        android.app.Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), launcher).setup().get();
        assertTrue(waitUntil(() -> android.preference.PreferenceManager.getDefaultSharedPreferences(splash).contains("splashData")));
        GalleryViewPagerActivity_ pager = openFirstPicture();

        clickables(pager.getBinding().getRoot()).get(3).performClick();
        ScreenDriver.advance(Duration.ofMillis(100));
        DialogFragment share = (DialogFragment) pager.getSupportFragmentManager().findFragmentByTag("");
        View save = null;
        for (View control : clickables(share.getView())) {
            android.widget.TextView label = first(control, android.widget.TextView.class);
            save = label != null && "保存图片".contentEquals(label.getText()) ? control : save;
        }
        int before = saved().length;
        save.performClick();

        assertTrue(waitUntil(() -> saved().length == before + 1));
    }

    private static java.io.File[] saved() {
        java.io.File[] pictures = StorageUtils.picDir.listFiles(java.io.File::isFile);
        return pictures == null ? new java.io.File[0] : pictures;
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
}
