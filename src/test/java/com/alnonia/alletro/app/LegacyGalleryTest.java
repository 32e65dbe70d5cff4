package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.clickItem;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.item;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.nextForResult;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.open;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.dialog.ShareFragment;
import com.alnonia.alletro.fragment.artgallery.ArtGalleryFragment_;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.sharesdk.framework.ShareSDK;

/**
 * The art gallery of the AndroidAnnotations screens: galleries, a gallery's grid, its pictures;
 * a like, a share and a picture comment.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyGalleryTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        LegacyLoginTest.logInAs("13800000001", "demo1234");
    }

    private static boolean shows(Activity activity, String... texts) {
        return waitUntil(() -> shownTexts(activity.getWindow().getDecorView()).containsAll(Arrays.asList(texts)));
    }

    private static GalleryGridActivity grid(String galleryId) {
        return Robolectric.buildActivity(GalleryGridActivity_.class,
                GalleryGridActivity_.intent(RuntimeEnvironment.getApplication()).galleryId(galleryId).get()).setup().get();
    }

    /**
     * The first picture of gallery 2 ("Lin": 3 pictures, one liked by another user).
     */
    private static GalleryViewpageActivity firstPicture() throws Exception {
        GalleryGridActivity grid = grid("2");
        RecyclerView pictures = grid.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 3));
        clickItem(pictures, 0);
        return follow(grid);
    }

    @Test
    public void aGalleryOpensItsGridAndItsPicturesSwipe() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ArtGalleryFragment_()).commitNow();
        RecyclerView galleries = host.findViewById(R.id.recyclerview);
        assertTrue(shows(host, "Lin", "Mori", "More Artists"));

        item(galleries, 0).performClick();
        GalleryGridActivity grid = follow(host);
        assertTrue(shows(grid, "Lin", "原画师，偏爱冷色调。", "1个赞"));
        RecyclerView pictures = grid.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> pictures.getAdapter().getItemCount() == 3));

        clickItem(pictures, 0);
        GalleryViewpageActivity pager = follow(grid);
        assertTrue(shows(pager, "1/3", "1个赞"));
        ((ViewPager) pager.findViewById(R.id.vp_gallery_photo_detail_content)).setCurrentItem(2);
        assertTrue(shows(pager, "3/3", "0个赞"));

        // The page's picture opens full screen; a tap on it closes that screen.
        ListView page = (ListView) ScreenDriver.find(pager, v -> v instanceof ListView && v.getId() == R.id.listView
                && ((ListView) v).getAdapter().getCount() > 0 && v.getGlobalVisibleRect(new android.graphics.Rect()));
        page.performItemClick(page.getChildAt(0), 0, 0);
        PictureDetailActivity picture = follow(pager);
        View photo = picture.findViewById(R.id.zdv_picture_detail);
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(picture.isFinishing());
    }

    @Test
    public void theTrailingArtistsCardOpensNothing() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ArtGalleryFragment_()).commitNow();
        RecyclerView galleries = host.findViewById(R.id.recyclerview);
        assertTrue(shows(host, "More Artists"));

        item(galleries, 2).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aLikeIsKeptByTheServer() throws Exception {
        firstPicture().findViewById(R.id.iv_like).performClick();

        assertTrue(shows(grid("2"), "2个赞"));
    }

    @Test
    public void aPictureIsShared() throws Exception {
        GalleryViewpageActivity pager = firstPicture();
        int shared = ShareSDK.SHARED.size();

        pager.findViewById(R.id.iv_share).performClick();
        assertTrue(waitUntil(() -> pager.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareFragment)));
        pager.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShareFragment)
                .findFirst().get().getView().findViewById(R.id.btn_weichat).performClick();
        assertTrue(waitUntil(() -> ShareSDK.SHARED.size() > shared));
    }

    @Test
    public void aPictureCommentIsWrittenAndRead() throws Exception {
        GalleryViewpageActivity pager = firstPicture();
        pager.findViewById(R.id.iv_comment).performClick();
        PicCommentActivity write = open(nextForResult(pager).intent);
        ((EditText) write.findViewById(R.id.et_articleDetail_commentsContent)).setText("雪原真美");
        write.findViewById(R.id.iv_articleDetail_commentsSend).performClick();
        assertTrue(waitUntil(write::isFinishing));

        pager.findViewById(R.id.tv_gallery_see_all_comments).performClick();
        assertTrue(shows(follow(pager), "雪原真美"));
    }
}
